package app.coroutines;

import Va.i_2;
import Va.j_2;

import Xa.a_2;

public abstract class RestrictedCoroutine extends a_2 {
    public RestrictedCoroutine(Va.d_2 completion) {
        super(completion);
        // A null completion is accepted. Any other completion must carry j_2.X, the same context
        // getContext returns.
        if (completion != null && completion.getContext() != j_2.X) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final i_2 getContext() {
        return j_2.X;
    }
}
