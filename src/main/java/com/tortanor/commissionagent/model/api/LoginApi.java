/*
 * Declares the Retrofit calls for signing in, loading a user by token and fetching a check code,
 * each as an Observable that sends its request on subscription.
 */
package com.tortanor.commissionagent.model.api;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.model.entity.User;
import com.jess.arms.base.BaseEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public abstract interface LoginApi
{
  /**
   * The configured converter turns the map into the JSON body, so its keys become the field names
   * sent.
   */
  @POST("/base-service/user/login")
  @Headers({"Content-Type: application/json"})
  public abstract Observable<BaseEntity<User>> login(@Body Map<String, String> paramMap);

  @GET("/base-service/user/details")
  @Headers({"Content-Type: application/json"})
  public abstract Observable<BaseEntity<User>> getUserDetails(@Query("token") String paramString);

  @GET("/base-service/user/getCheckCode")
  public abstract Observable<JsonObject> getCheckCode();

  /**
   * Uses the same JSON-body handling as login, but posts to a URL the caller gives and reads the
   * reply as a generic map.
   */
  @POST
  @Headers({"Content-Type: application/json"})
  public abstract Observable<Map<String, Object>> postJsonMap(@Url String paramString, @Body Map<String, String> paramMap);
}
