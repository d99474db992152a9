package com.tortanor.commissionagent.presenter;

import android.widget.EditText;

import android.net.Uri;
import android.view.View;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tortanor.commissionagent.contract.order.OrderContract;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.ApplyCardOrderReq;
import com.tortanor.commissionagent.model.entity.BalanceCheck;
import com.tortanor.commissionagent.model.entity.CheckCodeReq;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.OrderPhone;
import com.tortanor.commissionagent.model.entity.PortraitComparisonReq;
import com.tortanor.commissionagent.model.entity.BFNumberDataDetail;
import com.tortanor.commissionagent.model.entity.BFNumberReq;
import com.tortanor.commissionagent.model.entity.BFNumberSearchType;
import com.tortanor.commissionagent.model.entity.BFOrderDetailData;
import com.tortanor.commissionagent.model.entity.BFOrderListReq;
import com.tortanor.commissionagent.model.entity.BFOrderReq;
import com.tortanor.commissionagent.model.entity.DistributeData;
import com.tortanor.commissionagent.model.entity.DistributeNumber;
import com.tortanor.commissionagent.model.entity.DistributeUserInfo;
import com.tortanor.commissionagent.model.entity.OrderDistributePageReq;
import com.tortanor.commissionagent.model.entity.RefreshDistributePage;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.AppData;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.Equity;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.model.entity.RechargeOption;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.model.entity.HasRechargeByCrmData;
import com.tortanor.commissionagent.model.entity.HasXJRechargeData;
import com.tortanor.commissionagent.model.entity.MemberVipData;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.PayCheckOutReq;
import com.tortanor.commissionagent.model.entity.PayTokenStatus;
import com.tortanor.commissionagent.model.entity.QueryPayStatusData;
import com.tortanor.commissionagent.model.entity.RechargePayByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmData;
import com.tortanor.commissionagent.model.entity.RechargeTradeByCrmReq;
import com.tortanor.commissionagent.ui.activity.UserEarnings;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.c;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * The presenter of the business screens: orders, payments, cards, recharge, numbers, dispatched
 * orders and earnings. Its requests go through OrderModel; each result reaches the screen through
 * one of the callbacks below. The view is an activity or a fragment, so the screen is rootView.d().
 */
public class OrderPresenter extends AppPresenter<OrderContract> {
    public UserRepository userStore = new UserRepository();

    /**
     * rxErrorHandler is set afterwards (OrderPresenterMembersInjector).
     */
    public OrderPresenter(OrderContract model, c rootView) {
        super(model, rootView);
    }

