package s3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class c_2 extends BaseContinuationImpl {

    private final CoroutineContext _context;

    /**
     * Stays null until intercepted() runs, and releaseIntercepted replaces it with
     * CompletedContinuation.INSTANCE.
     */
    private transient Continuation<Object> intercepted;

    public c_2(Continuation<Object> completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public c_2(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        _context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    /** Returns the intercepted continuation, installing one if necessary. */
    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;

        // The value is computed once. If the context has no interceptor element, or its
        // interceptContinuation call returns null, this object itself is used, and the result
        // is cached.
        if (intercepted == null) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            if (element != null) {
                ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
                intercepted = interceptor.interceptContinuation(this);
            }
            if (intercepted == null) {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        // There is nothing to hand back when interception never ran or resolved to this object
        // itself.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(intercepted);
        }
        // Set on every call. Afterwards the field is non-null, so a later intercepted() returns
        // CompletedContinuation.INSTANCE without looking anything up again.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
