package com.tortanor.commissionagent.contract.common;

import android.support.annotation.NonNull;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.c;

/**
 * The view side of the app's presenters, for screens and fragments alike; the other view contracts
 * extend it. A support Fragment cannot take IView's getActivity() (final there), so the screen is
 * getBaseActivity(), which BaseActivity and BaseFragment both have. Each implementor overrides the
 * few of these it shows; the rest do nothing.
 */
public interface CommonView extends c {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void dismissLoading() {
    }

    default void dismissDialog() {
    }

    default void showMessage(@NonNull String message) {
    }

    default void showWarn(String message) {
    }

    default void showWarning(String message) {
    }

    default void showError(String message) {
    }

    default void showEmpty() {
    }

    default void killMyself() {
    }

    default void close() {
    }

    default void closePage() {
    }

    default void closeActivity() {
    }

    default void closeView() {
    }

    default void finishActivity() {
    }

    default void finishView() {
    }

    BaseActivity getBaseActivity();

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
        return getBaseActivity();
    }
}
