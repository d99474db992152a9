/*
 * Holds one c instance and supplies bindings for order screens. These are the view, a PromptDialog
 * and a PasswordPopupWindow built from view.d(), a new OrderModel wrapping a repository manager,
 * and an OrderPresenter. A pass-through exposes CashierModel as CashierContract. Each builder
 * method creates a fresh object per call, and only getView() returns stored state.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.cashier.CashierContract;
import com.tortanor.commissionagent.model.CashierModel;
import com.tortanor.commissionagent.model.OrderModel;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.c;

public class OrderModule {
    private c view;
    public OrderModule(c view) {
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

    PasswordPopupWindow providePayKeyboard() {
        return new PasswordPopupWindow(this.view.d());
    }

    /**
     * Each call wraps whatever IRepositoryManager the caller resolved in a new OrderModel, and the
     * module keeps no reference to either.
     */
    OrderModel provideOrderModel(IRepositoryManager manager) {
        return new OrderModel(manager);
    }

    OrderPresenter provideOrderPresenter(OrderModel model, c view, AppComponent appComponent) {
        // The presenter gets appComponent.rxErrorHandler(), not the component itself.
        return new OrderPresenter(model, view, appComponent.rxErrorHandler());
    }

    CashierContract provideCashierContract(CashierModel model) {
        return model;
    }
}
