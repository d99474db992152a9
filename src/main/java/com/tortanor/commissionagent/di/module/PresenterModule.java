/*
 * Holds one c instance and supplies the view, a PromptDialog built from view.d(), order, login and
 * cashier presenters, and a pass-through that exposes CommonModel as ApiService. Each presenter
 * method takes the view as a parameter rather than reading the field. Each passes the component's
 * rxErrorHandler() instead of the component itself, so every presenter receives a model, a view
 * and an error handler.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.model.CashierModel;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.CashierPresenter;
import com.tortanor.commissionagent.presenter.LoginPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.mvp.c;

public class PresenterModule {
    private c view;

    public PresenterModule(c view) {
        this.view = view;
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

    OrderPresenter provideOrderPresenter(OrderModel model, c view, AppComponent appComponent) {
        return new OrderPresenter(model, view, appComponent.rxErrorHandler());
    }

    LoginPresenter provideLoginPresenter(LoginModel model, c view, AppComponent appComponent) {
        return new LoginPresenter(model, view, appComponent.rxErrorHandler());
    }

    CashierPresenter provideCashierPresenter(CashierModel model, c view, AppComponent appComponent) {
        return new CashierPresenter(model, view, appComponent.rxErrorHandler());
    }

    /**
     * Returns the CommonModel unchanged, typed as ApiService for injection.
     */
    ApiService provideCommonContract(CommonModel model) {
        return model;
    }
}
