/*
 * Cashes out the stored user's balance to a bound WeChat account. initData fills the screen from
 * UserRepository. If no openid is stored, it sends a WeChat authorization request, and the answer
 * arrives as a PayResult event in onWXLoginResult, which exchanges it and binds the account
 * through the presenter. submit checks the amount and opens payKeyboard. The typed password
 * returns through onInputFinished, which validates it for a pay token and then cashes out, and the
 * amount field carries the checked value from submit to onInputFinished, so submit must run first.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.OrderContract;
import com.tortanor.commissionagent.contract.PayContract;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.model.entity.PayCheckOutReq;
import com.tortanor.commissionagent.model.entity.PayTokenStatus;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.paykeyboard.OnFinishInputListener;
import com.tortanor.commissionagent.ui.widget.paykeyboard.widget.PasswordPopupWindow;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppConstants;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Withdrawal screen. It shows the balance and the bound WeChat nickname, checks the amount,
 * collects the pay password through payKeyboard, then validates the password and cashes out. It
 * implements OnFinishInputListener so the entered password reaches onInputFinished.
 */
public class GetMoneyActivity extends BaseActivity<OrderPresenter> implements OrderContract.View, PayContract.View,
   OnFinishInputListener {

  @BindView(R.id.weixinPay)
  RadioButton weixinPay;

  @BindView(R.id.balance)
  TextView balance;

  @BindView(R.id.wxNickName)
  TextView wxNickName;

  @BindView(R.id.price)
  EditText price;

  /**
   * Last amount accepted by submit, with ".5" already rewritten as "0.5"; the password and
   * cash-out requests read this field, not the EditText.
   */
  String amount;

  /**
   * Created in initData and handed to each presenter call; showLoading, hideLoading and showWarn
   * all depend on it having been created first.
   */
  PromptDialog promptDialog;

  UserRepository userRepository = new UserRepository();

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerActivityComponent.builder().appComponent(appComponent).commonModule(new CommonModule(this))
       .build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_get_money;
  }

  @Override public BaseActivity getActivity() {
    return this;
  }

  /**
   * Password popup; initData registers this activity on it, so the typed password arrives in
   * onInputFinished.
   */
  PasswordPopupWindow payKeyboard;

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    setTitle("提现");
    User user = userRepository.getUser();
    payKeyboard.setOnFinishInput(this);
    balance.setText("可用余额￥ " + user.realmGet$balance());
    wxNickName.setText(user.realmGet$wxNickname());

    // WeChat is the only payout option shown here: it is checked and then disabled so it can't be
    // unticked.
    weixinPay.setChecked(true);

    weixinPay.setEnabled(false);

    promptDialog = new PromptDialog(this);

    // An empty openid means no WeChat account is bound; the dialog ignores touches outside it, so
    // the user must either bind or leave the screen.
    if (StringUtil.isEmpty(user.realmGet$openid())) {
      CommonDialog dialog = new CommonDialog(this);
      dialog.setTitleText("提示");
      dialog.setContentText("你还未绑定微信账号");
      dialog.setCanceledOnTouchOutside(false);
      dialog.setEnsureText("绑定");
      dialog.setEnsureListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
          // The loading dialog stays up until onWXLoginResult hides it when the authorization
          // result comes back.
          showLoading();
          IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), AppConstants.wxAppId);

          SendAuth.Req req = new SendAuth.Req();
          req.scope = "snsapi_userinfo";
          req.state = "none";
          api.sendReq(req);
        }
      });

      dialog.setCancelListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();
          closeActivity();
        }
      });
      dialog.show();
    }
  }

  @Override
  public void showLoading() {
    promptDialog.showLoading(getString(R.string.loading));
  }

  @Override
  public void hideLoading() {
    promptDialog.dismissImmediately();
  }

  @Override public void showWarn(@NonNull String message) {
    promptDialog.showWarnAlert(this, message);
  }

  @Override
  public void closeActivity() {
    finish();
  }

  /**
   * Handles the authorization result on the main thread. The loading dialog is hidden first, and a
   * null msg stops there. Otherwise getWxAuth exchanges msg for a map with openid, unionid and
   * nickname, and bindWxApp registers them. Only after bindWxApp succeeds is the openid saved on
   * the stored user, MeRefresh posted and the nickname shown.
   */
  @Subscriber(mode = ThreadMode.MAIN)
  public void onWXLoginResult(PayResult result) {
    hideLoading();
    if (result.msg != null) {
      String msg = result.msg;

      mPresenter.getWxAuth(msg, promptDialog, new OrderPresenter.MapCallback() {
        @Override public void onMapResult(Map<String, String> result) {
          mPresenter.bindWxApp(result.get("openid"), result.get("unionid"), result.get("nickname"),
              promptDialog, new OrderPresenter.MapCallback() {
                @Override public void onMapResult(Map<String, String> map) {
                  // result here is the getWxAuth map from the outer callback, not the bindWxApp
                  // map passed in as map.
                  String openId = result.get("openid");
                  User user = userRepository.getUser();
                  user.realmSet$openid(openId);
                  userRepository.saveUser(user, false);
                  EventBus.getDefault().post(new MeRefresh());
                  wxNickName.setText(result.get("nickname"));
                  showToast("绑定成功");
                }
              });
        }
      });
    }
  }

  @OnClick(R.id.allGet)
  public void allGet(){
    price.setText(userRepository.getUser().realmGet$balance());
    price.setSelection(price.getText().toString().trim().length());
  }

  @OnClick(R.id.submit) public void submit() {
    // No WeChat account bound yet: show the binding prompt again
    if (StringUtil.isEmpty(userRepository.getUser().realmGet$openid()) && StringUtil.isEmpty(
        amount)) {
      // initData(null) shows the bind dialog again, since openid is empty. This branch also needs
      // amount to be empty, so once an earlier submit has stored an amount it is skipped.
      initData(null);
      return;
    }

    // hasPayPassword is stored as text; only "true" in any letter case counts as set, and null or
    // anything else sends the user to set a password before the amount is checked.
    if (!Boolean.parseBoolean(userRepository.getUser().realmGet$hasPayPassword())) {
      promptSetPayPassword();
      return;
    }

    amount = price.getText().toString();
    if (amount.startsWith(".")) {
      amount = "0" + amount;
    }
    if (StringUtil.isEmpty(amount)) {
      showToast("请输入提现金额");
      return;
    }

    // Amounts are compared as doubles: "0.99" is refused and "1" passes; with a balance of
    // "50.00", "50.01" is refused and "50" goes through.
    if (Double.parseDouble(amount) < 1) {
      showToast("提现不能少于1元！");
      return;
    }

    if (Double.parseDouble(amount) > Double.parseDouble(
        userRepository.getUser().realmGet$balance())) {
      showToast("提现金额不能大于余额！");
      return;
    }

    // The system keyboard is hidden so it doesn't cover the password popup shown at the bottom of
    // the layout.
    InputMethodManager imm =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    payKeyboard.clearPassword();
    payKeyboard.showAtLocation((View) findViewById(R.id.layoutContent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    payKeyboard.setAmountAndBalance(amount, userRepository.getUser().realmGet$balance());
  }

  /**
   * Called by payKeyboard with the typed password. The token, the amount stored by submit and the
   * password go to validatePayPassword, and the Status result is cast to PayTokenStatus; status 1
   * means data holds a pay token. cashOut then sends that token with the amount and the WeChat app
   * id. A map status of "1" opens StatusActivity with 2, posts MeRefresh and closes this screen;
   * anything else shows the returned message.
   */
  @Override
  public void onInputFinished(String inputPwd) {
    payKeyboard.dismiss();

    CashierData param = new CashierData();
    param.token = userRepository.getUser().realmGet$token();
    param.total_fee = this.amount;
    param.pwd = inputPwd;
    mPresenter.validatePayPassword(param, promptDialog, new OrderPresenter.ResultCallback<Status>() {
      @Override
      public void onResult(Status data) {
        PayTokenStatus status = (PayTokenStatus) data;
        if (status.status == 1) {
          String payToken = status.data;

          PayCheckOutReq req = new PayCheckOutReq();
          req.amount = amount;
          req.payToken = payToken;
          req.appid = AppConstants.wxAppId;

          mPresenter.cashOut(req, promptDialog, new OrderPresenter.MapCallback() {
            @Override public void onMapResult(Map<String, String> map) {
              if (map.get("status").equals("1")) {
                StatusActivity.start(getActivity(), 2);
                EventBus.getDefault().post(new MeRefresh());
                closeActivity();
              } else {
                showWarn(map.get("message"));
              }
            }
          });
        } else {
          promptDialog.showWarn(status.message);
        }
      }
    });
  }

  /**
   * Confirming opens SetPayPwdActivity on top of this screen and cancelling only closes the
   * dialog, so either way the user stays here and can press submit again.
   */
  protected void promptSetPayPassword() {
    CommonDialog dialog = new CommonDialog(getActivity());
    dialog.setTitleText("提示");
    dialog.setContentText("余额支付中必须支付密码，为了您的资金安全，请设置支付密码");
    dialog.setEnsureListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();

        Intent intent = new Intent(getActivity(), SetPayPwdActivity.class);
        getActivity().startActivity(intent);
      }
    });

    dialog.setCancelListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }
}
