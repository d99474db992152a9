package com.tortanor.commissionagent.presenter;

import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.contract.login.LoginModel2;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.LoginSuccess;
import com.tortanor.commissionagent.model.entity.RegisterReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.MainActivity;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.Base64BitmapUtil;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.push.PushHelper;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.mvp.c;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Login, the image code, the stored session's token check and registration, through LoginModel.
 * The view is an activity or a fragment, so the screen is rootView.d().
 */
public class LoginPresenter extends AppPresenter<LoginModel2> {
    public UserRepository userRepository = new UserRepository();

    /**
     * rxErrorHandler is set afterwards (LoginPresenterMembersInjector).
     */
    public LoginPresenter(LoginModel2 model, c rootView) {
        super(model, rootView);
    }

    public LoginPresenter(LoginModel2 model, c rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView, rxErrorHandler);
    }

    /**
     * The outcome of a token check: the presenter calls onSuccess or onExpired, which hand on to
     * onLoginSucceeded and onLoginFailed unless overridden.
     */
    public interface LoginCallback {
        default void onSuccess() {
            onLoginSucceeded();
        }

        default void onExpired() {
            onLoginFailed();
        }

        default void onLoginSucceeded() {
        }

        default void onLoginFailed() {
        }
    }

    /**
     * The key of the image code just shown, which goes back with the typed code.
     */
    public interface ImageCodeCallback {
        void onKeyReceived(String key);
    }

    // --- start and login ---

    /**
     * Shows a new image code in imageView (the reply's image is a data URL of a PNG) and hands its
     * key to the callback; the key goes back with the typed code.
     */
    public void loadImageCode(final ImageView imageView, final ImageCodeCallback callback) {
        request(model.fetchConfig(), null, reply -> {
            JsonObject data = ((JsonObject) reply).getAsJsonObject("data");
            String image = data.get("image").getAsString();
            imageView.setImageBitmap(Base64BitmapUtil.decodeBase64Bitmap(image.substring(image.indexOf(',') + 1)));
            callback.onKeyReceived(data.get("key").getAsString());
        });
    }

    /**
     * Whether both the user name and the password are filled in; otherwise says which is missing.
     */
    public boolean checkCredentials(String username, String password, PromptDialog dialog) {
        if (StringUtil.isEmpty(username)) {
            dialog.showWarnAlert(rootView.d(), "请输入账号");
            return false;
        }
        if (StringUtil.isEmpty(password)) {
            dialog.showWarnAlert(rootView.d(), "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Logs in with the typed image code and the key it was shown under. On success the user with
     * its new token is stored, the user name kept for the next login, push registered with the
     * user's alias and tags, and the app goes back to the main screen.
     */
    public void login(final String username, String password, PromptDialog dialog, String imgKey, String imgCode, CommonPresenter commonPresenter) {
        Map<String, String> body = new HashMap<>();
        body.put("username", username);
        body.put("password", password);
        body.put("imgCode", imgCode);
        body.put("imgKey", imgKey);
        request(model.login(body), dialog, reply -> {
            userRepository.saveUser(reply.data, true);
            AppDataRepository appDataRepository = new AppDataRepository();
            AppData appData = appDataRepository.getAppData();
            appData.realmSet$userName(username);
            appDataRepository.updateAppData(appData);
            PushHelper.initPush(rootView.d());
            EventBus.getDefault().post(new LoginSuccess());
            Intent intent = new Intent(rootView.d(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            rootView.d().startActivity(intent);
            rootView.c();
        });
    }

    /**
     * Asks for the stored session's user: a valid token refreshes the stored user (keeping the
     * token) and calls onSuccess; a refused or unknown token (HTTP 401) calls onExpired.
     */
    public void checkToken(String token, final PromptDialog dialog, final LoginCallback callback) {
        if (dialog != null) {
            dialog.showLoading("加载中...");
        }
        AppUtils.subscribeNoLoading(model.loginByToken(token), rootView, new ErrorHandleSubscriber<BaseEntity<User>>(rxErrorHandler) {
            @Override
            public void onNext(BaseEntity<User> reply) {
                if (dialog != null) {
                    dialog.dismissImmediately();
                }
                if (reply.status == 1 && reply.data != null) {
                    userRepository.saveUser(reply.data, false);
                    callback.onSuccess();
                } else {
                    callback.onExpired();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (dialog != null) {
                    dialog.dismissImmediately();
                }
                if (t instanceof HttpException && ((HttpException) t).code() == 401) {
                    callback.onExpired();
                } else {
                    AppUtils.handleError(rootView.d(), t, dialog);
                }
            }
        });
    }

    // --- account: register, passwords, settings ---

    /**
     * Registers the account; the reply shows and its button closes the screen, back to login.
     */
    public void register(RegisterReq registerReq, final PromptDialog dialog) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", registerReq.phone);
        body.put("password", registerReq.password);
        body.put("smsCode", registerReq.smsCode);
        body.put("inviteCode", registerReq.inviteCode);
        body.put("region", registerReq.region);
        request((Observable<Map<String, Object>>) model.submitParams("/base-service/user/register", body), dialog,
                reply -> dialog.showWarnAlert2(rootView.d(), String.valueOf(reply.get("message")), v -> rootView.d().finish()));
    }

    // --- home, menus and web ---

    // --- notices ---

    // --- me tab and agent lists ---

    // --- real-name verification ---

    // --- ID card readers and checks ---

    // --- SIM order flow ---

    // --- broadband and addresses ---

    // --- prepaid, portability, instalments ---

    // --- secondary cards, add-ons, network groups ---

    // --- SIM replacement ---

    // --- lucky numbers ---

    // --- dispatched orders ---

    // --- recharge and withdrawal ---

    // --- cashier ---

    // --- orders tab and UIM stock ---

}
