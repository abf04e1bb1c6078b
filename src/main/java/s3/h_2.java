/*
 * Base for suspend lambdas built on c_2. It records a fixed arity, reports it through
 * FunctionBase, and renders itself as lambda text when it has no completion.
 */
package s3;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class h_2 extends c_2 implements FunctionBase<Object> {

    private final int arity;

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String render;
        // With no completion the lambda text comes from
        // Reflection.renderLambdaToString, and otherwise from the superclass.
        if (getCompletion() == null) {
            render = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(render, "Reflection.renderLambdaToString(this)");
        }
        else {
            render = super.toString();
        }
        return render;
    }

    public h_2(int arity) {
        // With no completion, the context passed up through c_2 is null, so getContext() on such
        // an instance fails its not-null check.
        this(arity, null);
    }
    public h_2(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
}
