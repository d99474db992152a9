/*
 * Shows one distributor record, held as a Gson JsonObject, in a list row. bindData reads six named
 * fields through getStringField and writes them out with fixed labels, adding a count suffix to
 * the two counts. Any absent, JSON-null or non-primitive field becomes an empty string, so a
 * partial record still binds.
 */
package com.tortanor.commissionagent.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseHolder;

public class DistributorItemHolder extends BaseHolder {
  @BindView(R.id.realname)
  TextView name;
  @BindView(R.id.username)
  TextView username;
  @BindView(R.id.regionName)
  TextView regionName;
  @BindView(R.id.incrementCount)
  TextView incrementCount;
  @BindView(R.id.telCount)
  TextView telCount;
  @BindView(R.id.registerTime)
  TextView registerTime;

  public DistributorItemHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void setData(Object data, int position) {
    bindData((JsonObject) data, position);
  }

  /**
   * For example, incrementCount 12 shows as 12 followed by the suffix, while a missing count shows
   * the suffix alone. The outer catch only logs, so a failed setText leaves the remaining views as
   * they were.
   */
  public void bindData(JsonObject json, int position) {
    try {
      String username = getStringField(json, "username");
      String realname = getStringField(json, "realname");
      String regionName = getStringField(json, "regionName");
      String incrementCount = getStringField(json, "incrementCount");
      String telCount = getStringField(json, "telCount");
      String registerTime = getStringField(json, "registerTime");

      this.name.setText(realname);
      this.username.setText("账号:" + username);
      this.regionName.setText(regionName);
      this.incrementCount.setText(incrementCount + "笔");
      this.telCount.setText(telCount + "笔");
      this.registerTime.setText("注册时间:" + registerTime);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * json.get returns null for an absent key, and getAsString throws on JsonNull or on a nested
   * object or array. All of these land in the catch, which keeps the empty default.
   */
  public String getStringField(JsonObject json, String field) {
    String str = "";
    try {
      str = json.get(field).getAsString();
    } catch (Exception e) {

    }
    return str;
  }

  @Override
  protected void onRelease() {

  }
}
