// Stand-in for the MVP framework com.jess.arms: holder of the Gson configuration hook (obfuscated name of AppModule).
package com.jess.arms.a.b;

public final class a_2 {
    private a_2() {
    }

    /** Gson configuration hook (obfuscated name of GsonConfiguration); no app sets one. */
    public interface a_3 {
    }
}
