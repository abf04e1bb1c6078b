package s3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class g_2 extends BaseContinuationImpl {

    public g_2(Continuation<Object> completion) {
        super(completion);
        if (completion != null) {
            // A completion whose context is anything other than EmptyCoroutineContext.INSTANCE is
            // rejected at construction. getContext always reports EmptyCoroutineContext.INSTANCE.
            if (completion.getContext() != EmptyCoroutineContext.INSTANCE) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
