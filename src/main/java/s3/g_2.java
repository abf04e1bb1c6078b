package s3;

public abstract class g_2 extends a_2 {

    public g_2(q3.d_2<Object> completion) {
        super(completion);
        if (completion != null) {
            // A completion whose context is anything other than q3.h_2.a is rejected at
            // construction. getContext always reports q3.h_2.a.
            if (!(completion.getContext() == q3.h_2.a)) throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public q3.f_2 getContext() {
        return q3.h_2.a;
    }
}
