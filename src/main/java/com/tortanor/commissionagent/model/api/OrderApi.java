/*
 * Declares the Retrofit calls behind orders, payments, recharges, ID-card checks, gift packets and
 * distribution data. Most methods take their full address through @Url. getGiftPacket combines a
 * caller URL with a token query, and getUserDetails uses a fixed path. Each returns an Observable
 * that sends its request on subscription, and the return type picks the wrapper the converter
 * parses into: BaseEntity, BaseEntitys, BaseEntitys2, PageBaseEntitys or none.
 */
package com.tortanor.commissionagent.model.api;

import com.google.gson.JsonObject;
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
import com.tortanor.commissionagent.model.entity.Pay;
import com.tortanor.commissionagent.model.entity.PayCheckOutReq;
import com.tortanor.commissionagent.model.entity.PayReq;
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
import com.tortanor.commissionagent.model.entity.YiPayResult;
import com.tortanor.commissionagent.ui.activity.UserEarnings;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.BaseEntitys2;
import com.jess.arms.base.PageBaseEntitys;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public abstract interface OrderApi
{
  @GET
  public abstract Observable<PageBaseEntitys<BFOrderData>> getBfOrderPage(@Url String paramString);

  /**
   * ApplyCardOrderReq is also the body for postJson, submitExchangeStatus, getExchangeCard and
   * getBalanceCheck, so changing its fields changes all five request bodies.
   */
  @POST
  public abstract Observable<BaseEntity<CheckIdcardInfoResult>> checkIdcardInfo(@Url String paramString, @Body ApplyCardOrderReq paramApplyCardOrderReq);

  @POST
  public abstract Observable<BaseEntity<String>> submitBfOrder(@Url String paramString, @Body BFOrderReq paramBFOrderReq);

  @GET
  public abstract Observable<BaseEntity<Boolean>> checkBoolean(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<BFOrderDetailData>> getBfOrderDetail(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<BFNumberDataDetail>> getBfNumberDetail(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<BFNumberData>> getBfNumberData(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<BFNumberSearchType>> getBfNumberSearchTypes(@Url String paramString);

  /**
   * BaseEntity is used as a raw type here, so the payload has no declared type and callers receive
   * it untyped.
   */
  @POST
  public abstract Observable<BaseEntity> verifyCheckCode(@Url String paramString, @Body CheckCodeReq paramCheckCodeReq);

  /**
   * The reply is read as a flat string-to-string map rather than a wrapper.
   */
  @POST
  public abstract Observable<Map<String, String>> checkOutPay(@Url String paramString, @Body PayCheckOutReq paramPayCheckOutReq);

  @GET
  public abstract Observable<BaseEntity<HasRechargeByCrmData>> getHasRechargeByCrm(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<HasXJRechargeData>> getHasXjRecharge(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<RechargePayByCrmData>> getRechargePayByCrm(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<QueryPayStatusData>> getQueryPayStatus(@Url String paramString);

  /**
   * submitPay, submitPay2 and submitPayAlt share one signature and one body type, so the URL given
   * selects the endpoint. Each reply is BaseEntity wrapping Pay<String>.
   */
  @POST
  public abstract Observable<BaseEntity<Pay<String>>> submitPay(@Url String paramString, @Body PayReq paramPayReq);

  /**
   * The PhoneNumber entity itself is posted as the JSON body, so every field the converter
   * serializes is sent.
   */
  @POST
  @Headers({"Content-Type: application/json"})
  public abstract Observable<BaseEntity<Status>> updatePhoneNumber(@Url String paramString, @Body PhoneNumber paramPhoneNumber);

  @GET
  public abstract Observable<BaseEntitys<OrderPhone>> getOrderPhones(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys2<Equity>> getEquities(@Url String paramString);

  /**
   * Posts a PortraitComparisonReq and reads the reply as BalanceCheck, the same result type that
   * getBalanceCheck returns.
   */
  @POST
  public abstract Observable<BaseEntity<BalanceCheck>> comparePortrait(@Url String paramString, @Body PortraitComparisonReq paramPortraitComparisonReq);

  @GET
  public abstract Observable<Status> getStatus(@Url String paramString);

  @POST
  public abstract Observable<JsonObject> postJson(@Url String paramString, @Body ApplyCardOrderReq paramApplyCardOrderReq);

  @POST
  @Headers({"Content-Type: application/json"})
  public abstract Observable<BaseEntity<Status>> submitExchangeStatus(@Url String paramString, @Body ApplyCardOrderReq paramApplyCardOrderReq);

  @POST
  public abstract Observable<BaseEntity<ExchangeCard>> getExchangeCard(@Url String paramString, @Body ApplyCardOrderReq paramApplyCardOrderReq);

  @POST
  public abstract Observable<BaseEntity<RechargeTradeByCrmData>> submitRechargeTrade(@Url String paramString, @Body RechargeTradeByCrmReq paramRechargeTradeByCrmReq);

  @POST
  public abstract Observable<BaseEntity<Pay<String>>> submitPay2(@Url String paramString, @Body PayReq paramPayReq);

  @POST
  public abstract Observable<BaseEntity<Pay<String>>> submitPayAlt(@Url String paramString, @Body PayReq paramPayReq);

  /**
   * Sends the same PayReq body as the submitPay methods but parses the reply as YiPayResult.
   */
  @POST
  public abstract Observable<BaseEntity<YiPayResult>> getYiPayResult(@Url String paramString, @Body PayReq paramPayReq);

  /**
   * PayTokenStatus is parsed straight from the body, without a BaseEntity wrapper.
   */
  @GET
  public abstract Observable<PayTokenStatus> getPayTokenStatus(@Url String paramString);

  /**
   * getGiftPacketList reads a BaseEntitys list, while getGiftPacketPage reads a paged
   * PageBaseEntitys, so the two expect different response shapes.
   */
  @GET
  public abstract Observable<BaseEntitys<GiftPacket>> getGiftPacketList(@Url String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<GiftPacket>> getGiftPacketPage(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<CheckIdcardInfoResult>> getIdcardInfo(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<RechargeOption>> getRechargeOptions(@Url String paramString);

  @POST
  public abstract Observable<BaseEntity<BalanceCheck>> getBalanceCheck(@Url String paramString, @Body ApplyCardOrderReq paramApplyCardOrderReq);

  /**
   * Retrofit appends token to whatever URL is passed in. A URL that already has a query string
   * gets it added after, so "/x?id=5" becomes "/x?id=5&token=…".
   */
  @GET
  public abstract Observable<BaseEntity<GiftPacket>> getGiftPacket(@Url String paramString1, @Query("token") String paramString2);

  /**
   * The payload is read into a HashMap of string keys and values, because the declared type is the
   * concrete HashMap.
   */
  @GET
  public abstract Observable<BaseEntity<HashMap<String, String>>> getHashMap(@Url String paramString);

  /**
   * The converter sends the map as the body, and with no explicit header it also sets the content
   * type.
   */
  @POST
  public abstract Observable<BaseEntity<Status>> postStatusMap(@Url String paramString, @Body Map<String, String> paramMap);

  /**
   * The path begins with "/", so Retrofit resolves it against the base URL's host root and drops
   * any path the base URL has. LoginApi declares the same call.
   */
  @GET("/base-service/user/details")
  @Headers({"Content-Type: application/json"})
  public abstract Observable<BaseEntity<User>> getUserDetails(@Query("token") String paramString);

  @GET
  public abstract Observable<BaseEntity<OrderPage>> getOrderPageDetail(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> fetchJson(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> fetchJsonAlt(@Url String paramString);

  @GET
  public abstract Observable<Status> getStatus2(@Url String paramString);

  /**
   * UserEarnings comes from the ui.activity package, so this interface depends on that class to
   * parse the reply.
   */
  @GET
  public abstract Observable<BaseEntity<UserEarnings>> getUserEarnings(@Url String paramString);

  @GET
  public abstract Observable<Status> getStatusAlt(@Url String paramString);

  /**
   * Returns paged OrderPage items, while getOrderPageDetail returns a single OrderPage.
   */
  @GET
  public abstract Observable<PageBaseEntitys<OrderPage>> getOrderPage(@Url String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<DistributeData>> getDistributeDataPage(@Url String paramString);

  /**
   * getStatus, getStatus2, getStatusAlt, getStatusAlt2, getStatusAlt3 and queryStatus each parse a
   * bare Status from a caller URL, and only that URL tells them apart.
   */
  @GET
  public abstract Observable<Status> getStatusAlt2(@Url String paramString);

  @GET
  public abstract Observable<Status> getStatusAlt3(@Url String paramString);

  @GET
  public abstract Observable<Status> queryStatus(@Url String paramString);

  /**
   * getDistributeUserInfo and getDistributeNumber each read a single object, while
   * getDistributeDataPage returns pages.
   */
  @GET
  public abstract Observable<BaseEntity<DistributeUserInfo>> getDistributeUserInfo(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<DistributeNumber>> getDistributeNumber(@Url String paramString);

  @GET
  public abstract Observable<JsonObject> fetchJsonAlt2(@Url String paramString);

  @GET
  public abstract Observable<BaseEntitys<MemberVipData>> getMemberVipData(@Url String paramString);

  @GET
  public abstract Observable<BaseEntity<String>> getStringAlt(@Url String paramString);

  /**
   * getStringAlt and getStringAlt2 both parse BaseEntity<String> from the given URL.
   */
  @GET
  public abstract Observable<BaseEntity<String>> getStringAlt2(@Url String paramString);
}
