/*
 * Binds the views of the real-name form to fields of a BsRealNameFragment and routes clicks on
 * five of them to the fragment's handler methods, on top of the bindings the parent binding class
 * makes for ApplyCardFragment. The constructor runs the parent binding first and then looks up
 * each view in the source tree. unbind reverses both steps: it nulls the same fields, detaches the
 * five click listeners and calls the parent's unbind last. A binding is meant to be released once,
 * and a second unbind throws.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class BsRealNameFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private BsRealNameFragment target;

  /**
   * Holds the view that received a click listener, not the listener itself, so unbind can detach
   * it; it stays null when the layout has no such view. The next four fields follow the same rule.
   */
  private View upIdCardListener;

  private View shopTypeListener;

  private View submitListener;

  private View individualViewListener;

  private View enterpriseViewListener;

  @UiThread
  public BsRealNameFragment_ViewBinding(final BsRealNameFragment target, View source) {
    // The parent binding runs first, so the fields inherited from ApplyCardFragment are filled
    // before this class adds its own.
    super(target, source);

    this.target = target;

    // Plain findViewById lookups leave the field null when the layout lacks the view, without
    // raising any error.
    target.shopInfo = source.findViewById(R.id.shopInfo);
    target.agree = source.findViewById(R.id.agree);
    target.sign_view = source.findViewById(R.id.sign_view);
    target.bluetoothView = source.findViewById(R.id.bluetoothView);
    View view;
    view = source.findViewById(R.id.upIdCard);
    target.upIdCard = view;
    // A listener is attached only when the view exists, so layouts without an ID card upload
    // button still bind without failing.
    if (view != null) {
      upIdCardListener = view;
      // ButterKnife's DebouncingOnClickListener drops repeat clicks until it re-enables itself on
      // a later main-thread pass, so a quick double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.upIdCard();
        }
      });
    }
    target.signHint = source.findViewById(R.id.signHint);
    // Optional lookups also accept a missing view, but they check the type and fail with a message
    // naming the field if the view is not an ImageView.
    target.oneIco = Utils.findOptionalViewAsType(source, R.id.oneIco, "field 'oneIco'", ImageView.class);
    target.shopName = Utils.findOptionalViewAsType(source, R.id.shopName, "field 'shopName'", EditText.class);
    view = source.findViewById(R.id.shopType);
    target.shopType = Utils.castView(view, R.id.shopType, "field 'shopType'", TextView.class);
    if (view != null) {
      shopTypeListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shopType();
        }
      });
    }
    target.shopAcreage = Utils.findOptionalViewAsType(source, R.id.shopAcreage, "field 'shopAcreage'", EditText.class);
    // The only required view here: if the layout lacks remark, ButterKnife throws and the whole
    // binding fails.
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.shopAddress = Utils.findOptionalViewAsType(source, R.id.shopAddress, "field 'shopAddress'", EditText.class);
    view = source.findViewById(R.id.submit);
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    if (view != null) {
      submitListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onSubmit();
        }
      });
    }
    target.upIdcardImg = source.findViewById(R.id.upIdcardImg);
    target.realNameImage = Utils.findOptionalViewAsType(source, R.id.realNameImage, "field 'realNameImage'", LinearLayout.class);
    view = source.findViewById(R.id.individualView);
    target.individualView = view;
    if (view != null) {
      individualViewListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.individualView();
        }
      });
    }
    target.shopAcreageViewLine = source.findViewById(R.id.shopAcreageViewLine);
    target.showNameViewLine = source.findViewById(R.id.showNameViewLine);
    target.shopTypeViewLine = source.findViewById(R.id.shopTypeViewLine);
    view = source.findViewById(R.id.enterpriseView);
    target.enterpriseView = Utils.castView(view, R.id.enterpriseView, "field 'enterpriseView'", LinearLayout.class);
    if (view != null) {
      enterpriseViewListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.enterpriseView();
        }
      });
    }
    target.showNameView = Utils.findOptionalViewAsType(source, R.id.showNameView, "field 'showNameView'", LinearLayout.class);
    target.shopTypeView = Utils.findOptionalViewAsType(source, R.id.shopTypeView, "field 'shopTypeView'", LinearLayout.class);
    target.userTypeView = Utils.findOptionalViewAsType(source, R.id.userTypeView, "field 'userTypeView'", LinearLayout.class);
    target.shopAcreageView = Utils.findOptionalViewAsType(source, R.id.shopAcreageView, "field 'shopAcreageView'", LinearLayout.class);
    target.individualViewLine = source.findViewById(R.id.individualViewLine);
    target.enterprise = Utils.findOptionalViewAsType(source, R.id.enterprise, "field 'enterprise'", RadioButton.class);
    target.individual = Utils.findOptionalViewAsType(source, R.id.individual, "field 'individual'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BsRealNameFragment target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the fragment.
    this.target = null;

    target.shopInfo = null;
    target.agree = null;
    target.sign_view = null;
    target.bluetoothView = null;
    target.upIdCard = null;
    target.signHint = null;
    target.oneIco = null;
    target.shopName = null;
    target.shopType = null;
    target.shopAcreage = null;
    target.remark = null;
    target.shopAddress = null;
    target.submit = null;
    target.upIdcardImg = null;
    target.realNameImage = null;
    target.individualView = null;
    target.shopAcreageViewLine = null;
    target.showNameViewLine = null;
    target.shopTypeViewLine = null;
    target.enterpriseView = null;
    target.showNameView = null;
    target.shopTypeView = null;
    target.userTypeView = null;
    target.shopAcreageView = null;
    target.individualViewLine = null;
    target.enterprise = null;
    target.individual = null;

    // Each stored view loses its click listener, so a released view can no longer call into the
    // fragment.
    if (upIdCardListener != null) {
      upIdCardListener.setOnClickListener(null);
      upIdCardListener = null;
    }
    if (shopTypeListener != null) {
      shopTypeListener.setOnClickListener(null);
      shopTypeListener = null;
    }
    if (submitListener != null) {
      submitListener.setOnClickListener(null);
      submitListener = null;
    }
    if (individualViewListener != null) {
      individualViewListener.setOnClickListener(null);
      individualViewListener = null;
    }
    if (enterpriseViewListener != null) {
      enterpriseViewListener.setOnClickListener(null);
      enterpriseViewListener = null;
    }

    // The parent unbind runs last and releases the fields that ApplyCardFragment declares.
    super.unbind();
  }
}
