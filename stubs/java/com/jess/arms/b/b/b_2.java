// Stand-in for the MVP framework com.jess.arms: Dagger factory of the activity callbacks for Rx bindings.
package com.jess.arms.b.b;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class b_2 implements Factory<a_2> {
    private final Provider<e> fragmentLifecycle;

    private b_2(Provider<e> fragmentLifecycle) {
        this.fragmentLifecycle = fragmentLifecycle;
    }

    public static b_2 a(Provider<e> fragmentLifecycle) {
        return new b_2(fragmentLifecycle);
    }

    @Override
    public a_2 get() {
        return new a_2(fragmentLifecycle.get());
    }
}
