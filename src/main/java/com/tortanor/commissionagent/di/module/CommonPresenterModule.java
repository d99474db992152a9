/*
 * Holds the view handed to its constructor and offers factory methods for a PromptDialog, a
 * CommonPresenter and the two model interfaces; PresenterModuleCommonModelFactory and
 * PresenterModulePresenterFactory call into it.
 */
package com.tortanor.commissionagent.di.module;

import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.contract.LoginContract;
import com.tortanor.commissionagent.model.CommonModel;
import com.tortanor.commissionagent.model.LoginModel;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;

public class CommonPresenterModule {
    private com.jess.arms.mvp.c view;

    public CommonPresenterModule(com.jess.arms.mvp.c view) {
        this.view = view;
    }

    com.jess.arms.mvp.c getView() {
        return view;
    }

    /**
     * Creates a new PromptDialog on every call.
     */
    PromptDialog providePromptDialog() {
        return new PromptDialog(view.d());
    }


    /**
     * Uses the view parameter, which shadows the field, so the presenter gets the caller's view;
     * the error handler comes from appComponent.rxErrorHandler().
     */
    CommonPresenter provideCommonPresenter(CommonContract.Model model, com.jess.arms.mvp.c view, com.jess.arms.a.a.AppComponent appComponent) {
        return new CommonPresenter(model, view, appComponent.rxErrorHandler());
    }

    CommonContract.Model provideCommonModel(CommonModel model) {
        return model;
    }

    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }

}
