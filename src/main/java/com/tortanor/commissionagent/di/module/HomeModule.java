/*
 * Holds a HomeView and supplies what a home screen is wired with. That includes the view itself, a
 * four-column grid layout manager and a PromptDialog built from view.d(), a banner image loader,
 * and order and common presenters. Pass-through bindings expose CommonModel as ApiService and
 * HomeModel as HomeModel2. Both presenter methods use the view parameter instead of the stored
 * field.
 */
package com.tortanor.commissionagent.di.module;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.contract.home.HomeView;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.HomeModel;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.youth.banner.loader.ImageLoader;

public class HomeModule {
    /**
     * Set only by the constructor, and the layout manager and dialog methods call d() on it, so a
     * null view makes them throw NullPointerException.
     */
    private HomeView view;

    public HomeModule(HomeView view) {
        this.view = view;
    }

    /**
     * 提供View的Module
     * 供Dagger注入
     */
     HomeView getView() {
        return this.view;
    }

    /**
     *图片加载器
     */
    public ImageLoader provideImageLoader() {
        // The AppComponent is resolved from the context of each displayImage call, and
        // path.toString() makes a null path throw NullPointerException.
        return new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).imageLoader().a(context, ImageConfigImpl.builder().url(path.toString()).imageView(imageView).build());
            }
        };
    }

    RecyclerView.LayoutManager provideLayoutManager() {
        // The second argument is the span count, so a default vertical grid places four items per
        // row, for example eight items fill two rows.
        return new GridLayoutManager(view.d(), 4);
    }

    PromptDialog providePromptDialog() {
        return new PromptDialog(this.view.d());
    }

    OrderPresenter provideOrderPresenter(OrderModel model, HomeContract.View view, AppComponent appComponent) {
        return new OrderPresenter(model, view, appComponent.rxErrorHandler());
    }

    CommonPresenter provideCommonPresenter(CommonContract.Model contract, HomeContract.View view, AppComponent appComponent) {
        // The presenter gets appComponent.rxErrorHandler(), not the component itself.
        return new CommonPresenter(contract, view, appComponent.rxErrorHandler());
    }

    ApiService provideCommonContract(CommonModel model) {
        return model;
    }

    /**
     * Returns the HomeModel unchanged, narrowed to HomeModel2 for injection.
     */
    HomeModel2 provideHomeContract(HomeModel model) {
        return model;
    }
}
