// Stand-in for the MVP framework com.jess.arms: Dagger factory of the image loader.
package com.jess.arms.http.imageloader;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class d implements Factory<ImageLoader> {
    private final Provider<a_2> strategy;

    private d(Provider<a_2> strategy) {
        this.strategy = strategy;
    }

    public static d a(Provider<a_2> strategy) {
        return new d(strategy);
    }

    @Override
    public ImageLoader get() {
        return new ImageLoader(strategy.get());
    }
}