    public OrderPresenter(OrderContract model, c rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView, rxErrorHandler);
    }

    /**
     * One result.
     */
    public interface ResultCallback<T> {
        /**
         * The presenter calls this; it hands on to onSuccess unless overridden.
         */
        default void onResult(T result) {
            onSuccess(result);
        }

        default void onSuccess(T result) {
        }
    }

    /**
     * A list.
     */
    public interface ListCallback<T> {
        /**
         * The presenter calls this; it hands on to onSuccess unless overridden.
         */
        default void onListResult(List<T> list) {
            onSuccess(list);
        }

        default void onSuccess(List<T> list) {
        }
    }

    public interface ListResultCallback<T> {
        void onListResult(List<T> list);
    }

    /**
     * The key/value reply of a form request.
     */
    public interface MapCallback {
        void onMapResult(Map<String, String> result);
    }

    /**
     * The result of a customer's ID check.
     */
    public interface CheckCustomCallback<T> {
        void onResult(T result);
    }

    // --- start and login ---

    // --- account: register, passwords, settings ---

    // --- home, menus and web ---

    /**
     * Asks for the id of the order the user may start next (sent later as preOrderId) and keeps
     * it in AppData.
     */
    public void createPreOrder() {
        Observable<BaseEntity<String>> id = model.queryStringResult("https://openapi.backend.example/telecom-service/order/createPreOrder?token=" + token());
        request(id, null, reply -> {
            AppDataRepository repository = new AppDataRepository();
            AppData appData = repository.getAppData();
            appData.realmSet$preOrderId(reply.data);
            repository.updateAppData(appData);
        });
    }

    /**
     * The phone recharge amounts on offer, each with the price charged for it.
     */
    public void getRechargeOptions(final ListCallback<RechargeOption> callback) {
        Observable<BaseEntitys<RechargeOption>> options = model.queryRechargeOptions("https://openapi.backend.example/telecom-service/recharge/getRechargeOptions?token=" + token());
        request(options, null, reply -> callback.onListResult(reply.data));
    }

    // --- notices ---

    // --- me tab and agent lists ---

    /**
     * The user's own earnings over the window the offset names ("0" today, "-1" yesterday, "7"
     * and "30" the last days): UserEarnings with the telecom and add-on sums in name and amount,
     * their counts in time and type.
     */
    public void getUserProfit(String offset, ResultCallback<UserEarnings> callback) {
        request(model.queryUserEarnings("/telecom-service/profit/getUserProfit?token=" + token() + "&offset=" + offset), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * The same for the earnings the user's distributors bring in.
     */
    public void getExtensionProfit(String offset, ResultCallback<UserEarnings> callback) {
        request(model.queryUserEarnings("/telecom-service/profit/getExtensionProfit?token=" + token() + "&offset=" + offset), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * All the user's earnings, as an amount.
     */
    public void getCountProfit(ResultCallback<String> callback) {
        request(model.queryStringResult("/telecom-service/profit/getCountProfit?token=" + token()), null,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    // --- real-name verification ---

    // --- ID card readers and checks ---

    /**
     * How many more cards the ID read into the request may open ("five numbers per ID card"):
     * CheckIdcardInfoResult.data, with the server's message when none is left.
     */
    public void checkIdcardInfo(ApplyCardOrderReq req, PromptDialog dialog, final ResultCallback<CheckIdcardInfoResult> callback) {
        req.token = token();
        request(model.checkIdcardInfo("https://openapi.backend.example/telecom-service/order/checkIdcardInfo?token=" + token(), req), dialog,
                reply -> callback.onResult(((BaseEntity<CheckIdcardInfoResult>) reply).data));
    }

    /**
     * The same count for a typed ID number, with the numbers already opened on it (content).
     */
    public void checkCustomByIdCard(String idcardCode, PromptDialog dialog, final ResultCallback<CheckIdcardInfoResult> callback) {
        request(model.queryIdcardInfo("https://openapi.backend.example/telecom-service/order/getIdcardInfo?token=" + token() + "&idcardCode=" + idcardCode), dialog,
                reply -> callback.onResult(((BaseEntity<CheckIdcardInfoResult>) reply).data));
    }

    // --- SIM order flow ---

    private static final String ORDER_API = "https://openapi.backend.example/telecom-service/";

    /**
     * As request, but every reply reaches onReply whatever its status: the screen reads the status
     * itself. A failed request shows its error and dismisses the dialog.
     */
    private <R> void requestRaw(Observable<R> observable, final PromptDialog dialog, final Consumer<R> onReply) {
        AppUtils.subscribeNoLoading(observable, rootView, new ErrorHandleSubscriber<R>(rxErrorHandler) {
            @Override
            public void onNext(R reply) {
                try {
                    onReply.accept(reply);
                } catch (Exception e) {
                    throw Exceptions.propagate(e);
                }
            }

            @Override
            public void onError(Throwable t) {
                if (dialog != null) {
                    dialog.dismissImmediately();
                }
                AppUtils.handleError(rootView.d(), t, dialog);
            }
        });
    }

    private String preOrderId() {
        return new AppDataRepository().getAppData().realmGet$preOrderId();
    }

    /**
     * Opens a pre-order for the order form and keeps its id (AppData.preOrderId), which the
     * number lists, the portrait check and the order carry. productId and callback may be null.
     */
    public void prepareOrder(String productId, final ResultCallback<String> callback, PromptDialog dialog) {
        request(model.queryStringResult(ORDER_API + "order/createPreOrder?token=" + token() + (productId == null ? "" : "&productId=" + productId)), dialog, reply -> {
            AppDataRepository repository = new AppDataRepository();
            AppData appData = repository.getAppData();
            appData.realmSet$preOrderId(((BaseEntity<String>) reply).data);
            repository.updateAppData(appData);
            if (callback != null) {
                callback.onResult(appData.realmGet$preOrderId());
            }
        });
    }

    /**
     * The package with its combo and the attachments that lay out the order form.
     */
    public void getGiftPacket(String productId, PromptDialog dialog, final ResultCallback<GiftPacket> callback) {
        request(model.queryGiftPacket(ORDER_API + "product/getProductById?id=" + productId, token()), dialog,
                reply -> callback.onResult(reply.data));
    }

    /**
     * Status.data "true" when the package offers numbers from the agent's group pool.
     */
    public void checkHasGroup(final ResultCallback<Status> callback, String productId) {
        request(model.checkStatus(ORDER_API + "phoneNum/checkHasGroup?token=" + token() + "&productId=" + productId), null,
                reply -> callback.onResult((Status) reply));
    }

    /**
     * Status.data "true" when the package offers numbers from the platform pool.
     */
    public void checkHasPlatform(final ResultCallback<Status> callback, String productId) {
        request(model.verifyStatus(ORDER_API + "phoneNum/checkHasPlatform?token=" + token() + "&productId=" + productId), null,
                reply -> callback.onResult((Status) reply));
    }

    /**
     * Gives a group number (which has no id yet) its id in the pool: Status.id.
     */
    public void savePhoneNumByGroup(final ResultCallback<Status> callback, PhoneNumber number) {
        request(model.submitPhoneNumber(ORDER_API + "phoneNum/savePhoneNumByGroup?token=" + token(), number), null,
                reply -> callback.onResult(((BaseEntity<Status>) reply).data));
    }

    /**
     * Locks the number for this agent. The callback gets the reply's status and message either way:
     * the row marks a refused number itself.
     */
    public void setPhoneNumInUse(String productId, PhoneNumber number, final ResultCallback<Status> callback) {
        requestRaw(model.submitPhoneNumber(ORDER_API + "phoneNum/setPhoneNumInUse?token=" + token() + "&productId=" + productId, number), null, reply -> {
            BaseEntity<Status> entity = (BaseEntity<Status>) reply;
            Status status = entity.data == null ? new Status() : entity.data;
            status.status = entity.status;
            status.message = entity.message;
            callback.onResult(status);
        });
    }

    /**
     * Checks the UIM for the chosen number. A refused UIM shows the message and empties the field.
     */
    public void checkUim(final EditText uimText, String uim, String phone, String productId, final ResultCallback<Status> callback) {
        requestRaw(model.confirmStatus(ORDER_API + "uim/checkUim?token=" + token() + "&uim=" + uim.trim() + "&phone=" + phone + "&productId=" + productId), null, reply -> {
            Status status = (Status) reply;
            if (status.status == 1) {
                callback.onResult(status);
            } else {
                rootView.d().showToast(status.message);
                uimText.setText("");
            }
        });
    }

    /**
     * The package's equity groups, each with the number of items to choose.
     */
    public void queryEquityList(String productId, final ResultCallback<List<Equity>> callback) {
        request(model.queryEquities(ORDER_API + "equity/getEquities?token=" + token() + "&productId=" + productId), null,
                reply -> callback.onResult(reply.data == null ? new ArrayList<>() : reply.data));
    }

    /**
     * Compares the customer's photos with the card read. The callback gets the whole reply: a
     * refusal (status not 1) counts as a failed comparison.
     */
    public void portraitComparison(PortraitComparisonReq req, PromptDialog dialog, final ResultCallback<BaseEntity<BalanceCheck>> callback) {
        req.preOrderId = preOrderId();
        requestRaw(model.comparePortrait(ORDER_API + "order/comparePortrait?token=" + token(), req), dialog,
                reply -> callback.onResult((BaseEntity<BalanceCheck>) reply));
    }

    /**
     * The front and back images composed from the card read (regions 850*), as image URLs.
     */
    public void getComposeImg(ApplyCardOrderReq req, final ResultCallback<ComposeImg> callback) {
        request(model.applyCard(ORDER_API + "order/composeImg?token=" + token(), req), null,
                reply -> callback.onResult(new Gson().fromJson(((JsonObject) reply).get("data"), ComposeImg.class)));
    }

    /**
     * Submits the order with its signature (key); Status.id is the new trade id. The form may
     * submit again once the reply or the failure is in.
     */
    public void createOrder(final ApplyCardFragment fragment, CashierData cashierData, ApplyCardOrderReq req, PromptDialog dialog, final ResultCallback<Status> callback) {
        req.token = token();
        req.preOrderId = preOrderId();
        request(model.submitApplyCardOrder(ORDER_API + "order/createOrder?token=" + token(), req), dialog,
                reply -> callback.onResult(((BaseEntity<Status>) reply).data), () -> fragment.submitting = false);
    }

    // --- broadband and addresses ---

    // --- prepaid, portability, instalments ---

    /**
     * A path of the backend's telecom service with the token added.
     */
    private String telecom(String path) {
        return "/telecom-service/" + path + (path.contains("?") ? "&" : "?") + "token=" + token();
    }

    /**
     * The packages a product request answers, handed to the screen as a list.
     */
    private void loadPackets(String path, final ListCallback<GiftPacket> callback) {
        request(model.queryGiftPacketList(telecom(path)), listDialog, reply -> callback.onListResult(((BaseEntitys<GiftPacket>) reply).data));
    }

    /**
     * The prepaid packages of a pre-made card, each carrying the card's UIM as its first attached
     * item's code.
     */
    public void getPrefabricatedCard(String phone, ListCallback<GiftPacket> callback) {
        loadPackets("product/getPrefabricatedCard?phone=" + phone, callback);
    }

    /**
     * Keeps the instalment list's adapter, refresh layout and dialog; getOrangeStagingProduct
     * shows its loading on that dialog.
     */
    public void loadPromotions(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    public void getOrangeStagingProduct(final ListResultCallback<GiftPacket> callback) {
        request(model.queryGiftPacketList(telecom("product/getOrangeStagingProduct")), listDialog,
                reply -> callback.onListResult(((BaseEntitys<GiftPacket>) reply).data));
    }

    /**
     * Checks the number-portability authorisation code the customer got by SMS.
     */
    public void checkCustomAuthCode(CheckCodeReq request, final ResultCallback<BaseEntity> callback) {
        request.token = token();
        request(model.checkCode(telecom("portability/checkAuthCode"), request), null, callback::onResult);
    }

    /**
     * The numbers the customer holds under that ID card, after an accepted authorisation.
     */
    public void queryOrderPhoneNumber(final ListCallback<OrderPhone> callback, String preOrderId, String indentNbr, String phoneNumber) {
        request(model.queryOrderPhones(telecom("portability/getOrderPhones?preOrderId=" + preOrderId + "&indentNbr=" + indentNbr + "&phoneNumber=" + phoneNumber)), null,
                reply -> callback.onListResult(reply.data));
    }

    // --- secondary cards, add-ons, network groups ---

    /**
     * Checks the customer's ID card for business on an existing line: how many more cards the
     * card may hold (data), refused when the line belongs to another card.
     */
    public void checkCustom(ApplyCardOrderReq request, PromptDialog dialog, final ResultCallback<CheckIdcardInfoResult> callback) {
        request(model.checkIdcardInfo(telecom("order/checkCustom"), request), dialog,
                reply -> callback.onResult(((BaseEntity<CheckIdcardInfoResult>) reply).data));
    }

    public void checkCustom(ApplyCardOrderReq request, PromptDialog dialog, final CheckCustomCallback<CheckIdcardInfoResult> callback) {
        checkCustom(request, dialog, new ResultCallback<CheckIdcardInfoResult>() {
            @Override
            public void onResult(CheckIdcardInfoResult result) {
                callback.onResult(result);
            }
        });
    }

    /**
     * Checks a secondary card's customer (balance of the lines on that ID card, and the photos).
     * The screen reads the whole reply, whatever its status: returnStatus 2 asks it to poll again.
     */
    public void checkBalance(PortraitComparisonReq request, final PromptDialog dialog, final ResultCallback<BaseEntity<BalanceCheck>> callback) {
        AppUtils.subscribeNoLoading(model.comparePortrait(telecom("viceCard/checkBalance"), request), rootView, new ErrorHandleSubscriber<BaseEntity<BalanceCheck>>(rxErrorHandler) {
            @Override
            public void onNext(BaseEntity<BalanceCheck> reply) {
                callback.onResult(reply);
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.d(), t, dialog);
            }
        });
    }

    /**
     * The packages a line can take: a secondary card, broadband on a mobile (queryType 2) or fixed
     * (4) line, whole-house WiFi. None for a number the server does not know.
     */
    public void queryByAddViceCard(String phone, ListCallback<GiftPacket> callback) {
        loadPackets("product/getViceCardProduct?phone=" + phone, callback);
    }

    public void queryByAddBroadband(String phone, String queryType, ListCallback<GiftPacket> callback) {
        loadPackets("product/getAddBroadbandProduct?phone=" + phone + "&queryType=" + queryType, callback);
    }

    public void queryWholeHouseWifi(String phone, ListCallback<GiftPacket> callback) {
        loadPackets("product/getWholeHouseWifiProduct?phone=" + phone, callback);
    }

    /**
     * A network-group product list; url is the product path ending in "token=".
     */
    public void getGiftPacketList(ListCallback<GiftPacket> callback, String url) {
        request(model.queryGiftPacketList(url + token()), null, reply -> callback.onListResult(((BaseEntitys<GiftPacket>) reply).data));
    }

    // --- SIM replacement ---

    private static final String EXCHANGE = "https://openapi.backend.example/telecom-service/exchangeCard/";

    /**
     * The portrait check of the customer whose number is replaced (the number must be the ID
     * holder's): BalanceCheck.returnStatus 2 while it runs (ask again with orderId = result), then
     * 1 passed or 0 low.
     */
    public void fillCardCheckBalance(ApplyCardOrderReq req, PromptDialog dialog, ResultCallback<BalanceCheck> callback) {
        request(model.checkBalance(EXCHANGE + "checkBalance?token=" + token(), req), dialog,
                reply -> callback.onResult(((BaseEntity<BalanceCheck>) reply).data));
    }

    /**
     * Saves the replacement (req.checkHead the passed check) with its new UIM from the agent's
     * stock; the record (id, amount) waits unpaid for the cashier.
     */
    public void saveFillCard(ApplyCardOrderReq req, ResultCallback<ExchangeCard> callback) {
        request(model.exchangeCard(EXCHANGE + "saveFillCard?token=" + token(), req), null,
                reply -> callback.onResult(((BaseEntity<ExchangeCard>) reply).data));
    }

    // --- lucky numbers ---

    /**
     * The number grid that queryPhoneNumList fills.
     */
    public void initNumberList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (indexNO) of the numbers on sale that match the search.
     */
    public void queryPhoneNumList(boolean loadMore, BFNumberReq request) {
        loadPage(loadMore, model.queryBFNumberData("/telecom-service/bfNumber/getNumbers?token=" + request.token + "&indexNO=" + request.indexNO
                + "&provinceCode=" + request.provinceCode + "&cityCode=" + request.cityCode + "&feature=" + Uri.encode(request.feature)
                + "&pattern=" + Uri.encode(request.pattern) + "&notNum=" + request.notNum + "&operator=" + request.operator
                + "&startPrice=" + request.startPrice + "&endPrice=" + request.endPrice
                + "&startLowConsume=" + request.startLowConsume + "&endLowConsume=" + request.endLowConsume));
    }

    /**
     * The number rules (features) of the numbers on sale.
     */
    public void querySearchTypes(ListCallback<BFNumberSearchType> callback) {
        request(model.queryBFNumberSearchTypes("/telecom-service/bfNumber/getSearchTypes?token=" + token()), null,
                reply -> callback.onListResult(reply.data));
    }

    /**
     * The combos the number can be ordered with; none when it is no longer on sale.
     */
    public void queryPhoneCombo(ListCallback<BFNumberDataDetail> callback, String mobileNumber) {
        request(model.queryBFNumberDataDetail("/telecom-service/bfNumber/getCombos?token=" + token() + "&mobileNumber=" + mobileNumber), null,
                reply -> callback.onListResult(reply.data));
    }

    /**
     * The id an order names the number by.
     */
    public void queryPhoneId(ResultCallback<String> callback, String mobileNumber) {
        request(model.queryStringData("/telecom-service/bfNumber/getPhoneId?token=" + token() + "&mobileNumber=" + mobileNumber), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * Orders the number with the combo to the address; the order's id comes back for the cashier.
     */
    public void saveBeautifulTrade(ResultCallback<String> callback, BFOrderReq request) {
        request.token = token();
        request(model.submitBFOrder("/telecom-service/bfOrder/submit?token=" + token(), request), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * The order list that queryBeautifulTrade fills.
     */
    public void bindViews(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page of the user's number orders in the state the tab names ("0" all).
     */
    public void queryBeautifulTrade(boolean loadMore, BFOrderListReq request) {
        loadPage(loadMore, model.queryBFOrderPage("/telecom-service/bfOrder/getOrderPage?token=" + request.token + "&indexNO=" + request.indexNO
                + "&status=" + request.status));
    }

    public void queryBeautifulTradeDetail(String tradeId, ResultCallback<BFOrderDetailData> callback) {
        request(model.queryBFOrderDetail("/telecom-service/bfOrder/getOrderDetail?token=" + token() + "&id=" + tradeId), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * Cancels an unpaid order; true once it is cancelled.
     */
    public void tradeToCancel(String id, ResultCallback<Boolean> callback) {
        request(model.queryBooleanResult("/telecom-service/bfOrder/cancel?token=" + token() + "&id=" + id), null,
                reply -> callback.onResult(reply.data));
    }

    // --- dispatched orders ---

    private static final String DISPATCH = "/pay-service/pd/";

    public void queryTradeNum(ResultCallback<DistributeNumber> callback) {
        request(model.queryDistributeNumber(DISPATCH + "queryTradeNum?token=" + token()), null,
                reply -> callback.onResult(((BaseEntity<DistributeNumber>) reply).data));
    }

    /**
     * The agent's receiving switch (hasOpen), range and position.
     */
    public void queryPdUser(ResultCallback<DistributeUserInfo> callback) {
        request(model.queryDistributeUserInfo(DISPATCH + "queryPdUser?token=" + token()), null,
                reply -> callback.onResult(((BaseEntity<DistributeUserInfo>) reply).data));
    }

    public void openReceipt(ResultCallback<Status> callback) {
        request(model.updateStatus(DISPATCH + "openReceipt?token=" + token()), null, reply -> callback.onResult((Status) reply));
    }

    public void closeReceipt(ResultCallback<Status> callback) {
        request(model.updateStatus(DISPATCH + "closeReceipt?token=" + token()), null, reply -> callback.onResult((Status) reply));
    }

    /**
     * The agent's orders in the states given ("1,3"), those whose number holds tradeNo (null: all).
     */
    public void queryDispatchTrade(ListCallback<DistributeData> callback, String tradeNo, String status) {
        request(model.queryDistributeData(DISPATCH + "queryTradePage?token=" + token() + "&status=" + status
                + (tradeNo == null ? "" : "&tradeNo=" + Uri.encode(tradeNo))), null,
                reply -> callback.onListResult(((PageBaseEntitys<DistributeData>) reply).dataList));
    }

    /**
     * The pending orders within the agent's range of the position, for the map.
     */
    public void queryPdTrade(ListCallback<DistributeData> callback, String longitude, String latitude) {
        request(model.queryDistributeData(DISPATCH + "queryPdTrade?token=" + token() + "&longitude=" + longitude + "&latitude=" + latitude), null,
                reply -> callback.onListResult(((PageBaseEntitys<DistributeData>) reply).dataList));
    }

    /**
     * Takes the pending order the map shows: its marker and window go.
     */
    public void receiptTrade(Marker marker, String id, View window, String longitude, String latitude) {
        changeDispatch("receiptTrade?id=" + id + "&longitude=" + longitude + "&latitude=" + latitude, () -> {
            marker.remove();
            window.setVisibility(View.GONE);
        });
    }

    /**
     * The history list that refreshDistributePage fills.
     */
    public void bindDistributeList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (index) of the agent's orders in the request's states ("": all), by tradeNo.
     */
    public void refreshDistributePage(boolean loadMore, OrderDistributePageReq request) {
        loadPage(loadMore, model.queryDistributeData(DISPATCH + "queryTradePage?token=" + request.token + "&status=" + request.status
                + "&tradeNo=" + Uri.encode(request.tradeNo) + "&indexNO=" + request.index));
    }

    /**
     * The agent calls the customer: the order turns contacted.
     */
    public void contactCustomerByPhone(String id, String phone) {
        changeDispatch("contactCustomer?id=" + id, null);
    }

    /**
     * As contactCustomerByPhone, before the business is handled: the listener then runs.
     */
    public void contactCustomerWithListener(String id, View.OnClickListener listener) {
        changeDispatch("contactCustomer?id=" + id, () -> listener.onClick(null));
    }

    /**
     * Holds the order with the agent's remark until the time given.
     */
    public void stayTrade(String id, String remark, String receiptScheduledTime) {
        changeDispatch("stayTrade?id=" + id + "&receiptRemark=" + Uri.encode(remark) + "&receiptScheduledTime=" + Uri.encode(receiptScheduledTime), null);
    }

    /**
     * Hands the order on to one of the agent's distributors (user name).
     */
    public void transferTrade(String id, String contractPhone) {
        changeDispatch("transferTrade?id=" + id + "&contractPhone=" + Uri.encode(contractPhone), null);
    }

    public void backTrade(String id, String reason) {
        changeDispatch("backTrade?id=" + id + "&reason=" + Uri.encode(reason), null);
    }

    /**
     * A change to a dispatched order: the reply's message shows, then (after the step given) the
     * lists reload.
     */
    private void changeDispatch(String pathAndQuery, Runnable then) {
        request(model.updateStatus(DISPATCH + pathAndQuery + "&token=" + token()), null, reply -> {
            rootView.d().showToast(((Status) reply).message);
            if (then != null) {
                then.run();
            }
            EventBus.getDefault().post(new RefreshDistributePage());
        });
    }

    // --- recharge and withdrawal ---

    private static final String RECHARGE = "https://openapi.backend.example/telecom-service/recharge/";

    private static final String PAY = "https://openapi.payment.example/pay-service/";

    /**
     * The member products (parentId null), or the combos of the one with this id.
     */
    public void getMemberRechargeOptions(ListCallback<MemberVipData> callback, String parentId) {
        request(model.queryMemberVipData(RECHARGE + "getMemberVipList?token=" + token() + (parentId == null ? "" : "&parentId=" + parentId)), null,
                reply -> callback.onListResult(((BaseEntitys<MemberVipData>) reply).data));
    }

    public void hasRechargeByCrm(String mobile, ResultCallback<HasRechargeByCrmData> callback) {
        request(model.queryHasRechargeByCrm(RECHARGE + "hasRechargeByCrm?token=" + token() + "&mobile=" + mobile), null,
                reply -> callback.onResult(reply.data));
    }

    public void xjRecharge(String mobile, ResultCallback<HasXJRechargeData> callback) {
        request(model.queryHasXJRecharge(RECHARGE + "getXjRecharge?token=" + token() + "&mobile=" + mobile), null,
                reply -> callback.onResult(reply.data));
    }

    public void rechargeTradeByCrm(RechargeTradeByCrmReq req, ResultCallback<RechargeTradeByCrmData> callback) {
        request(model.rechargeTradeByCrm(RECHARGE + "rechargeTradeByCrm?token=" + token(), req), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * The pay page (HTML) of a CRM recharge.
     */
    public void rechargePayByCrm(String id, ResultCallback<RechargePayByCrmData> callback) {
        request(model.rechargePayByCrm(RECHARGE + "rechargePayByCrm?token=" + token() + "&id=" + id), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * Whether a CRM recharge is paid (data.hasPay 1); the screen polls it.
     */
    public void queryPayStatus(String id, ResultCallback<BaseEntity<QueryPayStatusData>> callback) {
        request(model.queryPayStatus(RECHARGE + "queryPayStatus?token=" + token() + "&id=" + id), null, callback::onResult);
    }

    /**
     * The content of the agent's recharge promotion QR code.
     */
    public void getRechargeQr(ResultCallback<String> callback) {
        request(model.queryStringResult(RECHARGE + "getRechargeQr?token=" + token()), null,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    /**
     * Makes the recharge of data.mobile (an option's amount, or a member product's price with its
     * productCode); it waits unpaid for the cashier. Status.id is its id.
     */
    public void rechargeMobile(CashierData data, PromptDialog dialog, ResultCallback<Status> callback) {
        request(model.commitStatus(RECHARGE + "createRecharge?token=" + token() + "&mobile=" + data.mobile + "&amount=" + data.amount
                + "&accountType=" + data.accountType + (data.productCode == null ? "" : "&productCode=" + data.productCode)), dialog,
                reply -> callback.onResult((Status) reply));
    }

    /**
     * Exchanges the code WeChat handed the app for the WeChat account: openid, unionid, nickname.
     */
    public void getWxAuth(String code, PromptDialog dialog, MapCallback callback) {
        request(model.queryParamMap(PAY + "wx/getWxAuth?token=" + token() + "&code=" + code), dialog,
                reply -> callback.onMapResult(((BaseEntity<HashMap<String, String>>) reply).data));
    }

    /**
     * Binds the WeChat account to the agent: withdrawals go there.
     */
    public void bindWxApp(String openid, String unionid, String nickname, PromptDialog dialog, MapCallback callback) {
        request(model.queryParamMap(PAY + "wx/bindWxApp?token=" + token() + "&openid=" + openid + "&unionid=" + unionid + "&nickname=" + nickname), dialog,
                reply -> callback.onMapResult(((BaseEntity<HashMap<String, String>>) reply).data));
    }

    /**
     * Withdraws req.amount to the bound WeChat account with a pay token; the reply map holds
     * status and message.
     */
    public void cashOut(PayCheckOutReq req, PromptDialog dialog, MapCallback callback) {
        request(model.payCheckOut(PAY + "pay/cashOut?token=" + token(), req), dialog,
                reply -> callback.onMapResult((Map<String, String>) reply));
    }

    // --- cashier ---

    /**
     * The order the cashier is to pay, as the whole reply whatever its status: the cashier closes
     * unless it is an unpaid order (status 5).
     */
    public void getTradeDetailsRaw(String tradeId, ResultCallback<BaseEntity<OrderPage>> callback) {
        requestRaw(model.queryOrderPage("https://openapi.backend.example/telecom-service/trade/getTradeDetail?token=" + token() + "&id=" + tradeId), null, callback::onResult);
    }

    /**
     * Checks the pay password (data.pwd); a right one gives a pay token (PayTokenStatus.data), good
     * for one payment. A wrong one shows the server's message.
     */
    public void validatePayPassword(CashierData data, PromptDialog dialog, ResultCallback<? super PayTokenStatus> callback) {
        request(model.queryPayTokenStatus(PAY + "pay/getPayToken?token=" + data.token + "&pwd=" + Uri.encode(data.pwd)), dialog,
                reply -> callback.onResult((PayTokenStatus) reply));
    }

    /**
     * Reloads the user from the server (the balance after a payment) and stores it.
     */
    public void checkToken() {
        request(model.queryUser(token()), null, reply -> userStore.saveUser(reply.data, false));
    }

    /**
     * Whether the QR payment data.rechargeId is paid (Status.status 1), whatever the answer: the
     * screen polls until it is.
     */
    public void checkPay(ResultCallback<Status> callback, CashierData data) {
        requestRaw(model.checkStatus(PAY + "pay/checkPay?token=" + token() + "&id=" + data.rechargeId), null, reply -> callback.onResult((Status) reply));
    }

    // --- orders tab and UIM stock ---

    private static final String TRADE = "https://openapi.backend.example/telecom-service/trade/";

    /**
     * Keeps an order list (its adapter, refresh layout and dialog) for refreshOrderPage.
     */
    public void bindList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (req.indexNO, ten a page) of the user's orders of the categories req.types (the
     * comboTypes of a tab), in the state tab req.status (0 all), holding req.phoneNO and req.orderId.
     */
    private String tradePage(OrderPageReq req) {
        return TRADE + "getTradePage?token=" + token() + "&indexNO=" + req.indexNO + "&rows=10&status=" + req.status
                + "&types=" + (req.types == null ? "" : String.join(",", req.types)) + "&phoneNO=" + req.phoneNO + "&orderId=" + req.orderId;
    }

    /**
     * Loads that page into the bound list: a first page replaces the rows, a further one (loadMore)
     * is appended.
     */
    public void refreshOrderPage(boolean loadMore, OrderPageReq req) {
        loadPage(loadMore, model.queryOrderResult(tradePage(req)));
    }

    /**
     * The same page, handed to the callback.
     */
    public void getTrades(OrderPageReq req, PromptDialog dialog, BasePresenter.ListCallback<OrderPage> callback) {
        request(model.queryOrderResult(tradePage(req)), dialog, reply -> {
            List<OrderPage> rows = ((PageBaseEntitys<OrderPage>) reply).dataList;
            callback.onResult(rows == null ? new ArrayList<>() : rows);
        });
    }

    /**
     * One of the user's orders with all its details.
     */
    public void getTradeDetails(String orderId, ResultCallback<OrderPage> callback) {
        request(model.queryOrderPage(TRADE + "getTradeDetail?token=" + token() + "&id=" + orderId), null,
                reply -> callback.onResult(((BaseEntity<OrderPage>) reply).data));
    }

    /**
     * Cancels an unpaid order (it turns withdrawn); the callback runs once it is.
     */
    public void cancelTrade(String orderId, ResultCallback<Status> callback) {
        request(model.updateStatus(TRADE + "cancelTrade?token=" + token() + "&id=" + orderId), null,
                reply -> callback.onResult((Status) reply));
    }

    /**
     * Gives the card of this phone in a failed order a new UIM from the agent's stock.
     */
    public void updateUim(String orderId, String uim, String phone, ResultCallback<Status> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("id", orderId);
        body.put("uim", uim);
        body.put("phone", phone);
        request(model.submitParams(TRADE + "updateUim?token=" + token(), body), null,
                reply -> callback.onResult(((BaseEntity<Status>) reply).data));
    }

}
