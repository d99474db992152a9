/*
 * PopupWindow holding a list of three TextViews, filled in order from type0 to type2 by its
 * ButterKnife binding.
 */
package com.tortanor.commissionagent.ui.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindViews;

import com.tortanor.commissionagent.R;

import java.util.List;

public class PopWindowFountIncomeType extends PopupWindow{
  @BindViews({R.id.type0,R.id.type1,R.id.type2})
  List<TextView> views;
}
