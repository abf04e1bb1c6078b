/*
 * Drives the continuation classes c_2, g_2 and h_2 through subclasses whose invokeSuspend just
 * returns its argument. cont builds a c_2 with a null completion in a given context. Interceptor
 * sits under ContinuationInterceptor.Key, always hands out its own out continuation and records
 * what it is asked to release. The tests expect intercepted() to use the context's interceptor, or
 * the continuation itself when none is present, and to give CompletedContinuation.INSTANCE after
 * releaseIntercepted(). They also expect g_2 to reject a context that holds an interceptor, and
 * h_2 to report its arity and text.
 */
package s3;

import static org.junit.Assert.*;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function1;
import org.junit.Test;

public class ContinuationsTest {
    static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;

    static c_2 cont(CoroutineContext ctx) {
        return new c_2(null, ctx) {
            @Override protected Object invokeSuspend(Object r) { return r; }
        };
    }

    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        final c_2 out = cont(EMPTY);
        Continuation<?> released;
        Interceptor() { super(ContinuationInterceptor.Key); }
        @SuppressWarnings("unchecked")
        @Override public <T> Continuation<T> interceptContinuation(Continuation<? super T> c) { return (Continuation<T>) (Object) out; }
        @Override public void releaseInterceptedContinuation(Continuation<?> c) { released = c; }
    }

    static class Lambda extends h_2 implements Function1<Object, Object> {
        Lambda(Continuation<Object> completion) { super(2, completion); }
        @Override protected Object invokeSuspend(Object r) { return r; }
        @Override public Object invoke(Object o) { return o; }
    }

    @Test public void interceptsAndReleases() {
        Interceptor i = new Interceptor();
        c_2 c = cont(i);
        assertSame(i.out, c.intercepted());
        c.releaseIntercepted();
        assertSame(i.out, i.released);
        assertSame(CompletedContinuation.INSTANCE, c.intercepted());
    }

    @Test public void withoutInterceptorUsesItself() {
        c_2 c = cont(EMPTY);
        assertSame(c, c.intercepted());
        c.releaseIntercepted();
        assertSame(CompletedContinuation.INSTANCE, c.intercepted());
    }

    @Test public void restrictedContextCheck() {
        assertThrows(IllegalArgumentException.class, () -> new g_2(cont(new Interceptor())) {
            @Override protected Object invokeSuspend(Object r) { return r; }
        });
    }

    @Test public void lambdaArityAndToString() {
        assertEquals(2, new Lambda(null).getArity());
        // With a null completion the expected text names the Function1 type; with a completion it
        // describes the continuation.
        assertEquals("Function1<java.lang.Object, java.lang.Object>", new Lambda(null).toString());
        assertTrue(new Lambda(cont(EMPTY)).toString().startsWith("Continuation at "));
    }
}
