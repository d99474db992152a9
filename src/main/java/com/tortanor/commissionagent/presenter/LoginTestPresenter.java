package com.tortanor.commissionagent.presenter;

import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.jess.arms.mvp.c;

/**
 * The login screen for test accounts: LoginPresenter's image code and login. rxErrorHandler is set
 * after the constructor (LoginTestPresenterMembersInjector).
 */
public class LoginTestPresenter extends LoginPresenter {

    public LoginTestPresenter(LoginModel2 model, c rootView) {
        super(model, rootView);
    }

    /**
     * The key of the image code just shown, which goes back with the typed code.
     */
    public interface ImageCodeCallback extends LoginPresenter.ImageCodeCallback {
    }

    /**
     * Logs in as login does, with the account, password and image code given.
     */
    public void loginWithTestAccount(String username, String password, PromptDialog dialog, String imgKey, String imgCode, CommonPresenter commonPresenter) {
        login(username, password, dialog, imgKey, imgCode, commonPresenter);
    }
}
