/*
 * Supplies the app's server calls as RxJava streams, one method per endpoint, so presenters can
 * subscribe without touching the HTTP layer. Each call fetches the MainApi service from the
 * repository manager kept by the BaseModel parent. It then invokes one endpoint with the token,
 * request fields or URL the caller passes, and returns the resulting Observable. Most methods wrap
 * that Observable in Observable.just and flatten it with an identity flatMap, which gives the same
 * items, error and completion as the endpoint stream; three return the endpoint stream directly.
 * The class holds no fields of its own, so the methods need no call order, and only the upload-key
 * URL, the signed upload form, the form-encoded broadband body and the page numbers are built
 * locally.
 */
package com.tortanor.commissionagent.model;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.model.api.MainApi;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.AddressHost;
import com.tortanor.commissionagent.model.entity.AllCityData;
import com.tortanor.commissionagent.model.entity.BFAddress;
import com.tortanor.commissionagent.model.entity.BFAddressSaveReq;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.FaceCompareReq;
import com.tortanor.commissionagent.model.entity.FeedBackReq;
import com.tortanor.commissionagent.model.entity.Fout;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.GroupPhoneNumberReq;
import com.tortanor.commissionagent.model.entity.HttpGetUpFileKey;
import com.tortanor.commissionagent.model.entity.PhoneHead;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.model.entity.PhoneNumberReq;
import com.tortanor.commissionagent.model.entity.Promotion;
import com.tortanor.commissionagent.model.entity.PromotionReq;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.SYBroadAddressReq;
import com.tortanor.commissionagent.model.entity.ShopManager;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.model.entity.SignImgReq;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.tortanor.commissionagent.contract.common.ApiService;
import com.tortanor.commissionagent.util.AppUtils;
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

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the ApiService contract on top of MainApi. Many methods are declared with a raw
 * Observable return type, which leaves the element type unchecked. A subscriber must therefore
 * know which wrapper the matching endpoint emits (Status, JsonObject, BaseEntitys,
 * PageBaseEntitys, a Map and so on) and cast to it, or the cast fails at run time.
 */
public class CommonModel extends BaseModel implements ApiService {

