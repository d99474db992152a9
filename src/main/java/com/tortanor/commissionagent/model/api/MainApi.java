/*
 * Declares the Retrofit calls for general data: addresses, cities, shops, face and real-name
 * checks, phone numbers, broadband levels, uploads and key-value lookups. Nearly every method
 * takes its full address through @Url, so callers build paths and query strings. Only
 * getPhoneNumbers, getSalesPromoters and getPhoneNumbersByGroup use fixed paths with @Query
 * parameters. Each returns an Observable that runs its request when subscribed, and the declared
 * return type decides how the converter parses the body.
 */
package com.tortanor.commissionagent.model.api;

import com.google.gson.JsonObject;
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
import com.tortanor.commissionagent.model.entity.HttpGetUpFileKey;
import com.tortanor.commissionagent.model.entity.PhoneHead;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.model.entity.Promotion;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.ShopManager;
import com.tortanor.commissionagent.model.entity.ShopType;
import com.tortanor.commissionagent.model.entity.SignImgReq;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.BaseEntitys2;
import com.jess.arms.base.PageBaseEntitys;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public abstract interface MainApi
{
  /**
   * getStringValue, getStringResponse and getStringResult share one signature, so only the URL
   * passed in decides which endpoint each one reaches. The reply is parsed as BaseEntity<String>.
   */
  @GET
  public abstract Observable<BaseEntity<String>> getStringValue(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<String>> getStringResponse(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<String>> getStringResult(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<Boolean>> getBooleanValue(@Url String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<BFAddress>> getBfAddressPage(@Url String paramString);

  /**
   * The request object is posted as the body, encoded by the configured converter, and the reply
   * is parsed as BaseEntity<String>.
   */
  @POST
  public abstract Observable<BaseEntity<String>> saveBfAddress(@Url String paramString, @Body BFAddressSaveReq paramBFAddressSaveReq);

  @GET
  public abstract Observable<BaseEntitys<AllCityData>> getAllCityData(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<ShopType>> getShopTypes(@Url String paramString);

  /**
   * Returns the raw Gson JsonObject, which leaves reading each field by name to the caller.
   */
  @GET
  public abstract Observable<JsonObject> getJsonData(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> queryJson(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> loadJson(@Url String paramString);

  /**
   * Status is parsed straight from the body, not wrapped in BaseEntity.
   */
  @GET
  public abstract Observable<Status> checkStatus(@Url String paramString);

  @GET
  public abstract Observable<Status> getStatus(@Url String paramString);

  @GET
  public abstract Observable<Status> requestStatus(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<JsonObject>> getJsonList(@Url String paramString);

  @POST
  public abstract Observable<JsonObject> submitBroadAddress(@Url String paramString, @Body BroadAddressReq paramBroadAddressReq);

  /**
   * compareFace and uploadSignImage post their request objects as the body and hand back the raw
   * JsonObject.
   */
  @POST
  public abstract Observable<JsonObject> compareFace(@Url String paramString, @Body FaceCompareReq paramFaceCompareReq);

  @POST
  public abstract Observable<JsonObject> uploadSignImage(@Url String paramString, @Body SignImgReq paramSignImgReq);

  @POST
  public abstract Observable<Status> submitFeedback(@Url String paramString, @Body FeedBackReq paramFeedBackReq);

  @POST
  public abstract Observable<Status> submitRealName(@Url String paramString, @Body RealNameReq paramRealNameReq);

  @GET
  public abstract Observable<BaseEntitys<AdImage>> getAdImages(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<UserIdCard>> getUserIdCard(@Url String paramString);

  /**
   * Retrofit omits any of these nine parameters that is passed as null, so callers can leave
   * unused filters null. For example, if only token, productId and preNumber "138" are set, the
   * query carries just those three.
   */
  @GET("/telecom-service/phoneNum/getPhoneNumByUser")
  public abstract Observable<PageBaseEntitys<PhoneNumber>> getPhoneNumbers(@Query("token") String paramString1, @Query("productId") String paramString2, @Query("status") String paramString3, @Query("preNumber") String paramString4, @Query("beautiful") String paramString5, @Query("minPrePrice") String paramString6, @Query("maxPrePrice") String paramString7, @Query("indexNO") String paramString8, @Query("findNumber") String paramString9);

  @GET
  public abstract Observable<BaseEntitys2<ShopManager>> getShopManagers(@Url String paramString);

  @GET("/base-service/user/getSalesPromoter")
  public abstract Observable<PageBaseEntitys<Promotion>> getSalesPromoters(@Query("token") String paramString1, @Query("indexNO") String paramString2, @Query("rows") String paramString3);

  /**
   * Works like getPhoneNumbers but takes ten parameters, adding endNumber, exactNumber, rows and
   * preOrderId. The reply is read as BaseEntitys rather than PageBaseEntitys.
   */
  @GET("/telecom-service/phoneNum/getPhoneNumByGroup")
  public abstract Observable<BaseEntitys<PhoneNumber>> getPhoneNumbersByGroup(@Query("token") String paramString1, @Query("productId") String paramString2, @Query("preNumber") String paramString3, @Query("endNumber") String paramString4, @Query("exactNumber") String paramString5, @Query("minPrePrice") String paramString6, @Query("maxPrePrice") String paramString7, @Query("indexNO") String paramString8, @Query("rows") String paramString9, @Query("preOrderId") String paramString10);

  @GET
  public abstract Observable<BaseEntity<PhoneHead>> getPhoneHead(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<AddressHost>> getAddressHost(@Url String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<BroadBandLevel>> getBroadBandLevelPage(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<BroadBandLevel>> getBroadBandLevels(@Url String paramString);

  /**
   * Each MultipartBody.Part in the list becomes one part of the request. The reply is delivered as
   * a String, so a converter that can produce String must be registered.
   */
  @POST
  @Multipart
  public abstract Observable<String> uploadMultipart(@Url String paramString, @Part List<MultipartBody.Part> paramList);

  /**
   * The converter sends the map as the request body, and the reply is read as string keys mapped
   * to objects.
   */
  @POST
  public abstract Observable<Map<String, Object>> postMap(@Url String paramString, @Body Map<String, String> paramMap);

  /**
   * The body is whatever RequestBody the caller builds, so the caller must encode the fields in
   * form format to match the header, for example "a=1&b=2".
   */
  @POST
  @Headers({"Content-Type: application/x-www-form-urlencoded"})
  public abstract Observable<JsonObject> postForm(@Url String paramString, @Body RequestBody paramRequestBody);

  @GET
  public abstract Observable<Map<String, String>> getDataMap(@Url String paramString);

  @GET
  public abstract Observable<Map<String, String>> getConfigMap(@Url String paramString);

  @GET
  public abstract Observable<Map<String, String>> getSettingMap(@Url String paramString);

  /**
   * With Object values, the converter picks each value's Java type, so callers must check the type
   * before casting.
   */
  @GET
  public abstract Observable<Map<String, Object>> getObjectMap(@Url String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<Fout>> getFileOutPage(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> fetchJson(@Url String paramString);

  /**
   * HttpGetUpFileKey is parsed directly from the body, without a BaseEntity wrapper.
   */
  @GET
  public abstract Observable<HttpGetUpFileKey> getUploadFileKey(@Url String paramString);
}
