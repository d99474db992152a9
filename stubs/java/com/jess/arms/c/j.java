// Stand-in for the MVP framework com.jess.arms: binds an Rx chain to its view's lifecycle.
package com.jess.arms.c;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;

import io.reactivex.ObservableTransformer;

public final class j {
    private j() {
    }

    /** The chain completes when the view (a BaseFragment, else its activity) is destroyed. */
    public static <T> ObservableTransformer<T, T> a(com.jess.arms.mvp.c view) {
        return upstream -> {
            if (view instanceof BaseFragment) {
                return upstream.takeUntil(((BaseFragment<?>) view).provideLifecycleSubject());
            }
            BaseActivity<?> activity = view.d();
            return activity == null ? upstream : upstream.takeUntil(activity.provideLifecycleSubject());
        };
    }
}
