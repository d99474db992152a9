/*
 * Declares the Retrofit calls for home-screen data. Each returns a cold Observable, so no request
 * goes out until something subscribes. Fixed-path methods take the token as a query parameter,
 * while the @Url methods take an address the caller builds.
 */
package com.tortanor.commissionagent.model.api;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeSlideShow;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.PageBaseEntitys;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public abstract interface HomeApi
{
  @GET("/base-service/banner/getBannerList")
  public abstract Observable<BaseEntitys<HomeSlideShow>> getHomeSlideShows(@Query("token") String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<HomeMenu>> getHomeMenuPage(@Url String paramString);

  /**
   * rows is sent as text, and Retrofit leaves out any query parameter whose value is null.
   */
  @GET("/telecom-service/product/getUserProductByPage")
  public abstract Observable<PageBaseEntitys<GiftPacket>> getUserProductPage(@Query("token") String paramString1, @Query("rows") String paramString2);

  @GET("/telecom-service/product/getProductList")
  public abstract Observable<BaseEntitys<GiftPacket>> getProductList(@Query("token") String paramString);

  @GET
  public abstract Observable<PageBaseEntitys<GiftPacket>> getGiftPacketPage(@Url String paramString);

  @GET("/telecom-service/product/getBroadband")
  public abstract Observable<PageBaseEntitys<GiftPacket>> getBroadbandPage(@Query("token") String paramString1, @Query("rows") String paramString2);

  @GET
  public abstract Observable<JsonObject> fetchJson(@Url String paramString);
}
