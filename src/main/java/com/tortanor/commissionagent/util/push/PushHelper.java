/*
 * Provides a connectivity check and JPush setup for the stored user. initPush starts and resumes
 * JPush, then builds a tag set from the User: the region id and each segment of its dash-separated
 * path, the type, the real-name status, the top merchant id prefixed with "TOP", the
 * authentication type and the user id. It registers those tags, and the user's token as the alias.
 */
package com.tortanor.commissionagent.util.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.api.JPushInterface;

import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.Region;
import com.tortanor.commissionagent.model.entity.User;
import com.jess.arms.base.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class PushHelper {
  
  public static void ignore(String key, Context context) {
  }
  
  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, which counts as unavailable.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected(); //当前是否有可用网络。
  }
  
  public static void initPush(BaseActivity context) {
    JPushInterface.init(context);
    JPushInterface.resumePush(context);
    UserRepository localRepository = new UserRepository();
    User user = localRepository.getUser();
    Region region = user.realmGet$region();
    // The HashSet drops duplicates: a region id 12 with path "1-5-12" yields the tags 1, 5 and 12,
    // each only once.
    Set<String> tags = new HashSet<>();
    if (region != null) {
      tags.add(region.realmGet$id() + "");
      String[] path = null;
      // A null path throws here and is ignored, so the region id is the only tag taken from the
      // region.
      try {
        path = region.realmGet$path().split("-");
      } catch (Exception ignore) {
      }
      if (path != null) {
        for (String s : path) {
          tags.add(s + "");
        }
      }
    }
    tags.add(user.realmGet$type() + "");
    tags.add(user.realmGet$realNameStatus() + "");
    tags.add("TOP" + user.realmGet$topMerchantsId());
    tags.add(user.realmGet$authenticationType() + "");
    tags.add(user.realmGet$id() + "");
    //设置标签
    JPushInterface.setTags(context, 452176, tags);
    //设置别名
    JPushInterface.setAlias(context, 452176, user.realmGet$token());
  }
}
