// Stand-in for the MVP framework com.jess.arms: Dagger factory of the fragment lifecycle callbacks.
package com.jess.arms.b;

import dagger.internal.Factory;

public final class i implements Factory<h> {
    private i() {
    }

    public static i c() {
        return new i();
    }

    @Override
    public h get() {
        return new h();
    }
}
