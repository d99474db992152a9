/*
 * Holds one c instance and serves the bindings built around it. These are the view itself, a
 * PromptDialog and a PasswordPopupWindow built from view.d(), a banner ImageLoader, and a
 * CommonPresenter. Pass-through bindings expose CommonModel as ApiService and OrderModel as
 * OrderContract. The CommonModule factories call one of these per get(), so dialogs, keyboards,
 * loaders and presenters are new each time, while getView() returns the stored view.
 */
package com.tortanor.commissionagent.di.module;

import android.content.Context;
import android.widget.ImageView;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.contract.order.OrderContract;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.mvp.c;
import com.youth.banner.loader.ImageLoader;

public class CommonModule {
    /**
     * Set only by the constructor, and the dialog and keyboard methods call d() on it, so a null
     * view makes them throw NullPointerException.
     */
    private c view;

    public CommonModule(c view) {
        this.view = view;
    }

    /**
     *图片加载器
     */
    public ImageLoader provideImageLoader() {
        // The AppComponent is looked up from the context passed to each displayImage call, not
        // when the loader is created, and path.toString() makes a null path throw
        // NullPointerException.
        return new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader().a(context, ImageConfigImpl.builder().url(path.toString()).imageView(imageView).build());
            }
        };
    }

    /**
     * 提供View的Module
     * 供Dagger注入
     */
    c getView() {
        return this.view;
    }

    PromptDialog providePromptDialog() {
        return new PromptDialog(this.view.d());
    }

    CommonPresenter provideCommonPresenter(ApiService contract, c view, AppComponent appComponent) {
        // The presenter gets appComponent.rxErrorHandler(), not the component itself, and the view comes in as
        // a parameter rather than from the stored field.
        return new CommonPresenter(contract, view, appComponent.rxErrorHandler());
    }

    PasswordPopupWindow providePayKeyboard() {
        return new PasswordPopupWindow(this.view.d());
    }

    /**
     * Returns its argument unchanged, so the binding only narrows CommonModel to the ApiService
     * type.
     */
    ApiService provideCommonContract(CommonModel model) {
        return model;
    }

    OrderContract provideOrderContract(OrderModel model) {
        return model;
    }
}
