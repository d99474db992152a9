/*
 * Binds the real-name step layout into a RealNameNextFragment once the parent binding has run. It
 * assigns view fields by resource id and routes debounced clicks to the fragment's handlers. The
 * two service-choice rows, the agree row, the submit button and the agreement radio are required,
 * so binding throws if any is missing; the other views are optional and stay null when absent.
 * Each wired view is also kept in a private field so unbind can detach its listener. unbind nulls
 * the fragment's fields, clears the listeners, and then calls the parent's unbind.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;

public class RealNameNextFragment_ViewBinding extends ApplyCardFragment_ViewBinding {
  /**
   * Set to null in unbind; a null here makes a second unbind throw.
   */
  private RealNameNextFragment target;

  /**
   * Required click views are never null between construction and unbind, so unbind clears them
   * without checks.
   */
  private View rnDoTelecomServiceClickView;

  private View rnNotTelecomServiceClickView;

  private View agreeClickView;

  private View rnSubmitClickView;

  private View bluetoothClickView;

  private View agreementUserPrivacyTextClickView;

  @UiThread
  public RealNameNextFragment_ViewBinding(final RealNameNextFragment target, View source) {
    // The parent binding runs first, so inherited fields are already set before these.
    super(target, source);
    View view;

    this.target = target;

    target.rnRealName = Utils.findOptionalViewAsType(source, R.id.rnRealName, "field 'rnRealName'", TextView.class);
    target.rnIdAddress = Utils.findOptionalViewAsType(source, R.id.rnAddress, "field 'rnIdAddress'", TextView.class);
    target.rnIdNumber = Utils.findOptionalViewAsType(source, R.id.rnIDNumber, "field 'rnIdNumber'", TextView.class);
    target.rnShopName = Utils.findOptionalViewAsType(source, R.id.rnShopName, "field 'rnShopName'", TextView.class);
    target.rnShopArea = Utils.findOptionalViewAsType(source, R.id.rnShopArea, "field 'rnShopArea'", TextView.class);
    target.rnShopAddress = Utils.findOptionalViewAsType(source, R.id.rnShopAddress, "field 'rnShopAddress'", TextView.class);
    target.rnShopTypeView = source.findViewById(R.id.rnShopTypeView);
    target.rnDoTelecomService = Utils.findOptionalViewAsType(source, R.id.rnDoTelecomService, "field 'rnDoTelecomService'", RadioButton.class);
    target.rnNotTelecomService = Utils.findOptionalViewAsType(source, R.id.rnNotTelecomService, "field 'rnNotTelecomService'", RadioButton.class);
    // The description names the handler method, so a missing id reports which handler could not be
    // bound.
    view = Utils.findRequiredView(source, R.id.rnDoTelecomServiceView, "method 'rnDoTelecomServiceView'");
    target.rnDoTelecomServiceView = view;
    rnDoTelecomServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rnDoTelecomServiceView();
      }
    });
    view = Utils.findRequiredView(source, R.id.rnNotTelecomServiceView, "method 'rnNotTelecomServiceView'");
    target.rnNotTelecomServiceView = view;
    rnNotTelecomServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rnNotTelecomServiceView();
      }
    });
    target.rnNotTelecomServiceHint = Utils.findOptionalViewAsType(source, R.id.rnNotTelecomServiceHint, "field 'rnNotTelecomServiceHint'", TextView.class);
    target.bluetoothRoot = source.findViewById(R.id.bluetoothRoot);
    // agree is both a field and a click target; its visibility decides whether a signature is
    // required.
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = view;
    agreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreementText();
      }
    });
    // The typed lookup throws if the view is missing or is not a RadioButton.
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", RadioButton.class);
    // The Bluetooth button is optional; when it is absent, no listener is set and
    // bluetoothClickView stays null.
    view = source.findViewById(R.id.bluetooth);
    if (view != null) {
      bluetoothClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.bluetooth();
        }
      });
    }
    // The submit button has no field on the fragment; only its listener reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rnSubmit, "method 'onSubmit'");
    rnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    view = source.findViewById(R.id.agreementUserPrivacyText);
    if (view != null) {
      agreementUserPrivacyTextClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.agreementUserPrivacyText();
        }
      });
    }
  }

  @Override
  public void unbind() {
    RealNameNextFragment target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rnRealName = null;
    target.rnIdAddress = null;
    target.rnIdNumber = null;
    target.rnShopName = null;
    target.rnShopArea = null;
    target.rnShopAddress = null;
    target.rnShopTypeView = null;
    target.rnDoTelecomService = null;
    target.rnNotTelecomService = null;
    target.rnDoTelecomServiceView = null;
    target.rnNotTelecomServiceView = null;
    target.rnNotTelecomServiceHint = null;
    target.bluetoothRoot = null;
    target.agree = null;
    target.agreement = null;

    // Required click views are cleared unconditionally; the optional ones below are checked for
    // null first.
    rnDoTelecomServiceClickView.setOnClickListener(null);
    rnDoTelecomServiceClickView = null;
    rnNotTelecomServiceClickView.setOnClickListener(null);
    rnNotTelecomServiceClickView = null;
    agreeClickView.setOnClickListener(null);
    agreeClickView = null;
    if (bluetoothClickView != null) {
      bluetoothClickView.setOnClickListener(null);
      bluetoothClickView = null;
    }
    rnSubmitClickView.setOnClickListener(null);
    rnSubmitClickView = null;
    if (agreementUserPrivacyTextClickView != null) {
      agreementUserPrivacyTextClickView.setOnClickListener(null);
      agreementUserPrivacyTextClickView = null;
    }

    // The parent's unbind runs last, which is the reverse of the constructor's order.
    super.unbind();
  }
}
