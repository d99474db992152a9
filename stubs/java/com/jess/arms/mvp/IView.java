// Stand-in for the MVP framework com.jess.arms: the view side of a presenter, readable names; c's methods call these.
package com.jess.arms.mvp;

import android.support.annotation.NonNull;

import com.jess.arms.base.BaseActivity;

public interface IView extends c {
    void showLoading();

    void hideLoading();

    void showMessage(@NonNull String message);

    void killMyself();

    BaseActivity getActivity();

    @Override
    default void a() {
        showLoading();
    }

    @Override
    default void b() {
        hideLoading();
    }

    @Override
    default void a(@NonNull String message) {
        showMessage(message);
    }

    @Override
    default void c() {
        killMyself();
    }

    @Override
    default BaseActivity d() {
        return getActivity();
    }
}
