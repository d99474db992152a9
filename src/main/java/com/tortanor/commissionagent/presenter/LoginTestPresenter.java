package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.c;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The login screen for test accounts, through LoginModel. rxErrorHandler is set after the
 * constructor (LoginTestPresenterMembersInjector).
 */
public class LoginTestPresenter extends BasePresenter<LoginModel2, c, PromptDialog> {
    RxErrorHandler rxErrorHandler;

    public LoginTestPresenter(LoginModel2 model, c rootView) {
        super(model, rootView);
    }

    /**
     * The key of the image code just shown, which goes back with the typed code.
     */
    public interface ImageCodeCallback {
        void onKeyReceived(String key);
    }
}
