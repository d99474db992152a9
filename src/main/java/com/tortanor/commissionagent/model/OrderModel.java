/*
 * Implements the ApiService contract by forwarding each call, with its arguments unchanged, to one
 * OrderApi method. Most methods wrap the service Observable in Observable.just(...).flatMap with
 * an identity function, so a subscriber receives exactly the items, error and completion of the
 * service Observable. The remaining methods, such as queryOrderResult and the ones from
 * queryHasRechargeByCrm to the end, return the service Observable as it is. The class declares no
 * fields of its own and reads only the inherited repository manager, so its methods have no call
 * order to keep and share no state with each other.
 */
package com.tortanor.commissionagent.model;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.model.api.OrderApi;
import com.tortanor.commissionagent.model.entity.ApplyCardOrderReq;
import com.tortanor.commissionagent.model.entity.BFNumberData;
import com.tortanor.commissionagent.model.entity.BFNumberDataDetail;
import com.tortanor.commissionagent.model.entity.BFNumberSearchType;
import com.tortanor.commissionagent.model.entity.BFOrderData;
import com.tortanor.commissionagent.model.entity.BFOrderDetailData;
import com.tortanor.commissionagent.model.entity.BFOrderReq;
import com.tortanor.commissionagent.model.entity.BalanceCheck;
import com.tortanor.commissionagent.model.entity.CheckCodeReq;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.model.entity.DistributeNumber;
import com.tortanor.commissionagent.model.entity.DistributeUserInfo;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HasRechargeByCrmData;
import com.tortanor.commissionagent.model.entity.HasXJRechargeData;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.model.entity.OrderPhone;
import com.tortanor.commissionagent.model.entity.PayCheckOutReq;
import com.tortanor.commissionagent.model.entity.PayTokenStatus;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.model.entity.PortraitComparisonReq;
import com.tortanor.commissionagent.model.entity.QueryPayStatusData;
import com.tortanor.commissionagent.model.entity.RechargeOption;
import com.tortanor.commissionagent.model.entity.RechargePayByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmReq;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.contract.order.ApiService;
import com.tortanor.commissionagent.ui.activity.UserEarnings;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.BaseEntitys2;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method gets the OrderApi service through obtainRetrofitService and passes back the Observable that the
 * service method returns. The OrderApi method runs when the method here is called, but nothing
 * here subscribes to its result, so that is left to the caller. Methods declared with a raw
 * Observable leave the element type to the generic arguments of the flatMap, and callers must cast
 * to that type.
 */
