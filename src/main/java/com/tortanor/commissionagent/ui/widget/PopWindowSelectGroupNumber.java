/*
 * Drop-down popup with a tail-number text box and a search button. The constructor inflates the
 * layout, wires the button by hand and configures the window. A tap on search passes the trimmed
 * text to the registered listener. showDimmed lowers the activity window to 0.8 alpha before
 * showing below an anchor view, and the dismiss listener restores full alpha, so the two stay
 * paired.
 */
package com.tortanor.commissionagent.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.zhy.autolayout.utils.AutoUtils;

public class PopWindowSelectGroupNumber extends PopupWindow {
  private BaseActivity activity;
  @BindView(R.id.tailNumber)
  EditText tailNumber;
  @BindView(R.id.search)
  TextView search;

  public PopWindowSelectGroupNumber(BaseActivity activity) {
    super(activity);
    this.activity = activity;
    setupView();
  }

  private void setupView() {
    // Inflated without a parent, so the layout root's own size params are not applied; setupWindow
    // sets the size instead.
    View view = LayoutInflater.from(activity).inflate(R.layout.ui_pop_select_group_number, null);

    // Views are found directly here rather than through a binding, so the fields are ready as soon
    // as the constructor returns.
    tailNumber = (EditText) view.findViewById(R.id.tailNumber);
    search = (TextView) view.findViewById(R.id.search);
    search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        search();
      }
    });
    // AutoUtils scales the view's sizes to the screen before it becomes the content.
    AutoUtils.autoSize(view);
    setContentView(view);

    setupWindow();
  }

  private void setupWindow() {
    // 设置弹框的宽度为铺满父布局
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // 设置弹框的高度为包裹内容
    this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // 设置弹框获取焦点
    this.setFocusable(true);
    // 点击旁边弹框消失
    this.setOutsideTouchable(true);
    // Applies the settings above if the window is already showing.
    this.update();
    // A fully transparent background keeps the layout's own look while still giving the window a
    // background drawable.
    ColorDrawable dw = new ColorDrawable(0x00000000);
    this.setBackgroundDrawable(dw);

    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss() {
        // Undoes the dimming from showDimmed however the popup is closed, including by an outside
        // touch.
        setWindowAlpha(activity, 1.0f);
      }
    });
  }

  public void setWindowAlpha(Activity activity, float f) {
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    // The alpha applies to the whole activity window: 1.0 is opaque, and 0.8 gives the dimmed
    // look.
    layoutParams.alpha = f;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    activity.getWindow().setAttributes(layoutParams);
  }

  public void showDimmed(View paramView) {
    setWindowAlpha(activity, 0.8f);
    this.showAsDropDown(paramView);
  }

  @OnClick(R.id.search)
  public void search() {
    // The text is trimmed, so input of only spaces reaches the listener as an empty string.
    String tail = tailNumber.getText().toString().trim();
    // Without a listener the tap does nothing.
    if (listener != null)
      listener.onSearch(tail);
  }

  private OnSearchListener listener;

  public interface OnSearchListener {
    void onSearch(String tail);
  }

  public void setSearchListener(OnSearchListener listener) {
    this.listener = listener;
  }
}
