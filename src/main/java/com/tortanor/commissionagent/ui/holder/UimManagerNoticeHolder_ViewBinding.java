/*
 * Binds UimManagerNoticeHolder's two view fields from its item view and clears them again. unbind
 * may run only once, and afterwards both fields are null.
 */
package com.tortanor.commissionagent.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UimManagerNoticeHolder_ViewBinding implements Unbinder {
  private UimManagerNoticeHolder target;

  @UiThread
  public UimManagerNoticeHolder_ViewBinding(UimManagerNoticeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has another type,
    // and names the field in its message.
    target.noticeName = Utils.findRequiredViewAsType(source, R.id.noticeName, "field 'noticeName'", TextView.class);
    target.hasReceivedIv = Utils.findRequiredViewAsType(source, R.id.hasReceived, "field 'hasReceivedIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UimManagerNoticeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeName = null;
    target.hasReceivedIv = null;
  }
}
