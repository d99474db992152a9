/*
 * A popup whose fourteen service-type TextViews are collected by ButterKnife into one list.
 */
package com.tortanor.commissionagent.ui.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindViews;

import com.tortanor.commissionagent.R;

import java.util.List;

/**
 * Once bound, views holds type0 to type13 in that order.
 */
public class PopWindowFountServiceType extends PopupWindow {
  /**
   * Binding fails if any of these ids is absent from the bound layout.
   */
  @BindViews({R.id.type0, R.id.type1, R.id.type2, R.id.type3, R.id.type4, R.id.type5, R.id.type6,
      R.id.type7, R.id.type8, R.id.type9, R.id.type10, R.id.type11, R.id.type12, R.id.type13})
  List<TextView> views;
}
