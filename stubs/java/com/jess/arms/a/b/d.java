// Stand-in for the MVP framework com.jess.arms: Dagger factory of Gson.
package com.jess.arms.a.b;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class d implements Factory<Gson> {
    private d() {
    }

    /** The configuration hook is not used: no app sets one. */
    public static d a(Provider<Application> application, Provider<a_2.a_3> gsonConfiguration) {
        return new d();
    }

    @Override
    public Gson get() {
        return new Gson();
    }
}
