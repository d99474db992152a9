/*
 * Builds payment order requests and sends them through OrderApi, returning each reply as an RxJava
 * Observable. Every method follows the same path: read the current User from a new UserRepository,
 * fill a PayReq from the CashierData, put the user's token into the query string of the order
 * endpoint, obtain OrderApi from mRepositoryManager, and flatten the service's Observable with an
 * identity flatMap. The methods differ in how payType and appid are set and in which OrderApi
 * method is called. The returned Observables are declared raw, so emitted items reach callers
 * typed as Object.
 */
package com.tortanor.commissionagent.model;

import com.tortanor.commissionagent.contract.CashierContract;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.api.OrderApi;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.Pay;
import com.tortanor.commissionagent.model.entity.PayReq;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.YiPayResult;
import com.tortanor.commissionagent.util.AppConstants;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CashierModel extends BaseModel implements CashierContract.Model {
    public CashierModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable payOrderType1(CashierData paySonData){
        // A new UserRepository is created on every call, so the user is looked up anew each time
        // rather than held in a field.
        User user =  new UserRepository().getUser();
        PayReq payReq = new PayReq();
        payReq.fee = paySonData.total_fee;
        // payType is fixed to "1" and appid to AppConstants.wxAppId, whatever the CashierData
        // holds.
        payReq.payType = "1";
        payReq.rechargeType = paySonData.rechargeType;
        payReq.platform = "0";
        // Rule shared by all five methods: rechargeType "0" sends the user's own id as tradeId,
        // and any other value sends the tradeId from the CashierData; a null rechargeType throws
        // NullPointerException here, before any request is made.
        payReq.tradeId = paySonData.rechargeType.equals("0")? user.realmGet$id(): paySonData.tradeId;
        payReq.appid = AppConstants.wxAppId;
        payReq.explain = paySonData.explain;

        // The token is appended as the token query parameter, and the same endpoint string is
        // built in all five methods.
        final String url = "https://openapi.payment.example/pay-service/pay/order?token=" + user.realmGet$token();

        // Observable.just wraps the service's Observable, and the identity flatMap subscribes to
        // it when the result is subscribed, so the returned stream emits exactly what submitPay
        // emits.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitPay(url,payReq))
                .flatMap(new Function<Observable<BaseEntity<Pay<String>>>, Observable<BaseEntity<Pay<String>>>>() {
                    @Override
                    public Observable<BaseEntity<Pay<String>>> apply(@NonNull Observable<BaseEntity<Pay<String>>> listObservable) throws Exception {
                        return listObservable;
                    }
                });
    }


    @Override
    public Observable payOrderType2(CashierData paySonData){
        User user =  new UserRepository().getUser();
        PayReq payReq = new PayReq();
        payReq.fee = paySonData.total_fee;
        // Same request as payOrderType1 except for payType "2", AppConstants.aliAppId and the
        // submitPay2 endpoint method.
        payReq.payType = "2";
        payReq.rechargeType = paySonData.rechargeType;
        payReq.platform = "0";
        payReq.tradeId = paySonData.rechargeType.equals("0")? user.realmGet$id(): paySonData.tradeId;
        payReq.appid = AppConstants.aliAppId;
        payReq.explain = paySonData.explain;

        final String url = "https://openapi.payment.example/pay-service/pay/order?token=" + user.realmGet$token();

        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitPay2(url,payReq))
                .flatMap(new Function<Observable<BaseEntity<Pay<String>>>, Observable<BaseEntity<Pay<String>>>>() {
                    @Override
                    public Observable<BaseEntity<Pay<String>>> apply(@NonNull Observable<BaseEntity<Pay<String>>> listObservable) throws Exception {
                        return listObservable;
                    }
                });
    }

    @Override
    public Observable payOrderByPayType(CashierData paySonData){
        User user =  new UserRepository().getUser();
        PayReq payReq = new PayReq();
        payReq.fee = paySonData.total_fee;
        payReq.rechargeType = paySonData.rechargeType;
        payReq.platform = "0";
        // The numeric payType is turned into its decimal text, for example 5 becomes "5"; the same
        // value also picks the appid below.
        payReq.payType = paySonData.payType+"";
        payReq.tradeId = paySonData.rechargeType.equals("0")? user.realmGet$id(): paySonData.tradeId;
        // Only payType 5 selects aliAppId; any other value, say 4, falls back to wxAppId.
        payReq.appid = paySonData.payType==5? AppConstants.aliAppId: AppConstants.wxAppId;
        payReq.explain = paySonData.explain;

        final String url = "https://openapi.payment.example/pay-service/pay/order?token=" + user.realmGet$token();

        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitPay2(url,payReq))
                .flatMap(new Function<Observable<BaseEntity<Pay<String>>>, Observable<BaseEntity<Pay<String>>>>() {
                    @Override
                    public Observable<BaseEntity<Pay<String>>> apply(@NonNull Observable<BaseEntity<Pay<String>>> listObservable) throws Exception {
                        return listObservable;
                    }
                });
    }

    @Override
    public Observable payOrderWithToken(CashierData paySonData){
        User user =  new UserRepository().getUser();
        PayReq payReq = new PayReq();
        payReq.fee = paySonData.total_fee;
        payReq.payType = paySonData.payType+"";
        payReq.rechargeType = paySonData.rechargeType;
        payReq.platform = "0";
        payReq.tradeId = paySonData.rechargeType.equals("0")? user.realmGet$id(): paySonData.tradeId;
        // Unlike the other methods, appid and payToken are copied straight from the CashierData,
        // and the request goes to submitPayAlt.
        payReq.appid = paySonData.appid;
        payReq.payToken = paySonData.payToken;
        payReq.explain = paySonData.explain;

        final String url = "https://openapi.payment.example/pay-service/pay/order?token=" + user.realmGet$token();

        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitPayAlt(url,payReq))
                .flatMap(new Function<Observable<BaseEntity<Pay<String>>>, Observable<BaseEntity<Pay<String>>>>() {
                    @Override
                    public Observable<BaseEntity<Pay<String>>> apply(@NonNull Observable<BaseEntity<Pay<String>>> listObservable) throws Exception {
                        return listObservable;
                    }
                });
    }

    @Override
    public Observable payOrderType3(CashierData paySonData) {
        User user =  new UserRepository().getUser();
        PayReq payReq = new PayReq();
        payReq.fee = paySonData.total_fee;
        // Uses payType "3" with the fixed appid "best" and the CashierData's payToken; the reply
        // from getYiPayResult is typed as BaseEntity<YiPayResult> rather than a Pay<String>.
        payReq.payType = "3";
        payReq.rechargeType = paySonData.rechargeType;
        payReq.platform = "0";
        payReq.tradeId = paySonData.rechargeType.equals("0")? user.realmGet$id(): paySonData.tradeId;
        payReq.appid = "best";
        payReq.payToken = paySonData.payToken;
        payReq.explain = paySonData.explain;

        final String url = "https://openapi.payment.example/pay-service/pay/order?token=" + user.realmGet$token();

        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getYiPayResult(url,payReq))
                .flatMap(new Function<Observable<BaseEntity<YiPayResult>>, Observable<BaseEntity<YiPayResult>>>() {
                    @Override
                    public Observable<BaseEntity<YiPayResult>> apply(@NonNull Observable<BaseEntity<YiPayResult>> listObservable) throws Exception {
                        return listObservable;
                    }
                });
    }
}
