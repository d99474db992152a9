/*
 * Sends cashier orders through the model and turns each successful reply into a payment launch, a
 * callback or data handed back to the caller. Every request method subscribes with a loading
 * indicator, hides it when the reply or the error arrives, treats status 1 as success and toasts
 * the server message otherwise. Request errors go to AppUtils.handleError with promptDialog, which
 * in this class is assigned only by initCashier, so errors appear on the dialog most recently
 * passed there.
 */
package com.tortanor.commissionagent.presenter;

import com.google.gson.Gson;
import com.tortanor.commissionagent.contract.cashier.CashierContract;
import com.tortanor.commissionagent.contract.cashier.CashierContract2;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.Pay;
import com.tortanor.commissionagent.model.entity.WxPayResponseData;
import com.tortanor.commissionagent.model.entity.YiPayResult;
import com.tortanor.commissionagent.pay.AlipayHelper;
import com.tortanor.commissionagent.pay.BestPayOrderBuilder;
import com.tortanor.commissionagent.pay.PayCallback;
import com.tortanor.commissionagent.pay.WxPayLauncher;
import com.tortanor.commissionagent.pay.entity.PayResult;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.mvp.c;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CashierPresenter extends BasePresenter<CashierContract, IView, PromptDialog> implements CashierContract2 {

    /**
     * Handed to every ErrorHandleSubscriber below; only the three-argument constructor assigns it,
     * so with the two-argument one it stays null.
     */
    RxErrorHandler errorHandler;



    public CashierPresenter(CashierContract model, c rootView) {
        // The view is cast to IView for the base presenter; an object that does not implement
        // IView makes construction throw ClassCastException.
        super(model, (IView) rootView);
    }



    public CashierPresenter(CashierContract model, c rootView, RxErrorHandler errorHandler) {
        super(model, (IView) rootView);
        this.errorHandler = errorHandler;

    }


    /**
     * The cashier screens call this with their dialog only: failed requests show on it.
     */
    public void initCashier(Object adapter, Object refreshLayout, PromptDialog dialog) {
        promptDialog = dialog;
    }

    /**
     * Requests the order through payOrderType1; on success data.code is read as JSON text, parsed
     * by Gson into WxPayResponseData and handed to WxPayLauncher, whose sendPayRequest starts the
     * payment. The payment outcome is not reported back through this method.
     */
    public void payByWeChat(CashierData data){
        AppUtils.subscribeWithLoading(model.payOrderType1(data), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<Pay<String>>)o);
            }

            public void handleResponse( BaseEntity<Pay<String>> entity) {
                rootView.hideLoading();
                // A non-1 status ends here after the toast, so no launcher is created.
                if( entity.status!=1){
                    rootView.getActivity().showToast(entity.message);
                    return ;
                }
                WxPayLauncher payLauncher = new WxPayLauncher(rootView.getActivity(),
                        new Gson().fromJson( entity.data.code, WxPayResponseData.class));
                payLauncher.sendPayRequest();
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getActivity(), t, promptDialog);
            }
        });
    }

    /**
     * Same flow as payByWeChat but through payOrderType2, and data.code is passed unparsed as the
     * order string for AlipayHelper.pay.
     */
    public void payByAliPay(CashierData data){
        AppUtils.subscribeWithLoading(model.payOrderType2(data), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<Pay<String>>)o);
            }

            public void handleResponse( BaseEntity<Pay<String>> entity) {
                rootView.hideLoading();
                if( entity.status!=1){
                    rootView.getActivity().showToast(entity.message);
                    return ;
                }
                AlipayHelper aliPayLauncher = new AlipayHelper(rootView.getActivity(),
                        entity.data.code);
                aliPayLauncher.pay();
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getActivity(), t, promptDialog);
            }
        });
    }

    /**
     * The outcome reaches the caller only through the callback. Success carries type 0 with the
     * server message. A non-1 status and a request error both call onPayFailure with null.
     */
    public void payWithCallback(CashierData data, PayCallback callback){
        AppUtils.subscribeWithLoading(model.payOrderWithToken(data), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<Pay<String>>)o);
            }

            public void handleResponse( BaseEntity<Pay<String>> entity) {
                rootView.hideLoading();
                if( entity.status!=1){
                    rootView.getActivity().showToast(entity.message);
                    // The failure callback gets null instead of a PayResult, so PayCallback
                    // implementations must accept a null argument.
                    callback.onPayFailure(null);
                    return ;
                }

                //回调
                callback.onPaySuccess(new PayResult(0,entity.message));
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getActivity(), t, promptDialog);
                // handleError runs before the callback, so the error display is triggered before
                // the caller is told of the failure.
                callback.onPayFailure(null);
            }
        });
    }

    /**
     * Requests through payOrderType3, whose reply is a YiPayResult rather than a Pay, and starts
     * the order with BestPayOrderBuilder.
     */
    public void payByYiPay(CashierData data){
        AppUtils.subscribeWithLoading(model.payOrderType3(data), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<YiPayResult>)o);
            }

            public void handleResponse( BaseEntity<YiPayResult> entity) {
                rootView.hideLoading();
                if( entity.status!=1){
                    rootView.getActivity().showToast(entity.message);
                    return ;
                }
                // The server's result is overwritten with this cashier's explain text and
                // total_fee before the order is built, so the order carries the locally entered
                // description and amount.
                entity.data.name = data.explain;
                entity.data.price = data.total_fee;
                BestPayOrderBuilder bestPayOrderBuilder = new BestPayOrderBuilder();
                // buildOrder needs the activity; start3 is called on the built order at once, and
                // the builder is only a local, so nothing keeps it after this line.
                bestPayOrderBuilder.buildOrder(entity.data,rootView.getActivity()).start3();
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getActivity(), t, promptDialog);
            }
        });
    }

    /**
     * Hands the Pay data to the caller instead of launching a payment. The callback is reached
     * only on status 1: a failed status only toasts and a request error only goes to handleError,
     * so callers cannot rely on the callback to clear their own state.
     */
    public void fetchPayInfo(CashierData data,OrderPresenter.ResultCallback<Pay<String >> callback){
        AppUtils.subscribeWithLoading(model.payOrderByPayType(data), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntity<Pay<String>>)o);
            }

            public void handleResponse( BaseEntity<Pay<String>> entity) {
                rootView.hideLoading();
                if( entity.status!=1){
                    rootView.getActivity().showToast(entity.message);
                    return ;
                }
                callback.onResult(entity.data);
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getActivity(), t, promptDialog);
            }
        });
    }



}
