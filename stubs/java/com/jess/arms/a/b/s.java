// Stand-in for the MVP framework com.jess.arms: Dagger factory of the Gson configuration (no app sets one).
package com.jess.arms.a.b;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class s implements Factory<a_2.a_3> {
    private s() {
    }

    public static s a(m module) {
        return new s();
    }

    @Override
    public a_2.a_3 get() {
        return null;
    }
}
