package s3;

import v3.i;

public abstract class c_2 extends a_2 {

    private final q3.f_2 _context;

    /**
     * Stays null until intercepted() runs, and releaseIntercepted replaces it with b_2.a.
     */
    private transient q3.d_2<Object> intercepted;

    public c_2(q3.d_2<Object> completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public c_2(q3.d_2<Object> completion, q3.f_2 context) {
        super(completion);
        _context = context;
    }

    @Override
    public q3.f_2 getContext() {
        q3.f_2 context = _context;
        i.b(context);
        return context;
    }

    /** Returns the intercepted continuation, installing one if necessary. */
    public final q3.d_2<Object> intercepted() {
        q3.d_2 intercepted = this.intercepted;

        // The value is computed once. If the context has no interceptor element, or its c call
        // returns null, this object itself is used, and the result is cached.
        if (intercepted == null) {
            q3.f_2 context = getContext();
            int index = q3.e_2.S;
            q3.f_2.a_2 element = context.get(q3.e_2.a_2.a);
            if (element != null) {
                q3.e_2 interceptor = (q3.e_2) element;
                intercepted = interceptor.c(this);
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
        q3.d_2<Object> intercepted = this.intercepted;
        // There is nothing to hand back when interception never ran or resolved to this object
        // itself.
        if (intercepted != null && intercepted != this) {
            q3.f_2 context = getContext();
            int index = q3.e_2.S;
            q3.f_2.a_2 element = context.get(q3.e_2.a_2.a);
            i.b(element);
            ((q3.e_2) element).n(intercepted);
        }
        // Set on every call. Afterwards the field is non-null, so a later intercepted() returns
        // b_2.a without looking anything up again.
        this.intercepted = b_2.a;
    }
}
