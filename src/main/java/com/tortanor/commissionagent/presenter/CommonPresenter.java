package com.tortanor.commissionagent.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.AddressHost;
import com.tortanor.commissionagent.model.entity.ApplyCardOrderReq;
import com.tortanor.commissionagent.model.entity.BroadAddress;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressData;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressReq;
import com.tortanor.commissionagent.model.entity.HnBroadAddress;
import com.tortanor.commissionagent.model.entity.HuNanBroadAddress;
import com.tortanor.commissionagent.model.entity.SYBroadAddressReq;
import com.tortanor.commissionagent.model.entity.SyBroadAddress;
import com.tortanor.commissionagent.model.entity.Telephone;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectTelephoneActivity;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.contract.CommonContract;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.GroupPhoneNumberReq;
import com.tortanor.commissionagent.model.entity.PhoneHead;
import com.tortanor.commissionagent.model.entity.PhoneNumberReq;
import com.tortanor.commissionagent.model.entity.PromotionReq;
import com.tortanor.commissionagent.model.entity.AllCityData;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.model.entity.BFAddressSaveReq;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.DistributorReq;
import com.tortanor.commissionagent.model.entity.FaceCompareReq;
import com.tortanor.commissionagent.model.entity.FeedBackReq;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.HttpGetUpFileKey;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.Region;
import com.tortanor.commissionagent.model.entity.SelectRegion;
import com.tortanor.commissionagent.model.entity.ShopManagerReq;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.model.entity.SignImgReq;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.SelectRegionActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.fragment.RealNameNextFragment;
import com.tortanor.commissionagent.model.entity.OrderPageReq;
import com.tortanor.commissionagent.model.entity.ExchangeCard;
import com.tortanor.commissionagent.model.entity.UImManagerReq;
import com.tortanor.commissionagent.model.entity.UimReceiveResult;
import com.tortanor.commissionagent.util.AppConstants;
import com.tortanor.commissionagent.util.BitmapCallback;
import com.tortanor.commissionagent.util.FaceLiveHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.entity.Result;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.c;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * The presenter most screens share: addresses, regions, notices, agreements, uploads, SMS codes,
 * passwords, real-name checks and the paged lists. Its requests go through CommonModel; each result
 * reaches the screen through the callback the screen passes (mostly OrderPresenter's). The view is
 * an activity or a fragment, so the screen is rootView.d().
 */
public class CommonPresenter extends AppPresenter<CommonContract.Model> {
    public UserRepository userStore = new UserRepository();

    /**
     * The presenter's own loading dialog, over the view's screen.
     */
    public PromptDialog loadingDialog;

    public CommonPresenter(CommonContract.Model model, c rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView, rxErrorHandler);
        this.loadingDialog = new PromptDialog(rootView.d());
    }

    // --- start and login ---

    /**
     * Asks the server whether sign is the SHA-1 of a released build of the app; the answer goes to
     * the callback, and a refusal also shows the server's message.
     */
    public void checkPackSign(String sign, final OrderPresenter.ResultCallback<Boolean> callback) {
        String url = "https://openapi.backend.example/base-service/app/checkPackSign?sign=" + sign + "&token=" + token();
        request(model.queryBooleanFlag(url), null, reply -> {
            BaseEntity<Boolean> entity = (BaseEntity<Boolean>) reply;
            boolean valid = Boolean.TRUE.equals(entity.data);
            if (!valid && !StringUtil.isEmpty(entity.message)) {
                rootView.d().showToast(entity.message);
            }
            callback.onResult(valid);
        });
    }

    // --- account: register, passwords, settings ---

    /**
     * Asks for an SMS code to a number that is not registered yet, with the image code the user
     * typed and its key.
     */
    public void sendSmsCodeByPhone(String phone, String imgCode, String imgKey, PromptDialog dialog, OrderPresenter.MapCallback callback) {
        sendSms("register", phone, imgCode, imgKey, dialog, callback);
    }

    /**
     * Asks for an SMS code to the number of an account, with the image code the user typed and
     * its key.
     */
    public void sendSmsCode(String phone, String imgCode, String imgKey, PromptDialog dialog, OrderPresenter.MapCallback callback) {
        sendSms("account", phone, imgCode, imgKey, dialog, callback);
    }

    private void sendSms(String type, String phone, String imgCode, String imgKey, PromptDialog dialog, OrderPresenter.MapCallback callback) {
        String url = "/base-service/user/sendSmsCode?type=" + type + "&phone=" + phone + "&imgCode=" + imgCode + "&imgKey=" + imgKey;
        request((Observable<Map<String, String>>) model.queryDataMap(url), dialog, callback::onMapResult);
    }

    /**
     * Sets a new login password for the phone's account with the SMS code sent to it; the reply
     * shows and its button closes the screen.
     */
    public void resetPassword(String smsCode, String phone, String password, PromptDialog dialog) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("smsCode", smsCode);
        body.put("password", password);
        postAndClose("/base-service/user/resetPassword", body, dialog, null);
    }

    /**
     * Changes the signed-in user's login password; the reply shows and its button closes the
     * screen.
     */
    public void updateLoginPassword(String oldPassword, String newPassword, PromptDialog dialog) {
        Map<String, String> body = new HashMap<>();
        body.put("oldPassword", oldPassword);
        body.put("newPassword", newPassword);
        postAndClose("/base-service/user/updatePassword?token=" + token(), body, dialog, null);
    }

    /**
     * Sets the signed-in user's pay password with the SMS code sent to the account's phone. The
     * stored user then has one, so the cashier and withdrawal ask for it.
     */
    public void setPayPassword(String smsCode, String payPassword, PromptDialog dialog) {
        Map<String, String> body = new HashMap<>();
        body.put("smsCode", smsCode);
        body.put("payPassword", payPassword);
        postAndClose("/base-service/user/setPayPassword?token=" + token(), body, dialog, () -> {
            User user = userStore.getUser();
            user.realmSet$hasPayPassword("true");
            userStore.saveUser(user, false);
        });
    }

    /**
     * Posts the body; on success runs onSuccess (when given), then shows the reply's message as an
     * alert whose button closes the screen.
     */
    private void postAndClose(String url, Map<String, String> body, final PromptDialog dialog, final Runnable onSuccess) {
        request((Observable<Map<String, Object>>) model.getObjectMapByParams(url, body), dialog, reply -> {
            if (onSuccess != null) {
                onSuccess.run();
            }
            dialog.showWarnAlert2(rootView.d(), String.valueOf(reply.get("message")), v -> rootView.d().finish());
        });
    }

    /**
     * Deletes the signed-in user's account with the SMS code sent to its phone.
     */
    public void cancelUser(String smsCode, PromptDialog dialog, OrderPresenter.MapCallback callback) {
        request((Observable<Map<String, String>>) model.queryDataMap("/base-service/user/cancel?token=" + token() + "&smsCode=" + smsCode), dialog, callback::onMapResult);
    }

    /**
     * All regions, every level (province 1, city 2, district 3), as one list.
     */
    public void loadRegions(final OrderPresenter.ListCallback<Region> callback) {
        request((Observable<BaseEntitys<JsonObject>>) model.getNextStepList("/base-service/region/list"), loadingDialog, reply -> {
            List<Region> regions = new ArrayList<>();
            for (JsonObject item : reply.data) {
                regions.add(new Gson().fromJson(item, Region.class));
            }
            callback.onListResult(regions);
        });
    }

    /**
     * Fills the spinner at index with the regions of this level under the one chosen on the
     * spinner before it (every province on the first). A choice goes into the region screen's
     * regionLevels and fills the next spinner in turn; the choices from index on are cleared
     * first.
     */
    public void bindRegionSpinner(final int level, final List<Region> regions, final List<Spinner> spinners, final int index) {
        final SelectRegion[] chosen = ((SelectRegionActivity) rootView.d()).regionLevels;
        Arrays.fill(chosen, index, chosen.length, null);
        final List<Region> shown = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            if (region.realmGet$level() == level && (index == 0 || String.valueOf(region.realmGet$parentId()).equals(chosen[index - 1].id))) {
                shown.add(region);
                names.add(region.realmGet$name());
            }
        }
        Spinner spinner = spinners.get(index);
        spinner.setAdapter(new ArrayAdapter<>(rootView.d(), android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Region region = shown.get(position);
                chosen[index] = new SelectRegion(region.realmGet$id(), region.realmGet$name());
                if (index + 1 < spinners.size()) {
                    bindRegionSpinner(level + 1, regions, spinners, index + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the feedback form (its photos are the URLs of files uploaded before).
     */
    public void submitFeedback(FeedBackReq feedBackReq, final OrderPresenter.ResultCallback<Status> callback) {
        request((Observable<Status>) model.submitFeedBackInfo("/base-service/feedback/submit?token=" + token(), feedBackReq), loadingDialog, callback::onResult);
    }

    // --- home, menus and web ---

    /**
     * The user's token as a query parameter, or nothing before a login (the home tab asks for what
     * every visitor may see).
     */
    private String tokenParam(String separator) {
        return StringUtil.isEmpty(token()) ? "" : separator + "token=" + token();
    }

    /**
     * The ads of one place ("2" the home tab's middle, "6" its bottom, "3" an order's detail, "4"
     * the order-submitted page); an empty list when there are none.
     */
    public void loadBanners(final OrderPresenter.ListCallback<AdImage> callback, String type) {
        Observable<BaseEntitys<AdImage>> ads = model.queryAdImages(
                "https://openapi.backend.example/base-service/banner/getAdvertList?type=" + type + tokenParam("&"));
        request(ads, null, reply -> callback.onListResult(reply.data == null ? new ArrayList<>() : reply.data));
    }

    /**
     * Whether the user's region limits business to where the device is: {hasLimit, regionName}.
     */
    public void checkProGpsLimit(final OrderPresenter.ResultCallback<JsonObject> callback) {
        Observable<JsonObject> limit = model.getRemoteData("https://openapi.backend.example/base-service/app/checkProGpsLimit" + tokenParam("?"));
        request(limit, null, reply -> callback.onResult(reply.getAsJsonObject("data")));
    }

    /**
     * An agreement's text (HTML): type 1 the real-name signing agreement, 3 the privacy policy.
     * onFailure when it cannot be had.
     */
    public void loadAgreement(final RealNameNextFragment.AgreementCallback<String> callback, int type) {
        Observable<BaseEntity<String>> text = model.getStringResponse(
                "https://openapi.backend.example/base-service/agreement/getAgreement?type=" + type + "&token=" + token());
        final boolean[] loaded = {false};
        request(text, null, reply -> {
            loaded[0] = true;
            callback.onSuccess(reply.data);
        }, () -> {
            if (!loaded[0]) {
                callback.onFailure();
            }
        });
    }

    /**
     * Sends the user's signature of the real-name agreement (a base64 image); onSigned runs once
     * the server has it.
     */
    public void signAgreement(String base64, final View.OnClickListener onSigned) {
        SignImgReq req = new SignImgReq();
        req.signImage = base64;
        Observable<JsonObject> sent = model.uploadSignImage(
                "https://openapi.backend.example/base-service/user/uploadSignImage?token=" + token(), req);
        request(sent, loadingDialog, reply -> onSigned.onClick(null));
    }

    // --- notices ---

    /**
     * The unread notices that pop up on the home tab, one after another.
     */
    public void loadUnreadNotices(final OrderPresenter.ListCallback<JsonObject> callback) {
        Observable<BaseEntitys<JsonObject>> notices = model.getNextStepList(
                "https://openapi.backend.example/base-service/notice/getUnreadNotice" + tokenParam("?"));
        request(notices, null, reply -> callback.onListResult(reply.data == null ? new ArrayList<>() : reply.data));
    }

    /**
     * Marks the user's notice read; then runs onRead (none when null) with the reply.
     */
    public void markNoticeReadWithCallback(String id, final Consumer<Status> onRead) {
        Observable<Status> read = model.queryStatus(
                "https://openapi.backend.example/base-service/notice/readNotice?id=" + id + "&token=" + token());
        request(read, null, reply -> {
            if (onRead != null) {
                onRead.accept(reply);
            }
        });
    }

    public void markNoticeRead(String id) {
        markNoticeReadWithCallback(id, null);
    }

    /**
     * Closes a notice the user had to answer (an inquiry page): marks it read, then calls back.
     */
    public void getTradeDetails(String id, final OrderPresenter.ResultCallback<Status> callback) {
        markNoticeReadWithCallback(id, callback::onResult);
    }

    /**
     * Opens one of the user's notices by id: a page (displayType 2, content is its URL) or HTML.
     */
    public void openNotice(String id) {
        Observable<JsonObject> detail = model.queryJsonInfo(
                "https://openapi.backend.example/base-service/notice/getNoticeDetail?id=" + id + "&token=" + token());
        request(detail, loadingDialog, reply -> {
            JsonObject notice = reply.getAsJsonObject("data");
            if (notice.get("displayType").getAsInt() == 2) {
                WeiAgentWebActivity.startWithUrl2(rootView.d(), notice.get("content").getAsString());
            } else {
                AgentWebActivity.startWithHtml(rootView.d(), notice.get("content").getAsString());
            }
        });
    }

    /**
     * The messages tab's list: its adapter, its refresh layout and its dialog, for
     * loadNoticesByUser.
     */
    public void initNoticeList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (from "1") of the user's notices, newest first, ten a page; a further page
     * (loadMore) is appended.
     */
    public void loadNoticesByUser(boolean loadMore, String page) {
        loadPage(loadMore, model.getNextStepList("https://openapi.backend.example/base-service/notice/getNoticeByUser?indexNO="
                + page + "&rows=10&token=" + token()));
    }

    // --- me tab and agent lists ---

    /**
     * The fund flow list (资金明细) that loadNoticesWithLoading fills.
     */
    public void loadFoutList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (from "1") of the fund flow, ten rows a page.
     */
    public void loadNoticesWithLoading(boolean loadMore, String page) {
        loadPage(loadMore, model.queryFout("/base-service/capitalFlow/getCapitalFlowPage?token=" + token() + "&indexNO=" + page + "&rows=10"));
    }

    /**
     * The distributor list that loadSellersWithLoading fills.
     */
    public void bindRefreshAdapter(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page of the user's distributors, sorted and limited to the registration dates the
     * request holds.
     */
    public void loadSellersWithLoading(boolean loadMore, DistributorReq request) {
        loadPage(loadMore, model.getNextStepList("/base-service/user/getDistributorList?token=" + token() + "&indexNO=" + request.indexNO
                + "&order=" + request.order + "&sort=" + request.sort + "&startTime=" + request.startTime + "&endTime=" + request.endTime));
    }

    /**
     * The shop manager list that loadShopManagersWithLoading fills.
     */
    public void bindListViews(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page of the shops the user looks after: all, those without a photo (notphoto "1"), or by
     * monthly sales (order "asc").
     */
    public void loadShopManagersWithLoading(boolean loadMore, ShopManagerReq request) {
        loadPage(loadMore, model.queryShopManagers("/base-service/shopManager/getShopManagers?token=" + token() + "&indexNO=" + request.indexNO
                + "&notphoto=" + request.notphoto + "&order=" + request.order));
    }

    /**
     * The invite poster's template: the server names its image, which is then loaded as a bitmap.
     */
    public void loadAppModel(BitmapCallback callback) {
        request(model.queryStringValue("/base-service/app/getPosterTemplate?token=" + token()), null, reply ->
                Glide.with(rootView.d()).asBitmap().load(((BaseEntity<String>) reply).data).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        callback.onBitmapReady(bitmap);
                    }
                }));
    }

    /**
     * The districts under the user's city (regionId), to pick the invite code's region from.
     */
    public void loadAddressesByCity(ApplyCardFragment.ArrayListCallback callback, String regionId) {
        request(model.queryBroadBandLevel("/base-service/region/getChildren?token=" + token() + "&parentId=" + regionId), loadingDialog,
                reply -> callback.onLoaded(new ArrayList<>(((BaseEntitys<BroadBandLevel>) reply).data)));
    }

    /**
     * A user of type 5 applies to open the business side; the server's answer shows and the screen
     * closes.
     */
    public void applyOpenService() {
        request(model.getStatusById("/base-service/user/applyOpenService?token=" + token()), loadingDialog, reply -> {
            rootView.d().showToast(((Status) reply).message);
            rootView.d().finish();
        });
    }

    // --- real-name verification ---

    /**
     * The bucket of the files the app keeps (ID photos, licences, feedback pictures); passing
     * files such as a live face go to AppConstants.bufferBucket.
     */
    private static final String UPLOAD_BUCKET = "agent-files";

    /**
     * n upload keys for pictures, each good for one file; the callback gets them in order.
     */
    public void loadAgreement(BasePresenter.ListCallback<GetUpFileKey> callback, int n) {
        uploadKeys(UPLOAD_BUCKET, n, "jpg", callback);
    }

    /**
     * As loadAgreement, for files that are only kept for a while.
     */
    public void getUpFileKeys(BasePresenter.ListCallback<GetUpFileKey> callback, int n) {
        uploadKeys(AppConstants.bufferBucket, n, "jpg", callback);
    }

    /**
     * One upload key for a recorded video.
     */
    public void checkLiving(OrderPresenter.ResultCallback<GetUpFileKey> callback) {
        uploadKeys(UPLOAD_BUCKET, 1, "mp4", new BasePresenter.ListCallback<GetUpFileKey>() {
            @Override
            public void onResult(List<GetUpFileKey> keys) {
                callback.onResult(keys.get(0));
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.d(), t, loadingDialog);
            }

            @Override
            public void onLoading(boolean isLoadingVisible) {
            }
        });
    }

    /**
     * Asks for n keys; a refusal shows the server's message, a failed request goes to the
     * callback's error.
     */
    private void uploadKeys(String bucket, int n, String type, BasePresenter.ListCallback<GetUpFileKey> callback) {
        callback.onLoading(true);
        AppUtils.subscribeNoLoading(model.getUpFileKey(token(), bucket, n + "", AppConstants.certificateImageKey, type), rootView,
                new ErrorHandleSubscriber<HttpGetUpFileKey>(rxErrorHandler) {
                    @Override
                    public void onNext(HttpGetUpFileKey reply) {
                        callback.onLoading(false);
                        if (checkStatus(reply, null)) {
                            callback.onResult(reply.data);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onLoading(false);
                        callback.onError(t);
                    }
                });
    }

    /**
     * Uploads each file (filePath) with its key. Each finished upload is announced as
     * Result(204, "http response") on the tags "imgResult", "xjImgResult" and "bsImgResult", where
     * the screens count them; the dialog (none when null) shows loading meanwhile.
     */
    public void uploadFiles(GetUpFileKey[] keys, PromptDialog dialog) {
        if (dialog != null) {
            dialog.showLoading("上传中...");
        }
        for (GetUpFileKey key : keys) {
            AppUtils.subscribeNoLoading(model.uploadFile(key), rootView, new ErrorHandleSubscriber<String>(rxErrorHandler) {
                @Override
                public void onNext(String reply) {
                    Result done = new Result(204, "http response");
                    EventBus.getDefault().post(done, "imgResult");
                    EventBus.getDefault().post(done, "xjImgResult");
                    EventBus.getDefault().post(done, "bsImgResult");
                }

                @Override
                public void onError(Throwable t) {
                    AppUtils.handleError(rootView.d(), t, dialog);
                }
            });
        }
    }

    /**
     * The parents and children of the shop types (店铺业态) of the user's region.
     */
    public void getShopTypes(OrderPresenter.ListCallback<ShopType> callback) {
        request(model.queryShopTypes("/base-service/shopType/getShopTypes?token=" + token()), null,
                reply -> callback.onListResult(((BaseEntitys<ShopType>) reply).data));
    }

    /**
     * The ID card read from the uploaded photo at imagePath (its host/key address).
     */
    public void recognizeIdCard(OrderPresenter.ResultCallback<UserIdCard> callback, String imagePath, RealNameReq request) {
        request(model.queryUserIdCard("/base-service/realName/recognizeIdCard?token=" + token() + "&imageUrl=" + Uri.encode(imagePath)),
                loadingDialog, reply -> callback.onResult(((BaseEntity<UserIdCard>) reply).data));
    }

    /**
     * The agreement (HTML) of the type: 1 the real-name agreement, 3 the privacy policy.
     */
    public void loadAgreement(OrderPresenter.ResultCallback<String> callback, int type) {
        request(model.getStringResponse("/base-service/agreement/getAgreement?token=" + token() + "&type=" + type), null,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    /**
     * Whether the account must pass a live face check: success when it must, failure otherwise
     * (also when the server cannot be asked).
     */
    public void checkLiving(FaceLiveHelper.FaceCompareCallback callback) {
        final boolean[] required = {false};
        request(model.queryBooleanFlag("/base-service/face/checkLiving?token=" + token()), null,
                reply -> required[0] = Boolean.TRUE.equals(((BaseEntity<Boolean>) reply).data), () -> {
                    if (required[0]) {
                        callback.onCompareSuccess();
                    } else {
                        callback.onCompareFailure();
                    }
                });
    }

    /**
     * Compares the uploaded face (imageUrl, with the signature of the local file) with the
     * account's.
     */
    public void compareFace(FaceCompareReq request, FaceLiveHelper.FaceCompareCallback callback) {
        final boolean[] passed = {false};
        request(model.faceCompare("/base-service/face/compareFace?token=" + token(), request), loadingDialog,
                reply -> passed[0] = true, () -> {
                    if (passed[0]) {
                        callback.onCompareSuccess();
                    } else {
                        callback.onCompareFailure();
                    }
                });
    }

    /**
     * Submits the verification. On success the server's message shows and the verification
     * screens close; the me tab then reads the new status (under review).
     */
    public void submitRealName(RealNameReq request) {
        request(model.submitRealNameInfo("/base-service/realName/submitRealName?token=" + token(), request), loadingDialog, reply -> {
            rootView.d().showToast(((Status) reply).message);
            for (Activity activity : com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(rootView.d()).appManager().getActivityList()) {
                if (activity instanceof BsRealNameActivity) {
                    activity.finish();
                }
            }
            rootView.d().finish();
        });
    }

    /**
     * Saves the uploaded business licence (its host/key address).
     */
    public void updateBusinessPhoto(String url, OrderPresenter.ResultCallback<Status> callback) {
        request(model.queryStatus("/base-service/realName/updateBusinessPhoto?token=" + token() + "&businessPhoto=" + Uri.encode(url)),
                loadingDialog, reply -> callback.onResult((Status) reply));
    }

    /**
     * Changes the account's authentication type (0 personal, 1 shop).
     */
    public void updateAuthenticationType(int type, OrderPresenter.ResultCallback<Status> callback) {
        request(model.queryStatusResult("/base-service/realName/updateAuthenticationType?token=" + token() + "&authenticationType=" + type),
                loadingDialog, reply -> callback.onResult((Status) reply));
    }

    // --- ID card readers and checks ---

    // --- SIM order flow ---

    /**
     * One page (req.indexNO, ten a page) of the agent's sales promoters.
     */
    public void loadPromotionsWithLoading(boolean loadMore, PromotionReq req) {
        loadPage(loadMore, model.queryPromotions(req));
    }

    /**
     * One page of the platform pool's free numbers for the package, by the request's filters.
     */
    public void loadPhoneNumbersWithLoading(boolean loadMore, PhoneNumberReq req) {
        req.status = "0";
        loadPage(loadMore, model.queryAllPhoneNumber(req));
    }

    /**
     * One page of the group pool's numbers for the package and its pre-order.
     */
    public void loadGroupPhoneNumbersWithLoading(boolean loadMore, GroupPhoneNumberReq req) {
        req.preOrderId = new AppDataRepository().getAppData().realmGet$preOrderId();
        loadPage(loadMore, model.queryPhoneNumber(req));
    }

    /**
     * The group pool's number prefixes and the one to preselect.
     */
    public void loadPhoneHeads(final OrderPresenter.ResultCallback<PhoneHead> callback) {
        request(model.queryPhoneHead("https://openapi.backend.example/telecom-service/phoneNum/getPhoneHead?token=" + token()), null,
                reply -> callback.onResult(reply.data));
    }

    /**
     * The agreement (HTML) of the given type; type 0 is the customer's service agreement.
     */
    public void getAgreement(final OrderPresenter.ResultCallback<String> callback, int type) {
        request(model.getStringResponse("https://openapi.backend.example/base-service/agreement/getAgreement?type=" + type + "&token=" + token()), loadingDialog,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    // --- broadband and addresses ---

    /**
     * Keeps the list a screen shows (the address, school and telephone pickers) for the searches
     * that fill it.
     */
    public void bindList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * A broadband path of the backend with the token added.
     */
    private String broadband(String path) {
        return "/telecom-service/broadband/" + path + (path.contains("?") ? "&" : "?") + "token=" + token();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The "data" list of a JSON reply as items of the given type; null when the reply has none.
     */
    private static <T> ArrayList<T> dataList(Object reply, Class<T> type) {
        JsonElement data = ((JsonObject) reply).get("data");
        return data == null || data.isJsonNull() ? null : new Gson().fromJson(data, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    /**
     * A list of BroadBandLevel items (levels, schools, terminal types, staff, modem brands) for one
     * of ApplyCardFragment's pickers.
     */
    private void loadLevels(String path, final ApplyCardFragment.ArrayListCallback callback) {
        request(model.queryBroadBandLevel(broadband(path)), loadingDialog, reply -> callback.onLoaded(new ArrayList<>(((BaseEntitys<BroadBandLevel>) reply).data)));
    }

    /**
     * The government and enterprise customer levels: province, city, county and town, each
     * pointing at its parent through parentId.
     */
    public void getProvinceLevels(ApplyCardFragment.ArrayListCallback callback) {
        loadLevels("getEnterpriseLevels", callback);
    }

    public void getSchoolLevels(ApplyCardFragment.ArrayListCallback callback) {
        loadLevels("getSchools", callback);
    }

    /**
     * The schools whose name holds the keyword.
     */
    public void loadSchoolResume(ApplyCardFragment.ArrayListCallback callback, String keyword) {
        loadLevels("getSchools?keyword=" + encode(keyword), callback);
    }

    /**
     * The terminal types the product takes.
     */
    public void getBroadBandLevels(String productId, ApplyCardFragment.ArrayListCallback callback) {
        loadLevels("getTerminalTypes?productId=" + productId, callback);
    }

    /**
     * The staff who may be named as installer number index (1-based).
     */
    public void getLanManList(ApplyCardFragment.ArrayListCallback callback, int index) {
        loadLevels("getLanMen?index=" + index, callback);
    }

    public void getBoxBrands(ApplyCardFragment.ArrayListCallback callback) {
        loadLevels("getBoxBrands", callback);
    }

    /**
     * The areas under a region (install areas, and the areas the 821/843/852 address screens
     * search in).
     */
    public void getInstallAreas(int parentId, OrderPresenter.ListCallback<BroadBandLevel> callback) {
        request(model.queryBroadBandLevel(broadband("getAreas?parentId=" + parentId)), loadingDialog,
                reply -> callback.onListResult(((BaseEntitys<BroadBandLevel>) reply).data));
    }

    /**
     * The areas of the user's city, for the 821 address screen.
     */
    public void queryBroadBandLevels(OrderPresenter.ListCallback<BroadBandLevel> callback) {
        getInstallAreas(userStore.getUser().realmGet$region().realmGet$parentId(), callback);
    }

    /**
     * Checks a terminal's serial number against the product; the terminal type it answers goes into
     * the order.
     */
    public void checkTerminal(String productId, String deviceCode, final ApplyCardOrderReq orderRequest) {
        request(model.queryStringValue(broadband("checkTerminal?productId=" + productId + "&deviceCode=" + encode(deviceCode))), loadingDialog, reply -> {
            orderRequest.terminalTypeCode = ((BaseEntity<String>) reply).data;
            rootView.d().showToast(((BaseEntity<String>) reply).message);
        });
    }

    /**
     * The address service's host data (its URL, signature, staff and area code) for the user.
     */
    public void loadAddressHost(final SelectAddressActivity activity) {
        request(model.queryRemoteAddressInfo(broadband("getAddressHost")), loadingDialog, reply -> activity.host = ((BaseEntity<AddressHost>) reply).data);
    }

    /**
     * Posts the request to a path of the address service and shows the addresses it answers in the
     * adapter.
     */
    private <T> void searchAddresses(String path, BroadAddressReq request, AddressHost host, final DefaultAdapter adapter, final Class<T> type) {
        request(model.submitBroadAddress(host.url + path + "?token=" + token(), request), listDialog, reply -> adapter.setData(dataList(reply, type)));
    }

    public void searchBroadAddress(BroadAddressReq request, AddressHost host, DefaultAdapter adapter) {
        searchAddresses("searchAddress", request, host, adapter, BroadAddress.class);
    }

    public void searchHnAddress(BroadAddressReq request, AddressHost host, DefaultAdapter adapter) {
        searchAddresses("searchHnAddress", request, host, adapter, HnBroadAddress.class);
    }

    public void searchHuNanAddress(String keyword, String areaId, final DefaultAdapter adapter) {
        request(model.queryBroadInfo(broadband("searchHuNanAddress?areaId=" + areaId + "&keyword=" + encode(keyword))), listDialog,
                reply -> adapter.setData(dataList(reply, HuNanBroadAddress.class)));
    }

    /**
     * Checks the chosen address with the address service; onOk runs once it is accepted.
     */
    public void submitBroadAddress(BroadAddressReq request, AddressHost host, final View.OnClickListener onOk) {
        request(model.submitBroadAddress(host.url + "checkAddress?token=" + token(), request), loadingDialog, reply -> onOk.onClick(null));
    }

    /**
     * Asks the address service for the install address of the chosen one and puts it into the
     * fragment's order.
     */
    public void queryBroadAddress(BroadAddressReq request, AddressHost host, final ApplyCardFragment fragment) {
        request(model.submitBroadAddress(host.url + "queryAddress?token=" + token(), request), loadingDialog, reply -> {
            JsonObject data = ((JsonObject) reply).getAsJsonObject("data");
            fragment.orderRequest.installAddr = data.get("installAddr").getAsString();
            fragment.orderRequest.installAddrCode = data.get("installAddrCode").getAsString();
            fragment.orderRequest.countyId = data.get("countyId").getAsString();
            ((TextView) fragment.getActivity().findViewById(R.id.selectBroadAddressTv)).setText(fragment.orderRequest.installAddr);
        });
    }

    /**
     * The 821 address levels: the children of ADDRESSID at GRADE, or (TYPE 3) the addresses of that
     * grade whose name holds NAME.
     */
    public void querySyBroadAddress(SYBroadAddressReq request, OrderPresenter.ListCallback<SyBroadAddress> callback) {
        request(model.submitSYBroadAddress(broadband("sy/queryAddress"), request), loadingDialog,
                reply -> callback.onListResult(dataList(reply, SyBroadAddress.class)));
    }

    /**
     * Whether the 821 address ADDRESSID has broadband resources (HAVERES).
     */
    public void checkSyBroadResource(SYBroadAddressReq request, OrderPresenter.ResultCallback<JsonObject> callback) {
        request(model.submitSYBroadAddress(broadband("sy/checkResource"), request), loadingDialog,
                reply -> callback.onResult(((JsonObject) reply).getAsJsonObject("data")));
    }

    /**
     * The 852 addresses: under parentAddressId, or (none) the area's addresses matching the typed
     * address. The list is null when there is no level below.
     */
    public void loadGuiZhouBroadbandAddresses(GuiZhouBroadAddressReq request, OrderPresenter.ListCallback<GuiZhouBroadAddressData> callback) {
        String path = "gz/queryAddress?address=" + encode(request.address) + "&nearbyCustomerName=" + encode(request.nearbyCustomerName)
                + "&nearbyNumber=" + encode(request.nearbyNumber) + "&parentAddressId=" + encode(request.parentAddressId) + "&areaId=" + encode(request.areaId);
        request(model.getRemoteData(broadband(path)), loadingDialog, reply -> callback.onListResult(dataList(reply, GuiZhouBroadAddressData.class)));
    }

    /**
     * The fixed telephone numbers free in the county of the chosen install address.
     */
    public void loadStaffForTelephone(final SelectTelephoneActivity activity) {
        request(model.queryBroadBandRecord(broadband("getTelephones?countyId=" + activity.getIntent().getStringExtra("countyId"))), listDialog,
                reply -> activity.adapter.setData(dataList(reply, Telephone.class)));
    }

    // --- prepaid, portability, instalments ---

    // --- secondary cards, add-ons, network groups ---

    // --- SIM replacement ---

    private static final String EXCHANGE = "https://openapi.backend.example/telecom-service/exchangeCard/";

    /**
     * Keeps a list of SIM replacements for loadMobileRechargesWithLoading.
     */
    public void initList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (req.indexNO) of the user's SIM replacements in state req.status (-1 all), holding
     * req.phoneNO and req.orderId, as ExchangeCard rows.
     */
    public void loadMobileRechargesWithLoading(boolean loadMore, OrderPageReq req) {
        Observable<BaseEntitys<JsonObject>> page = model.getNextStepList(EXCHANGE + "getFillCardPage?token=" + token() + "&indexNO=" + req.indexNO
                + "&rows=10&status=" + req.status + "&phoneNO=" + req.phoneNO + "&orderId=" + req.orderId);
        loadPage(loadMore, page.map(reply -> {
            BaseEntitys cards = reply;
            cards.data = new Gson().fromJson(new Gson().toJson(reply.data), new TypeToken<List<ExchangeCard>>() {
            }.getType());
            return cards;
        }));
    }

    /**
     * One of the user's SIM replacements.
     */
    public void loadFillCardInfo(String id, OrderPresenter.ResultCallback<ExchangeCard> callback) {
        request(model.queryJsonInfo(EXCHANGE + "getFillCardInfo?token=" + token() + "&id=" + id), null,
                reply -> callback.onResult(new Gson().fromJson(((JsonObject) reply).get("data"), ExchangeCard.class)));
    }

    // --- lucky numbers ---

    /**
     * Every region: provinces (no parent), their cities and the cities' districts.
     */
    public void queryAllCities(OrderPresenter.ListCallback<AllCityData> callback) {
        request(model.queryAllCity("/base-service/region/getAllCity?token=" + token()), null,
                reply -> callback.onListResult(((BaseEntitys<AllCityData>) reply).data));
    }

    public void getAllCities(OrderPresenter.ListCallback<AllCityData> callback) {
        queryAllCities(callback);
    }

    /**
     * The user's delivery addresses, the default first.
     */
    public void loadAddresses(OrderPresenter.ListCallback<BFAddress> callback) {
        request(model.queryBFAddress("/base-service/bfAddress/getAddressPage?token=" + token()), null,
                reply -> callback.onListResult(((PageBaseEntitys<BFAddress>) reply).dataList));
    }

    public void getAddressList(OrderPresenter.ListCallback<BFAddress> callback) {
        loadAddresses(callback);
    }

    /**
     * Saves a delivery address: a new one without request.id, else that one. Its id comes back.
     */
    public void addAddress(OrderPresenter.ResultCallback<String> callback, BFAddressSaveReq request) {
        request(model.saveBFAddressInfo("/base-service/bfAddress/save?token=" + token(), request), loadingDialog,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    public void updateAddress(OrderPresenter.ResultCallback<String> callback, BFAddressSaveReq request) {
        addAddress(callback, request);
    }

    public void deleteAddress(String id, OrderPresenter.ResultCallback<Boolean> callback) {
        request(model.queryBooleanFlag("/base-service/bfAddress/delete?token=" + token() + "&id=" + id), null,
                reply -> callback.onResult(((BaseEntity<Boolean>) reply).data));
    }

    public void setAddressDefault(String id, OrderPresenter.ResultCallback<Boolean> callback) {
        request(model.queryBooleanFlag("/base-service/bfAddress/setDefault?token=" + token() + "&id=" + id), null,
                reply -> callback.onResult(((BaseEntity<Boolean>) reply).data));
    }

    /**
     * What the customer-service QR code holds.
     */
    public void getContactServiceCode(OrderPresenter.ResultCallback<String> callback) {
        request(model.queryStringValue("/base-service/app/getContactService?token=" + token()), null,
                reply -> callback.onResult(((BaseEntity<String>) reply).data));
    }

    // --- dispatched orders ---

    // --- recharge and withdrawal ---

    private static final String RECHARGES = "https://openapi.backend.example/telecom-service/recharge/getRechargeList?token=";

    /**
     * Keeps the recharge records list (RechargeHistoryActivity) for loadMobileRechargesByIndexWithLoading.
     */
    public void setupRechargeList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (page as text) of the user's recharge records, newest first.
     */
    public void loadMobileRechargesByIndexWithLoading(boolean loadMore, String page) {
        loadPage(loadMore, model.getNextStepList(RECHARGES + token() + "&indexNO=" + page + "&rows=10"));
    }

    /**
     * Keeps the recharge list of the orders tab for loadMobileRechargeList.
     */
    public void bindRefreshList(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (req.indexNO) of the user's recharge records, those of req.phoneNO when it is set.
     */
    public void loadMobileRechargeList(boolean loadMore, OrderPageReq req) {
        loadPage(loadMore, model.getNextStepList(RECHARGES + req.token + "&indexNO=" + req.indexNO + "&rows=10&phoneNO=" + req.phoneNO));
    }

    // --- cashier ---

    // --- orders tab and UIM stock ---

    private static final String UIM = "https://openapi.backend.example/telecom-service/uim/";

    /**
     * Keeps a UIM list (batches, stock or one batch's cards) for loadUimList.
     */
    public void bindAdapter(DefaultAdapter adapter, SmartRefreshLayout refreshLayout, PromptDialog dialog) {
        bind(adapter, refreshLayout, dialog);
    }

    /**
     * One page (req.indexNO) of the agent's UIM batches (req.type 0: {id, remark, hasReceived}),
     * of the cards of received batches (1) or of batch req.groupId (2): {code, phone, status}.
     */
    public void loadUimList(boolean loadMore, UImManagerReq req) {
        loadPage(loadMore, model.getNextStepList(UIM + "getUimList?token=" + token() + "&indexNO=" + req.indexNO + "&rows=10&type=" + req.type
                + (req.groupId == null ? "" : "&groupId=" + req.groupId)));
    }

    /**
     * Receives (into the stock) or refuses a batch of UIM cards; the screens learn it through a
     * UimReceiveResult event.
     */
    public void receiveOrRefuseUim(boolean receive, String groupId) {
        request(model.queryStatus(UIM + "receiveUim?token=" + token() + "&groupId=" + groupId + "&receive=" + receive), loadingDialog, reply -> {
            rootView.d().showToast(((Status) reply).message);
            EventBus.getDefault().post(new UimReceiveResult(receive));
        });
    }

}
