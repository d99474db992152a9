/*
 * Binds five views of UpIdCardActivity by id and routes their clicks to its handlers, then undoes
 * both on unbind. The constructor looks up each id in the source view, failing with a message that
 * names the field and method if it is missing. It then casts the view into the matching field,
 * keeps the view and sets a debouncing click listener. unbind clears the target reference first,
 * so a second call throws.
 */
package com.tortanor.commissionagent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class UpIdCardActivity_ViewBinding implements Unbinder {
  private UpIdCardActivity target;

  /**
   * Kept so unbind can detach listeners after the target's fields are nulled.
   */
  private View cardBackView;
  private View cardBeforeView;
  private View cardPeopleView;
  private View okView;
  private View rightTitleView;

  @UiThread
  public UpIdCardActivity_ViewBinding(final UpIdCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardBack, "field 'cardBack' and method 'cardBack'");
    target.cardBack = Utils.castView(view, R.id.cardBack, "field 'cardBack'", ImageView.class);
    cardBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap cannot launch two cameras.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardBack(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardBefore, "field 'cardBefore' and method 'cardBefore'");
    target.cardBefore = Utils.castView(view, R.id.cardBefore, "field 'cardBefore'", ImageView.class);
    cardBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardBefore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardPeople, "field 'cardPeople' and method 'cardPeople'");
    target.cardPeople = Utils.castView(view, R.id.cardPeople, "field 'cardPeople'", ImageView.class);
    cardPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cardPeople(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'onOk'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOk(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'rightTitle' and method 'switchScanModel'");
    target.rightTitle = Utils.castView(view, R.id.tv_top_bar_right, "field 'rightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchScanModel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpIdCardActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBack = null;
    target.cardBefore = null;
    target.cardPeople = null;
    target.ok = null;
    target.rightTitle = null;

    // Removing listeners stops the views from calling into the released activity.
    cardBackView.setOnClickListener(null);
    cardBackView = null;
    cardBeforeView.setOnClickListener(null);
    cardBeforeView = null;
    cardPeopleView.setOnClickListener(null);
    cardPeopleView = null;
    okView.setOnClickListener(null);
    okView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
