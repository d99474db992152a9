/*
 * Declares the network requests behind the common screens; CommonPresenter reaches them through
 * its model, and AppPresenter.request subscribes to each and checks the reply's status. Most
 * methods return a raw Observable that the presenter casts to the reply type it expects (Status,
 * BaseEntity, BaseEntitys, a JsonObject or a Map), so a change to a reply's shape has to be
 * matched at that cast.
 */
package com.tortanor.commissionagent.contract;

import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.model.entity.BFAddressSaveReq;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.FaceCompareReq;
import com.tortanor.commissionagent.model.entity.FeedBackReq;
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
import com.tortanor.commissionagent.model.entity.SignImgReq;

import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.PageBaseEntitys;

import io.reactivex.Observable;
import java.util.Map;

/**
 * The common requests (CommonModel) and the view of the screens that use them.
 */
public interface CommonContract {
    interface Model {
        /**
         * The request's indexNO picks the page; loadPage then takes the reply's dataList rows.
         */
        Observable<PageBaseEntitys<Promotion>> queryPromotions(PromotionReq req);
        /**
         * CommonPresenter passes the whole request path or URL here, usually with the token
         * already in its query; it does the same for the other String-only calls it makes.
         */
        Observable queryStatus(String token);
        Observable queryAllCity(String token);
        Observable queryShopTypes(String token);
        Observable queryConfigMap(String token);
        /**
         * The SMS-code and account-cancel calls read this reply as a Map<String, String>.
         */
        Observable queryDataMap(String token);
        Observable queryValueMap(String token);
        Observable queryObjectMap(String token);
        Observable queryBFAddress(String token);
        /**
         * CommonPresenter sets the request's status to "0" before calling this.
         */
        Observable<PageBaseEntitys<PhoneNumber>> queryAllPhoneNumber(PhoneNumberReq request);
        /**
         * CommonPresenter fills the request's preOrderId from the stored app data first.
         */
        Observable<BaseEntitys<PhoneNumber>> queryPhoneNumber(GroupPhoneNumberReq request);
        /**
         * num is the key count as text: uploadKeys asking for 3 sends "3" and expects three keys
         * in reply.data, one per file.
         */
        Observable<HttpGetUpFileKey> getUpFileKey(String token, String bucketName, String num, String folderName, String imageType);
        /**
         * One call per key; each success makes uploadFiles post a Result(204) on three event tags.
         */
        Observable<String> uploadFile(GetUpFileKey request);
        Observable submitRealNameInfo(String token, RealNameReq request);
        Observable getStringResponse(String token);
        Observable submitFeedBackInfo(String token, FeedBackReq request);
        Observable uploadSignImage(String token, SignImgReq request);
        Observable queryBooleanFlag(String token);
        Observable faceCompare(String token, FaceCompareReq request);
        Observable queryStringValue(String token);
        Observable getRemoteData(String url);
        Observable queryJsonInfo(String token);
        Observable saveBFAddressInfo(String token, BFAddressSaveReq request);
        /**
         * The reply is read as BaseEntitys<JsonObject>, which loadPage or the caller turns into
         * rows.
         */
        Observable getNextStepList(String token);
        Observable queryFout(String token);
        Observable queryApiRecord(String url);
        Observable getDetail(String url);
        Observable queryRemoteAddressInfo(String url);
        Observable queryShopManagers(String token);
        Observable submitBroadAddress(String token, BroadAddressReq request);
        Observable queryBroadInfo(String token);
        Observable submitSYBroadAddress(String token, SYBroadAddressReq request);
        Observable queryBroadBandRecord(String url);
        Observable queryBroadBandLevel(String token);
        Observable queryBroadBandLevelPage(String token);
        Observable queryStatusResult(String token);
        Observable getStatusById(String token);
        /**
         * The map is posted as the body; the reply is read as Map<String, Object> and its
         * "message" shown.
         */
        Observable getObjectMapByParams(String token, Map<String, String> request);
        Observable queryUserIdCard(String token);
        Observable queryAdImages(String token);
        Observable<BaseEntity<PhoneHead>> queryPhoneHead(String url);
    }

    interface View extends CommonView {
    }
}
