// Stand-in for the MVP framework com.jess.arms: Dagger factory of the fragment callbacks for Rx bindings.
package com.jess.arms.b.b;

import dagger.internal.Factory;

public final class f implements Factory<e> {
    private f() {
    }

    public static f c() {
        return new f();
    }

    @Override
    public e get() {
        return new e();
    }
}