    /**
     * The manager handed to the parent becomes the inherited mRepositoryManager that every method
     * below reads to obtain the MainApi service. Nothing else is stored here, so one instance can
     * serve repeated and overlapping calls.
     */
    public CommonModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<PageBaseEntitys<Promotion>> queryPromotions(PromotionReq req) {
        // The page number is turned into text by string concatenation, and the page size is fixed
        // at ten. For example, indexNO 2 sends "2" and "10", asking for the second page of ten
        // promotions. The token is passed on unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getSalesPromoters(req.token, req.indexNO + "", "10"))
                .flatMap(new Function<Observable<PageBaseEntitys<Promotion>>, ObservableSource<PageBaseEntitys<Promotion>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<PageBaseEntitys<Promotion>> apply(@NonNull Observable<PageBaseEntitys<Promotion>> list) throws Exception {
                        // Identity flatMap: Observable.just emits the endpoint Observable as its
                        // single item, and this function returns it untouched. Subscribers thus
                        // see exactly the endpoint's items and errors, with no retry, mapping or
                        // thread change added. The same pattern repeats in the wrapped methods
                        // below, so changing the result handling means changing each of them.
                        return list;
                    }
                });
    }

    @Override
    public Observable queryStatus(String token) {
        // Status lookup driven by the token alone. The reply is read as a Status, though the raw
        // return type hides that from callers.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).checkStatus(token))
                .flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Status> apply(@NonNull Observable<Status> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryAllCity(String token) {
        // The city list arrives inside a BaseEntitys wrapper, and the token is the only input
        // sent.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getAllCityData(token))
                .flatMap(new Function<Observable<BaseEntitys<AllCityData>>, ObservableSource<BaseEntitys<AllCityData>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys<AllCityData>> apply(@NonNull Observable<BaseEntitys<AllCityData>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryShopTypes(String token) {
        // Shop types come back as a BaseEntitys list, fetched with the token only.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getShopTypes(token))
                .flatMap(new Function<Observable<BaseEntitys<ShopType>>, ObservableSource<BaseEntitys<ShopType>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys<ShopType>> apply(@NonNull Observable<BaseEntitys<ShopType>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryConfigMap(String token) {
        // This is the first of three string-map lookups (config, data and setting). They differ
        // only in the endpoint they call, and each emits a Map<String, String> keyed exactly as
        // the server sends it.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getConfigMap(token))
                .flatMap(new Function<Observable<Map<String, String>>, ObservableSource<Map<String, String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Map<String, String>> apply(@NonNull Observable<Map<String, String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryDataMap(String token) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getDataMap(token))
                .flatMap(new Function<Observable<Map<String, String>>, ObservableSource<Map<String, String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Map<String, String>> apply(@NonNull Observable<Map<String, String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryValueMap(String token) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getSettingMap(token))
                .flatMap(new Function<Observable<Map<String, String>>, ObservableSource<Map<String, String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Map<String, String>> apply(@NonNull Observable<Map<String, String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryObjectMap(String token) {
        // Unlike the three string maps above, values here are typed Object. A caller must check
        // each value's runtime type before use, since no conversion happens on this side.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getObjectMap(token))
                .flatMap(new Function<Observable<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Map<String, Object>> apply(@NonNull Observable<Map<String, Object>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBFAddress(String token) {
        // The address page is requested with the token only. Unlike queryPromotions, no page index
        // or page size is sent from here.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getBfAddressPage(token))
                .flatMap(new Function<Observable<PageBaseEntitys<BFAddress>>, ObservableSource<PageBaseEntitys<BFAddress>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<PageBaseEntitys<BFAddress>> apply(@NonNull Observable<PageBaseEntitys<BFAddress>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable<PageBaseEntitys<PhoneNumber>> queryAllPhoneNumber(PhoneNumberReq request) {
        // The filter fields of the request go straight through in the endpoint's parameter order.
        // Only indexNO is converted, by concatenation, so page 1 becomes "1"; the other fields are
        // sent as the request holds them.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getPhoneNumbers(request.token,
                request.productId, request.status, request.prenumber, request.beautiful, request.minprePrice,
                request.maxprePrice, request.indexNO + "", request.keyword))
                .flatMap(new Function<Observable<PageBaseEntitys<PhoneNumber>>, ObservableSource<PageBaseEntitys<PhoneNumber>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<PageBaseEntitys<PhoneNumber>> apply(@NonNull Observable<PageBaseEntitys<PhoneNumber>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable<BaseEntitys<PhoneNumber>> queryPhoneNumber(GroupPhoneNumberReq request) {
        // The group lookup sends a page size of "100" beside the page index. For example, indexNO
        // 1 asks for page "1" in pages of a hundred. preOrderId is also turned into text by
        // concatenation before sending.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getPhoneNumbersByGroup(request.token,
                request.productId, request.preNumber, request.endNumber, request.exactNumber, request.minPrePrice,
                request.maxPrePrice, request.indexNO + "", 100 + "", request.preOrderId + ""))
                .flatMap(new Function<Observable<BaseEntitys<PhoneNumber>>, ObservableSource<BaseEntitys<PhoneNumber>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys<PhoneNumber>> apply(@NonNull Observable<BaseEntitys<PhoneNumber>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable<HttpGetUpFileKey> getUpFileKey(String token, String bucketName, String num, String folderName,
                                                     String imageType) {
        // The upload-key URL is assembled by plain concatenation, with no URL encoding. Token,
        // bucket, folder, count and image type must therefore already be safe to place in a query
        // string; a value that holds & or = would split into extra parameters.
        String url = "https://openapi.agent-platform.example/base-service/oss/getUploadKeys?token=" + token + "&bucketName="
                + bucketName + "&folderName=" + folderName + "&num=" + num + "&imageType=" + imageType;
        // The full URL built above is the only argument the endpoint receives.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getUploadFileKey(url))
                .flatMap(new Function<Observable<HttpGetUpFileKey>, ObservableSource<HttpGetUpFileKey>>() {
                    @Override
                    public @NonNull
                    ObservableSource<HttpGetUpFileKey> apply(@NonNull Observable<HttpGetUpFileKey> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable<String> uploadFile(GetUpFileKey request) {
        // request.host is used as the complete target URL of the upload, so the key response must
        // provide an absolute address.
        String url = request.host;
        // Signed upload form fields, sent ahead of the file part
        Map<String, String> params = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so the fields reach the form builder as Signature,
        // OSSAccessKeyId, policy and then key. A plain HashMap would give no fixed order.
        params.put("Signature", request.Signature);
        params.put("OSSAccessKeyId", request.OSSAccessKeyId);
        params.put("policy", request.policy);
        params.put("key", request.key);
        // buildMultipartParts combines these fields with the local file at request.filePath. new
        // File only names the path and does not check that it exists, and the parts are built now,
        // while uploadFile runs, not when the stream is subscribed.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class)
                .uploadMultipart(url,
                        AppUtils.buildMultipartParts(params, new File(request.filePath))))
                .flatMap(new Function<Observable<String>, ObservableSource<String>>() {
                    @Override
                    public @NonNull
                    ObservableSource<String> apply(@NonNull Observable<String> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable submitRealNameInfo(String token, RealNameReq request) {
        // Real-name data is sent as the request object together with the token, and the reply is
        // read as a Status.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).submitRealName(token, request))
                .flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Status> apply(@NonNull Observable<Status> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getStringResponse(String token) {
        // The token alone selects the reply, which comes back as a BaseEntity holding a String.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getStringResponse(token))
                .flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable submitFeedBackInfo(String token, FeedBackReq request) {
        // Feedback is posted as the request object with the token, and the reply is read as a
        // Status, like the real-name submission above.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).submitFeedback(token, request))
                .flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Status> apply(@NonNull Observable<Status> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable uploadSignImage(String token, SignImgReq request) {
        // The signature image request is sent with the token, and the reply is an untyped
        // JsonObject. Callers must look up its fields by name and handle any that are absent.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).uploadSignImage(token, request))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBooleanFlag(String token) {
        // The flag comes inside a BaseEntity<Boolean>. Boolean is a boxed type, so the wrapped
        // value may be null and must be checked before unboxing.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getBooleanValue(token))
                .flatMap(new Function<Observable<BaseEntity<Boolean>>, ObservableSource<BaseEntity<Boolean>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<Boolean>> apply(@NonNull Observable<BaseEntity<Boolean>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable faceCompare(String token, FaceCompareReq request) {
        // Face comparison posts the request object with the token. The result is an untyped
        // JsonObject, so the caller reads the comparison fields by name.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).compareFace(token, request))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryStringValue(String token) {
        // Same reply shape as getStringResponse, a BaseEntity holding a String, but served by a
        // different endpoint.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getStringValue(token))
                .flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getRemoteData(String url) {
        // Fetches JSON from any URL the caller gives, and no token is added here. Anything the
        // endpoint needs, such as a token, must already be part of the URL.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getJsonData(url))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryJsonInfo(String token) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).queryJson(token))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable saveBFAddressInfo(String token, BFAddressSaveReq request) {
        // Saving an address sends the request object with the token. The reply is a
        // BaseEntity<String> rather than a Status.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).saveBfAddress(token, request))
                .flatMap(new Function<Observable<BaseEntity<String>>, ObservableSource<BaseEntity<String>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<String>> apply(@NonNull Observable<BaseEntity<String>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getNextStepList(String token) {
        // Returns the endpoint stream directly, without the just/flatMap wrapper. This emits the
        // same items as the wrapped form used elsewhere.
        return mRepositoryManager.obtainRetrofitService(MainApi.class).getJsonList(token);
    }

    @Override
    public Observable queryFout(String token) {
        // The page comes back as PageBaseEntitys of Fout, and only the token is sent.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getFileOutPage(token))
                .flatMap(new Function<Observable<PageBaseEntitys<Fout>>, ObservableSource<PageBaseEntitys<Fout>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<PageBaseEntitys<Fout>> apply(@NonNull Observable<PageBaseEntitys<Fout>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryApiRecord(String url) {
        // Same endpoint and handling as queryBroadBandRecord below, so the two differ only in
        // name. A change to one should be checked against the other.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).fetchJson(url))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getDetail(String url) {
        // Direct return again. The URL is used as given, and the result type stays hidden by the
        // raw Observable.
        return mRepositoryManager.obtainRetrofitService(MainApi.class).getStringResult(url);
    }

    @Override
    public Observable queryRemoteAddressInfo(String url) {
        // The address host record comes inside a single BaseEntity, not a list, and the URL is
        // used as given.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getAddressHost(url))
                .flatMap(new Function<Observable<BaseEntity<AddressHost>>, ObservableSource<BaseEntity<AddressHost>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<AddressHost>> apply(@NonNull Observable<BaseEntity<AddressHost>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryShopManagers(String token) {
        // Shop managers arrive in BaseEntitys2, a different wrapper from the BaseEntitys used for
        // lists elsewhere. Code that parses one may not fit the other.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getShopManagers(token))
                .flatMap(new Function<Observable<BaseEntitys2<ShopManager>>, ObservableSource<BaseEntitys2<ShopManager>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys2<ShopManager>> apply(@NonNull Observable<BaseEntitys2<ShopManager>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable submitBroadAddress(String token, BroadAddressReq request) {
        // The broadband address is posted as a request object with the token, unlike the
        // form-encoded variant below. The reply is a JsonObject.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).submitBroadAddress(token, request))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBroadInfo(String token) {
        // The token alone selects the data, and the reply is an untyped JsonObject.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).loadJson(token))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable submitSYBroadAddress(String token, SYBroadAddressReq request) {
        // The body is sent as form-urlencoded text. getParmeterStr must already return encoded
        // key=value pairs joined with &, because OkHttp writes the string as it is, in UTF-8,
        // since the media type names no charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), request.getParmeterStr());
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).postForm(token, requestBody))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBroadBandRecord(String url) {
        // Same call as queryApiRecord above: a JsonObject fetched from the URL the caller gives.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).fetchJson(url))
                .flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
                    @Override
                    public @NonNull
                    ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBroadBandLevel(String token) {
        // The list form of the levels, emitted as BaseEntitys. queryBroadBandLevelPage below calls
        // a paged endpoint that emits PageBaseEntitys instead.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getBroadBandLevels(token))
                .flatMap(new Function<Observable<BaseEntitys<BroadBandLevel>>, ObservableSource<BaseEntitys<BroadBandLevel>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys<BroadBandLevel>> apply(@NonNull Observable<BaseEntitys<BroadBandLevel>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryBroadBandLevelPage(String token) {
        // No page index or size is passed, so the request carries the token alone.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getBroadBandLevelPage(token))
                .flatMap(new Function<Observable<PageBaseEntitys<BroadBandLevel>>, ObservableSource<PageBaseEntitys<BroadBandLevel>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<PageBaseEntitys<BroadBandLevel>> apply(@NonNull Observable<PageBaseEntitys<BroadBandLevel>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryStatusResult(String token) {
        // One of two token-only Status calls, with getStatusById below. They differ only in the
        // endpoint they reach.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).requestStatus(token))
                .flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Status> apply(@NonNull Observable<Status> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getStatusById(String token) {
        // Despite the method name, only the token is sent, and it is passed to getStatus
        // unchanged.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getStatus(token))
                .flatMap(new Function<Observable<Status>, ObservableSource<Status>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Status> apply(@NonNull Observable<Status> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable getObjectMapByParams(String token, Map<String, String> request) {
        // The map is sent with the token, and the reply is a Map<String, Object> whose values need
        // runtime type checks before use.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).postMap(token, request))
                .flatMap(new Function<Observable<Map<String, Object>>, ObservableSource<Map<String, Object>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<Map<String, Object>> apply(@NonNull Observable<Map<String, Object>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryUserIdCard(String token) {
        // The ID card record comes inside a single BaseEntity and is fetched with the token only.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getUserIdCard(token))
                .flatMap(new Function<Observable<BaseEntity<UserIdCard>>, ObservableSource<BaseEntity<UserIdCard>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntity<UserIdCard>> apply(@NonNull Observable<BaseEntity<UserIdCard>> list) throws Exception {
                        return list;
                    }
                });
    }

    @Override
    public Observable queryAdImages(String token) {
        // Ad images arrive as a BaseEntitys list, fetched with the token only.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getAdImages(token))
                .flatMap(new Function<Observable<BaseEntitys<AdImage>>, ObservableSource<BaseEntitys<AdImage>>>() {
                    @Override
                    public @NonNull
                    ObservableSource<BaseEntitys<AdImage>> apply(@NonNull Observable<BaseEntitys<AdImage>> list) throws Exception {
                        return list;
                    }
                });
    }

    /**
     * The number prefixes of the group pool, returned as the service gives them.
     */
    @Override
    public Observable<BaseEntity<PhoneHead>> queryPhoneHead(String url) {
        // Returned directly, without the wrapper, and with a typed Observable. Callers therefore
        // receive BaseEntity<PhoneHead> without a cast, and the URL is used as given.
        return mRepositoryManager.obtainRetrofitService(MainApi.class).getPhoneHead(url);
    }
}