public class OrderModel extends BaseModel implements ApiService {
    /**
     * Hands the repository manager to BaseModel; every method below reads it back through the
     * inherited mRepositoryManager field to get the OrderApi service.
     */
    public OrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable queryStatus(String orderCode) {
        // Emits a bare Status with no BaseEntity wrapper, from OrderApi.getStatus. commitStatus
        // calls OrderApi.queryStatus, not this method. Observable.just emits its one item, the
        // service Observable, and completes, and flatMap subscribes to that item and forwards what
        // it emits, so the result ends when the service Observable ends. Observable.just rejects
        // null with a NullPointerException, so a null from the service throws here, at call time,
        // not in the subscriber.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatus(orderCode)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                // Returning the argument unchanged keeps the flatMap an identity. If this returned
                // null, flatMap would send a NullPointerException to the subscriber as an error.
                return listObservable;
            }
        });
    }


    @Override
    public Observable<BaseEntity<GiftPacket>> queryGiftPacket(String id,String cardNo) {
        // One of the methods whose return type names its element, BaseEntity<GiftPacket>, so
        // callers need no cast. id and cardNo reach getGiftPacket in the same order.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getGiftPacket(id,cardNo)).flatMap(new Function<Observable<BaseEntity<GiftPacket>>, ObservableSource<BaseEntity<GiftPacket>>>() {
    @Override
    public ObservableSource<BaseEntity<GiftPacket>> apply(@NonNull Observable<BaseEntity<GiftPacket>> listObservable) throws Exception {
        return listObservable;
    }
});
    }

    @Override
    public Observable checkIdcardInfo(String param, ApplyCardOrderReq req) {
        // Sends the ApplyCardOrderReq body with param and emits BaseEntity<CheckIdcardInfoResult>,
        // the same element type that queryIdcardInfo emits, so callers can handle both results the
        // same way.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).checkIdcardInfo(param, req)).flatMap(new Function<Observable<BaseEntity<CheckIdcardInfoResult>>, ObservableSource<BaseEntity<CheckIdcardInfoResult>>>() {
            @Override
            public ObservableSource<BaseEntity<CheckIdcardInfoResult>> apply(@NonNull Observable<BaseEntity<CheckIdcardInfoResult>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryIdcardInfo(String param) {
        // Takes only param, with no request body, and emits BaseEntity<CheckIdcardInfoResult> from
        // getIdcardInfo.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getIdcardInfo(param)).flatMap(new Function<Observable<BaseEntity<CheckIdcardInfoResult>>, ObservableSource<BaseEntity<CheckIdcardInfoResult>>>() {
            @Override
            public ObservableSource<BaseEntity<CheckIdcardInfoResult>> apply(@NonNull Observable<BaseEntity<CheckIdcardInfoResult>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable checkBalance(String param, ApplyCardOrderReq req) {
        // Emits BaseEntity<BalanceCheck> from getBalanceCheck; the ApplyCardOrderReq body is the
        // same type taken by checkIdcardInfo, submitApplyCardOrder, exchangeCard and applyCard.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBalanceCheck(param, req)).flatMap(new Function<Observable<BaseEntity<BalanceCheck>>, ObservableSource<BaseEntity<BalanceCheck>>>() {
            @Override
            public ObservableSource<BaseEntity<BalanceCheck>> apply(@NonNull Observable<BaseEntity<BalanceCheck>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable comparePortrait(String param, PortraitComparisonReq req) {
        // Sends a PortraitComparisonReq body, but the flatMap declares the element as
        // BaseEntity<BalanceCheck>, the same type as checkBalance, so callers cast to that type.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).comparePortrait(param, req)).flatMap(new Function<Observable<BaseEntity<BalanceCheck>>, ObservableSource<BaseEntity<BalanceCheck>>>() {
            @Override
            public ObservableSource<BaseEntity<BalanceCheck>> apply(@NonNull Observable<BaseEntity<BalanceCheck>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable submitApplyCardOrder(String param, ApplyCardOrderReq req) {
        // Forwards to OrderApi.submitExchangeStatus and emits BaseEntity<Status>, the element type
        // also used by submitParams and submitPhoneNumber.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitExchangeStatus(param, req)).flatMap(new Function<Observable<BaseEntity<Status>>, ObservableSource<BaseEntity<Status>>>() {
            @Override
            public ObservableSource<BaseEntity<Status>> apply(@NonNull Observable<BaseEntity<Status>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable exchangeCard(String param, ApplyCardOrderReq req) {
        // Emits BaseEntity<ExchangeCard> from getExchangeCard, built from the same kind of
        // ApplyCardOrderReq body as submitApplyCardOrder.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getExchangeCard(param, req)).flatMap(new Function<Observable<BaseEntity<ExchangeCard>>, ObservableSource<BaseEntity<ExchangeCard>>>() {
            @Override
            public ObservableSource<BaseEntity<ExchangeCard>> apply(@NonNull Observable<BaseEntity<ExchangeCard>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryPayTokenStatus(String param) {
        // Emits a bare PayTokenStatus with no BaseEntity wrapper, so callers read its fields
        // directly after the cast.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getPayTokenStatus(param)).flatMap(new Function<Observable<PayTokenStatus>, ObservableSource<PayTokenStatus>>() {
            @Override
            public ObservableSource<PayTokenStatus> apply(@NonNull Observable<PayTokenStatus> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryOrderResult(String param) {
        // Returns getOrderPage's Observable directly, with no just or flatMap, so the element type
        // comes only from OrderApi's declaration. A null from the service is returned as null,
        // with no exception here. queryOrderPage calls getOrderPageDetail, a different service
        // method.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getOrderPage(param);
    }

    @Override
    public Observable confirmStatus(String param) {
        // Emits a bare Status from getStatus2. Of the methods that emit a bare Status, each calls
        // a different OrderApi method, except verifyStatus and refreshStatus.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatus2(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryGiftPacketList(String param) {
        // Emits BaseEntitys<GiftPacket>; queryGiftPacket uses BaseEntity and queryGiftPacketPage
        // uses PageBaseEntitys for the same GiftPacket type, so each caller casts to the wrapper
        // of the method it called.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getGiftPacketList(param)).flatMap(new Function<Observable<BaseEntitys<GiftPacket>>, ObservableSource<BaseEntitys<GiftPacket>>>() {
            @Override
            public ObservableSource<BaseEntitys<GiftPacket>> apply(@NonNull Observable<BaseEntitys<GiftPacket>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryGiftPacketPage(String param) {
        // Emits PageBaseEntitys<GiftPacket> from getGiftPacketPage; param is the only input, so
        // any page selection has to travel inside it.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getGiftPacketPage(param)).flatMap(new Function<Observable<PageBaseEntitys<GiftPacket>>, ObservableSource<PageBaseEntitys<GiftPacket>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<GiftPacket>> apply(@NonNull Observable<PageBaseEntitys<GiftPacket>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryRechargeOptions(String param) {
        // Emits BaseEntitys<RechargeOption> from getRechargeOptions.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getRechargeOptions(param)).flatMap(new Function<Observable<BaseEntitys<RechargeOption>>, ObservableSource<BaseEntitys<RechargeOption>>>() {
            @Override
            public ObservableSource<BaseEntitys<RechargeOption>> apply(@NonNull Observable<BaseEntitys<RechargeOption>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable submitParams(String param, Map<String, String> fields) {
        // Forwards param and the fields map, as given, to postStatusMap and emits
        // BaseEntity<Status>.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).postStatusMap(param, fields)).flatMap(new Function<Observable<BaseEntity<Status>>, ObservableSource<BaseEntity<Status>>>() {
            @Override
            public ObservableSource<BaseEntity<Status>> apply(@NonNull Observable<BaseEntity<Status>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryParamMap(String param) {
        // The flatMap declares the element as BaseEntity<HashMap<String, String>>, a HashMap
        // rather than any Map, and callers cast to that exact type.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getHashMap(param)).flatMap(new Function<Observable<BaseEntity<HashMap<String, String>>>, ObservableSource<BaseEntity<HashMap<String, String>>>>() {
            @Override
            public ObservableSource<BaseEntity<HashMap<String, String>>> apply(@NonNull Observable<BaseEntity<HashMap<String, String>>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable payCheckOut(String param, PayCheckOutReq req) {
        // Emits a bare Map<String, String> with no BaseEntity wrapper, which sets it apart from
        // most other request-body methods here, such as checkBalance or submitBFOrder.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).checkOutPay(param, req)).flatMap(new Function<Observable<Map<String, String>>, ObservableSource<Map<String, String>>>() {
            @Override
            public ObservableSource<Map<String, String>> apply(@NonNull Observable<Map<String, String>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryOrderPage(String param) {
        // Calls getOrderPageDetail, not getOrderPage, which queryOrderResult uses, and emits
        // BaseEntity<OrderPage>.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getOrderPageDetail(param)).flatMap(new Function<Observable<BaseEntity<OrderPage>>, ObservableSource<BaseEntity<OrderPage>>>() {
            @Override
            public ObservableSource<BaseEntity<OrderPage>> apply(@NonNull Observable<BaseEntity<OrderPage>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable checkStatus(String param) {
        // Emits a bare Status from getStatusAlt.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatusAlt(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable verifyStatus(String param) {
        // Emits a bare Status from getStatusAlt2. refreshStatus makes its own call to
        // getStatusAlt2, so changing the service method here does not change refreshStatus.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatusAlt2(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    // Uses the same service call as verifyStatus.
    @Override
    public Observable refreshStatus(String param) {
        // Each call builds a new Observable from a new service call, so results from this method
        // and verifyStatus are never shared.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatusAlt2(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<User>> queryUser(String param) {
        // Typed as BaseEntity<User>, so callers need no cast; the element comes from
        // getUserDetails.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getUserDetails(param)).flatMap(new Function<Observable<BaseEntity<User>>, ObservableSource<BaseEntity<User>>>() {
            @Override
            public ObservableSource<BaseEntity<User>> apply(@NonNull Observable<BaseEntity<User>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<UserEarnings>> queryUserEarnings(String param) {
        // Emits BaseEntity<UserEarnings>, where UserEarnings is imported from the ui.activity
        // package rather than model.entity like the other element types.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getUserEarnings(param)).flatMap(new Function<Observable<BaseEntity<UserEarnings>>, ObservableSource<BaseEntity<UserEarnings>>>() {
            @Override
            public ObservableSource<BaseEntity<UserEarnings>> apply(@NonNull Observable<BaseEntity<UserEarnings>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryJsonResult(String param) {
        // Emits a Gson JsonObject from fetchJson, so the caller reads fields by name.
        // queryJsonData and queryJsonInfo emit the same type from fetchJsonAlt and fetchJsonAlt2.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).fetchJson(param)).flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable submitPhoneNumber(String param, PhoneNumber number) {
        // Sends the PhoneNumber body to updatePhoneNumber and emits BaseEntity<Status>.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).updatePhoneNumber(param, number)).flatMap(new Function<Observable<BaseEntity<Status>>, ObservableSource<BaseEntity<Status>>>() {
            @Override
            public ObservableSource<BaseEntity<Status>> apply(@NonNull Observable<BaseEntity<Status>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable applyCard(String param, ApplyCardOrderReq req) {
        // Takes the same ApplyCardOrderReq body as submitApplyCardOrder but calls postJson and
        // emits a raw JsonObject, so the caller parses the result itself.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).postJson(param, req)).flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable updateStatus(String param) {
        // Emits a bare Status from getStatusAlt3.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStatusAlt3(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryDistributeData(String param) {
        // Emits PageBaseEntitys<DistributeData> from getDistributeDataPage.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getDistributeDataPage(param)).flatMap(new Function<Observable<PageBaseEntitys<DistributeData>>, ObservableSource<PageBaseEntitys<DistributeData>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<DistributeData>> apply(@NonNull Observable<PageBaseEntitys<DistributeData>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable commitStatus(String param) {
        // Forwards to OrderApi.queryStatus, which is a different service method from getStatus,
        // the one this class's own queryStatus calls; both emit a bare Status.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).queryStatus(param)).flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
            @Override
            public ObservableSource<Status> apply(@NonNull Observable<Status> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryDistributeUserInfo(String param) {
        // Emits BaseEntity<DistributeUserInfo> from getDistributeUserInfo.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getDistributeUserInfo(param)).flatMap(new Function<Observable<BaseEntity<DistributeUserInfo>>, ObservableSource<BaseEntity<DistributeUserInfo>>>() {
            @Override
            public ObservableSource<BaseEntity<DistributeUserInfo>> apply(@NonNull Observable<BaseEntity<DistributeUserInfo>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryDistributeNumber(String param) {
        // Emits BaseEntity<DistributeNumber> from getDistributeNumber.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getDistributeNumber(param)).flatMap(new Function<Observable<BaseEntity<DistributeNumber>>, ObservableSource<BaseEntity<DistributeNumber>>>() {
            @Override
            public ObservableSource<BaseEntity<DistributeNumber>> apply(@NonNull Observable<BaseEntity<DistributeNumber>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryJsonData(String param) {
        // Emits a JsonObject from fetchJsonAlt.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).fetchJsonAlt(param)).flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryJsonInfo(String param) {
        // Emits a JsonObject from fetchJsonAlt2.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).fetchJsonAlt2(param)).flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryMemberVipData(String param) {
        // Emits BaseEntitys<MemberVipData> from getMemberVipData.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getMemberVipData(param)).flatMap(new Function<Observable<BaseEntitys<MemberVipData>>, ObservableSource<BaseEntitys<MemberVipData>>>() {
            @Override
            public ObservableSource<BaseEntitys<MemberVipData>> apply(@NonNull Observable<BaseEntitys<MemberVipData>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryStringResult(String param) {
        // Calls getStringAlt and is declared with a raw Observable, unlike queryStringData, which
        // calls getStringAlt2 and is typed as BaseEntity<String>.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStringAlt(param)).flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
            @Override
            public ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable queryBFNumberData(String param) {
        // Emits BaseEntitys<BFNumberData> behind a raw return type; queryBFNumberDataDetail and
        // queryBFNumberSearchTypes declare their element types and need no cast.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBfNumberData(param)).flatMap(new Function<Observable<BaseEntitys<BFNumberData>>, ObservableSource<BaseEntitys<BFNumberData>>>() {
            @Override
            public ObservableSource<BaseEntitys<BFNumberData>> apply(@NonNull Observable<BaseEntitys<BFNumberData>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<String>> submitBFOrder(String param, BFOrderReq req) {
        // Typed as BaseEntity<String>; the BFOrderReq body and param reach submitBfOrder
        // unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).submitBfOrder(param, req)).flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
            @Override
            public ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<String>> queryStringData(String param) {
        // Typed as BaseEntity<String>, from getStringAlt2.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getStringAlt2(param)).flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
            @Override
            public ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntitys<BFNumberDataDetail>> queryBFNumberDataDetail(String param) {
        // Typed as BaseEntitys<BFNumberDataDetail>, from getBfNumberDetail.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBfNumberDetail(param)).flatMap(new Function<Observable<BaseEntitys<BFNumberDataDetail>>, ObservableSource<BaseEntitys<BFNumberDataDetail>>>() {
            @Override
            public ObservableSource<BaseEntitys<BFNumberDataDetail>> apply(@NonNull Observable<BaseEntitys<BFNumberDataDetail>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntitys<BFNumberSearchType>> queryBFNumberSearchTypes(String param) {
        // Typed as BaseEntitys<BFNumberSearchType>, from getBfNumberSearchTypes.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBfNumberSearchTypes(param)).flatMap(new Function<Observable<BaseEntitys<BFNumberSearchType>>, ObservableSource<BaseEntitys<BFNumberSearchType>>>() {
            @Override
            public ObservableSource<BaseEntitys<BFNumberSearchType>> apply(@NonNull Observable<BaseEntitys<BFNumberSearchType>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<PageBaseEntitys<BFOrderData>> queryBFOrderPage(String param) {
        // Typed as PageBaseEntitys<BFOrderData>, from getBfOrderPage; queryBFOrderDetail emits a
        // single BFOrderDetailData in a BaseEntity instead.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBfOrderPage(param)).flatMap(new Function<Observable<PageBaseEntitys<BFOrderData>>, ObservableSource<PageBaseEntitys<BFOrderData>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<BFOrderData>> apply(@NonNull Observable<PageBaseEntitys<BFOrderData>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<Boolean>> queryBooleanResult(String param) {
        // Typed as BaseEntity<Boolean>, from checkBoolean; since the Boolean is boxed, callers
        // unboxing it need it to be non-null.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).checkBoolean(param)).flatMap(new Function<Observable<BaseEntity<Boolean>>, ObservableSource<BaseEntity<Boolean>>>() {
            @Override
            public ObservableSource<BaseEntity<Boolean>> apply(@NonNull Observable<BaseEntity<Boolean>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<BFOrderDetailData>> queryBFOrderDetail(String param) {
        // Typed as BaseEntity<BFOrderDetailData>, from getBfOrderDetail.
        return Observable.just(mRepositoryManager.obtainRetrofitService(OrderApi.class).getBfOrderDetail(param)).flatMap(new Function<Observable<BaseEntity<BFOrderDetailData>>, ObservableSource<BaseEntity<BFOrderDetailData>>>() {
            @Override
            public ObservableSource<BaseEntity<BFOrderDetailData>> apply(@NonNull Observable<BaseEntity<BFOrderDetailData>> listObservable) throws Exception {
                return listObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntity<HasRechargeByCrmData>> queryHasRechargeByCrm(String param) {
        // Every method from here to the end returns the service Observable directly and declares
        // its element type, so callers need no cast. Unlike the just-wrapped methods, a null from
        // the service is passed back as null instead of throwing.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getHasRechargeByCrm(param);
    }

    @Override
    public Observable<BaseEntity<HasXJRechargeData>> queryHasXJRecharge(String param) {
        // Returns getHasXjRecharge's Observable of BaseEntity<HasXJRechargeData> directly.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getHasXjRecharge(param);
    }

    @Override
    public Observable<BaseEntity<RechargeTradeByCrmData>> rechargeTradeByCrm(String param, RechargeTradeByCrmReq req) {
        // Passes the RechargeTradeByCrmReq body and param to submitRechargeTrade and returns its
        // Observable of BaseEntity<RechargeTradeByCrmData> directly.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).submitRechargeTrade(param, req);
    }

    @Override
    public Observable<BaseEntity<RechargePayByCrmData>> rechargePayByCrm(String param) {
        // Returns getRechargePayByCrm's Observable of BaseEntity<RechargePayByCrmData> directly.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getRechargePayByCrm(param);
    }

    @Override
    public Observable<BaseEntity<QueryPayStatusData>> queryPayStatus(String param) {
        // Returns getQueryPayStatus's Observable of BaseEntity<QueryPayStatusData> directly.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getQueryPayStatus(param);
    }

    @Override
    public Observable<BaseEntitys<OrderPhone>> queryOrderPhones(String param) {
        // Returns getOrderPhones's Observable of BaseEntitys<OrderPhone> directly.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getOrderPhones(param);
    }

    @Override
    public Observable<BaseEntity> checkCode(String param, CheckCodeReq req) {
        // The element is a raw BaseEntity with no type argument, so any payload read from it needs
        // its own cast; the CheckCodeReq body goes to verifyCheckCode unchanged.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).verifyCheckCode(param, req);
    }

    @Override
    public Observable<BaseEntitys2<Equity>> queryEquities(String param) {
        // Returns getEquities's Observable of BaseEntitys2<Equity> directly; BaseEntitys2 is the
        // only use of that wrapper in this class.
        return mRepositoryManager.obtainRetrofitService(OrderApi.class).getEquities(param);
    }
}
