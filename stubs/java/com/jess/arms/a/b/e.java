// Stand-in for the MVP framework com.jess.arms: holder of the OkHttp, Retrofit and RxCache configuration hooks (obfuscated name of ClientModule).
package com.jess.arms.a.b;

public final class e {
    private e() {
    }

    /** OkHttp configuration hook; no app sets one. */
    public interface a_2 {
    }

    /** Retrofit configuration hook; no app sets one. */
    public interface b_2 {
    }

    /** RxCache configuration hook; no app sets one. */
    public interface c {
    }
}
