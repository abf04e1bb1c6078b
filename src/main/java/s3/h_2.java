package s3;

import v3.i;
import v3.l_2;

public abstract class h_2 extends c_2 implements v3.f_2<Object> {

    /**
     * Fixed at construction and reported unchanged by getArity.
     */
    private final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String render;
        // With no completion the lambda text comes from l_2.a.a, and otherwise from the
        // superclass.
        if (getCompletion() == null) {
            render = l_2.a.a(this);
            i.c(render, "Reflection.renderLambdaToString(this)");
        }
        else {
            render = super.toString();
        }
        return render;
    }

    public h_2(int arity) {
        this(arity, null);
    }
    public h_2(int arity, q3.d_2<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
