/*
 * Connects the views of an inflated layout to fields of an ApplyCardFragment and sends their
 * clicks to the fragment's handler methods, then undoes both in unbind. The constructor looks up
 * each id once under source. Every lookup is optional, so a layout without an id leaves that field
 * null and attaches no listener instead of failing. Each view that gets a listener is also kept in
 * a ...ViewWithListener field, which unbind later uses to detach it after nulling the fragment's
 * view fields. Construction must come first, and unbind may run only once per instance.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.widget.EquitiesComboView;

/**
 * Unbinder implementation whose state is the bound fragment plus every view that carries a click
 * listener; a non-null target is what marks the binding as still live.
 */
public class ApplyCardFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null here means the bindings are
   * already gone, and unbind throws on it.
   */
  private ApplyCardFragment target;

  /**
   * Each ...ViewWithListener field holds a view only when its id was found and a listener was
   * attached; it stays null for an absent id, so unbind skips it.
   */
  private View nfcViewWithListener;

  private View agedAgreementViewWithListener;

  private View levelViewWithListener;

  private View level2ViewWithListener;

  private View level3ViewWithListener;

  private View level4ViewWithListener;

  private View broadBandInfo18ViewWithListener;

  private View selectTelephoneViewWithListener;

  private View addFkViewWithListener;

  private View removeFkViewWithListener;

  /**
   * From here down, the bluetooth, sign and select fields name views that get a listener but no
   * fragment field, so these fields are the binding's only handle for detaching their listeners.
   */
  private View bluetoothViewWithListener;

  private View signViewWithListener;

  private View selectInstallAreaViewWithListener;

  private View selectBroadAddressViewWithListener;

  private View selectDateViewWithListener;

  private View selectDate2ViewWithListener;

  private View selectDateForNoBluetoothViewWithListener;

  private View upIdCardViewWithListener;

  private View submitViewWithListener;

  private View agreementTextViewWithListener;

  private View selectSchoolViewWithListener;

  private View guizouSelectSchoolViewWithListener;

  private View effectTimeViewWithListener;

  private View userTypeViewWithListener;

  /**
   * Must run on the main thread because it reads and modifies views; source is the root whose
   * subtree is searched for every id below.
   */
  @UiThread
  public ApplyCardFragment_ViewBinding(final ApplyCardFragment target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id and casts a found view to the given
    // class; the quoted text names the field in the exception raised when the view has another
    // type.
    target.productName = Utils.findOptionalViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.uimText = Utils.findOptionalViewAsType(source, R.id.uimText, "field 'uimText'", EditText.class);
    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.promotion = Utils.findOptionalViewAsType(source, R.id.promotion, "field 'promotion'", TextView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findOptionalViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.address = Utils.findOptionalViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.remark = Utils.findOptionalViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.registerPhone = Utils.findOptionalViewAsType(source, R.id.registerPhone, "field 'registerPhone'", EditText.class);
    target.needNumberCard = Utils.findOptionalViewAsType(source, R.id.needNumberCard, "field 'needNumberCard'", TextView.class);
    target.residueNumberCard = Utils.findOptionalViewAsType(source, R.id.residueNumberCard, "field 'residueNumberCard'", TextView.class);
    // Plain findViewById has no type check and no field description; the field simply receives
    // null when the layout lacks the id.
    target.renameView = source.findViewById(R.id.renameView);
    target.renameHint = source.findViewById(R.id.renameHint);
    target.image = source.findViewById(R.id.image);
    target.cardInfo = source.findViewById(R.id.cardInfo);
    target.broadBandInfo0 = source.findViewById(R.id.broadBandInfo0);
    target.broadBandInfo21 = source.findViewById(R.id.broadBandInfo21);
    target.multiCardInfo = source.findViewById(R.id.multiCardInfo);
    target.multiBroadInfo = source.findViewById(R.id.multiBroadInfo);
    target.uimCard8View = source.findViewById(R.id.uimCard8View);
    target.installArea = Utils.findOptionalViewAsType(source, R.id.installArea, "field 'installArea'", TextView.class);
    // The single local view is reassigned before each listener-bearing lookup, so every block acts
    // only on the view it just looked up.
    View view = source.findViewById(R.id.nfcView);
    target.nfcView = view;
    // The listener and the remembered reference are skipped together when the id is absent, which
    // keeps unbind's null checks in step with what was attached.
    if (view != null) {
      nfcViewWithListener = view;
      // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
      // quick double tap reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // The one handler here that receives the clicked view; the others below take no
          // arguments.
          target.nfcClick(v);
        }
      });
    }
    target.image1 = Utils.findOptionalViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findOptionalViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findOptionalViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.signImageView = source.findViewById(R.id.signImageView);
    target.signImage = Utils.findOptionalViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
    target.agreement = Utils.findOptionalViewAsType(source, R.id.agreement, "field 'agreement'", RadioButton.class);
    // Lookup and cast are split so the same found view can serve both as the typed field and as
    // the listener host.
    view = source.findViewById(R.id.agedAgreement);
    // castView passes a null view straight through and otherwise checks that it is a RadioButton,
    // with the quoted name used in the error.
    target.agedAgreement = Utils.castView(view, R.id.agedAgreement, "field 'agedAgreement'", RadioButton.class);
    if (view != null) {
      agedAgreementViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Calls the fragment method that shares its name with the agedAgreement field.
          target.agedAgreement();
        }
      });
    }
    // The layout id aged_agree feeds the differently spelled agedAgree field.
    target.agedAgree = Utils.findOptionalViewAsType(source, R.id.aged_agree, "field 'agedAgree'", LinearLayout.class);
    target.level4Tv = Utils.findOptionalViewAsType(source, R.id.level4Tv, "field 'level4Tv'", TextView.class);
    target.level3Tv = Utils.findOptionalViewAsType(source, R.id.level3Tv, "field 'level3Tv'", TextView.class);
    target.level2Tv = Utils.findOptionalViewAsType(source, R.id.level2Tv, "field 'level2Tv'", TextView.class);
    target.levelTv = Utils.findOptionalViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.school = Utils.findOptionalViewAsType(source, R.id.school, "field 'school'", TextView.class);
    // The four level rows follow one pattern, each storing its view and calling the fragment
    // method of the same name, so a click on level3View calls only level3View().
    view = source.findViewById(R.id.levelView);
    target.levelView = view;
    if (view != null) {
      levelViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.levelView();
        }
      });
    }
    view = source.findViewById(R.id.level2View);
    target.level2View = view;
    if (view != null) {
      level2ViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.level2View();
        }
      });
    }
    view = source.findViewById(R.id.level3View);
    target.level3View = view;
    if (view != null) {
      level3ViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.level3View();
        }
      });
    }
    view = source.findViewById(R.id.level4View);
    target.level4View = view;
    if (view != null) {
      level4ViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.level4View();
        }
      });
    }
    // These broadband sections are stored untyped and without listeners, except broadBandInfo18
    // just below.
    target.broadBandInfo = source.findViewById(R.id.broadBandInfo);
    target.broadBandInfo2 = source.findViewById(R.id.broadBandInfo2);
    target.selectBroadAddressTv = Utils.findOptionalViewAsType(source, R.id.selectBroadAddressTv, "field 'selectBroadAddressTv'", TextView.class);
    // broadBandInfo18 is both a stored field and a click target that calls the fragment's
    // broadBandInfo18().
    view = source.findViewById(R.id.broadBandInfo18);
    target.broadBandInfo18 = view;
    if (view != null) {
      broadBandInfo18ViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.broadBandInfo18();
        }
      });
    }
    target.broadBandInfo24 = source.findViewById(R.id.broadBandInfo24);
    target.installOwnerName = Utils.findOptionalViewAsType(source, R.id.installOwnerName, "field 'installOwnerName'", EditText.class);
    target.bluetoothLayout = source.findViewById(R.id.bluetoothLayout);
    target.broadBandInfo4 = source.findViewById(R.id.broadBandInfo4);
    target.broadBandInfo12 = source.findViewById(R.id.broadBandInfo12);
    // selectTelephone keeps both a fragment field and a listener, so unbind clears it in both
    // places.
    view = source.findViewById(R.id.selectTelephone);
    target.selectTelephone = view;
    if (view != null) {
      selectTelephoneViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectTelephone();
        }
      });
    }
    target.selectDeviceTypeView = source.findViewById(R.id.selectDeviceTypeView);
    target.selectDeviceType = Utils.findOptionalViewAsType(source, R.id.selectDeviceType, "field 'selectDeviceType'", TextView.class);
    target.topHint = Utils.findOptionalViewAsType(source, R.id.topHint, "field 'topHint'", TextView.class);
    target.signLayout = source.findViewById(R.id.signLayout);
    target.comboView = Utils.findOptionalViewAsType(source, R.id.comboView, "field 'comboView'", EquitiesComboView.class);
    // addFk must be a TextView if present; it is found, typed, then given the addFk() handler.
    view = source.findViewById(R.id.addFk);
    target.addFk = Utils.castView(view, R.id.addFk, "field 'addFk'", TextView.class);
    if (view != null) {
      addFkViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.addFk();
        }
      });
    }
    // removeFk mirrors addFk with the same TextView requirement and calls removeFk().
    view = source.findViewById(R.id.removeFk);
    target.removeFk = Utils.castView(view, R.id.removeFk, "field 'removeFk'", TextView.class);
    if (view != null) {
      removeFkViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.removeFk();
        }
      });
    }
    // The fragment holds no field for this view; it only reacts to clicks through bluetooth().
    view = source.findViewById(R.id.bluetooth);
    if (view != null) {
      bluetoothViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.bluetooth();
        }
      });
    }
    // The layout id sign_view calls toSignPage(), a handler whose name differs from the id.
    view = source.findViewById(R.id.sign_view);
    if (view != null) {
      signViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.toSignPage();
        }
      });
    }
    // The install-area picker; its label is the installArea field bound earlier, while this view
    // only routes clicks.
    view = source.findViewById(R.id.selectInstallArea);
    if (view != null) {
      selectInstallAreaViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectInstallArea();
        }
      });
    }
    // The broadband address picker; the result label is selectBroadAddressTv, bound above.
    view = source.findViewById(R.id.selectBroadAddress);
    if (view != null) {
      selectBroadAddressViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectBroadAddress();
        }
      });
    }
    // Three separate date triggers each call their own handler, so layouts can offer any of them
    // independently.
    view = source.findViewById(R.id.selectDate);
    if (view != null) {
      selectDateViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectDate();
        }
      });
    }
    view = source.findViewById(R.id.selectDate2);
    if (view != null) {
      selectDate2ViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectDate2();
        }
      });
    }
    view = source.findViewById(R.id.selectDateForNoBluetooth);
    if (view != null) {
      selectDateForNoBluetoothViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectDateForNoBluetooth();
        }
      });
    }
    // Calls upIdCard(); the view is known only to this binding.
    view = source.findViewById(R.id.upIdCard);
    if (view != null) {
      upIdCardViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.upIdCard();
        }
      });
    }
    // The submit id calls onSubmit(), so a layout without a submit view simply has no submit
    // click.
    view = source.findViewById(R.id.submit);
    if (view != null) {
      submitViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSubmit();
        }
      });
    }
    // Clicks on the agreement text go to agreementText(), apart from the agreement RadioButton
    // bound earlier.
    view = source.findViewById(R.id.agreementText);
    if (view != null) {
      agreementTextViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.agreementText();
        }
      });
    }
    // The school picker calls selectSchool(); the school TextView above is a separate field.
    view = source.findViewById(R.id.selectSchool);
    if (view != null) {
      selectSchoolViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.selectSchool();
        }
      });
    }
    // A second school picker with its own handler, guizouSelectSchool(), bound the same way.
    view = source.findViewById(R.id.guizouSelectSchool);
    if (view != null) {
      guizouSelectSchoolViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.guizouSelectSchool();
        }
      });
    }
    // Calls effectTimeView() and keeps no fragment field.
    view = source.findViewById(R.id.effectTimeView);
    if (view != null) {
      effectTimeViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.effectTimeView();
        }
      });
    }
    // Final listener-only binding; it calls userTypeView().
    view = source.findViewById(R.id.userTypeView);
    if (view != null) {
      userTypeViewWithListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.userTypeView();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once while the fragment's
    // fields are still reachable.
    ApplyCardFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call fails at the check above even though the
    // remaining cleanup has not finished.
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment no longer holds views
    // from the layout; listener-only views were never assigned and do not appear here.
    target.productName = null;
    target.uimText = null;
    target.phoneNumber = null;
    target.promotion = null;
    target.name = null;
    target.number = null;
    target.address = null;
    target.remark = null;
    target.registerPhone = null;
    target.needNumberCard = null;
    target.residueNumberCard = null;
    target.renameView = null;
    target.renameHint = null;
    target.image = null;
    target.cardInfo = null;
    target.broadBandInfo0 = null;
    target.broadBandInfo21 = null;
    target.multiCardInfo = null;
    target.multiBroadInfo = null;
    target.uimCard8View = null;
    target.installArea = null;
    target.nfcView = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.signImageView = null;
    target.signImage = null;
    target.agreement = null;
    target.agedAgreement = null;
    target.agedAgree = null;
    target.level4Tv = null;
    target.level3Tv = null;
    target.level2Tv = null;
    target.levelTv = null;
    target.school = null;
    target.levelView = null;
    target.level2View = null;
    target.level3View = null;
    target.level4View = null;
    target.broadBandInfo = null;
    target.broadBandInfo2 = null;
    target.selectBroadAddressTv = null;
    target.broadBandInfo18 = null;
    target.broadBandInfo24 = null;
    target.installOwnerName = null;
    target.bluetoothLayout = null;
    target.broadBandInfo4 = null;
    target.broadBandInfo12 = null;
    target.selectTelephone = null;
    target.selectDeviceTypeView = null;
    target.selectDeviceType = null;
    target.topHint = null;
    target.signLayout = null;
    target.comboView = null;
    target.addFk = null;
    target.removeFk = null;

    // Each anonymous listener captures the target fragment. Removing them stops clicks from
    // reaching the fragment's handlers after unbind and drops the views' references to it. The
    // local reference is nulled as well.
    if (nfcViewWithListener != null) {
      nfcViewWithListener.setOnClickListener(null);
      nfcViewWithListener = null;
    }
    if (agedAgreementViewWithListener != null) {
      agedAgreementViewWithListener.setOnClickListener(null);
      agedAgreementViewWithListener = null;
    }
    if (levelViewWithListener != null) {
      levelViewWithListener.setOnClickListener(null);
      levelViewWithListener = null;
    }
    if (level2ViewWithListener != null) {
      level2ViewWithListener.setOnClickListener(null);
      level2ViewWithListener = null;
    }
    if (level3ViewWithListener != null) {
      level3ViewWithListener.setOnClickListener(null);
      level3ViewWithListener = null;
    }
    if (level4ViewWithListener != null) {
      level4ViewWithListener.setOnClickListener(null);
      level4ViewWithListener = null;
    }
    if (broadBandInfo18ViewWithListener != null) {
      broadBandInfo18ViewWithListener.setOnClickListener(null);
      broadBandInfo18ViewWithListener = null;
    }
    if (selectTelephoneViewWithListener != null) {
      selectTelephoneViewWithListener.setOnClickListener(null);
      selectTelephoneViewWithListener = null;
    }
    if (addFkViewWithListener != null) {
      addFkViewWithListener.setOnClickListener(null);
      addFkViewWithListener = null;
    }
    if (removeFkViewWithListener != null) {
      removeFkViewWithListener.setOnClickListener(null);
      removeFkViewWithListener = null;
    }
    // The listener-only views are detached through their ...ViewWithListener fields, the one place
    // this binding still reaches them.
    if (bluetoothViewWithListener != null) {
      bluetoothViewWithListener.setOnClickListener(null);
      bluetoothViewWithListener = null;
    }
    if (signViewWithListener != null) {
      signViewWithListener.setOnClickListener(null);
      signViewWithListener = null;
    }
    if (selectInstallAreaViewWithListener != null) {
      selectInstallAreaViewWithListener.setOnClickListener(null);
      selectInstallAreaViewWithListener = null;
    }
    if (selectBroadAddressViewWithListener != null) {
      selectBroadAddressViewWithListener.setOnClickListener(null);
      selectBroadAddressViewWithListener = null;
    }
    if (selectDateViewWithListener != null) {
      selectDateViewWithListener.setOnClickListener(null);
      selectDateViewWithListener = null;
    }
    if (selectDate2ViewWithListener != null) {
      selectDate2ViewWithListener.setOnClickListener(null);
      selectDate2ViewWithListener = null;
    }
    if (selectDateForNoBluetoothViewWithListener != null) {
      selectDateForNoBluetoothViewWithListener.setOnClickListener(null);
      selectDateForNoBluetoothViewWithListener = null;
    }
    if (upIdCardViewWithListener != null) {
      upIdCardViewWithListener.setOnClickListener(null);
      upIdCardViewWithListener = null;
    }
    if (submitViewWithListener != null) {
      submitViewWithListener.setOnClickListener(null);
      submitViewWithListener = null;
    }
    if (agreementTextViewWithListener != null) {
      agreementTextViewWithListener.setOnClickListener(null);
      agreementTextViewWithListener = null;
    }
    if (selectSchoolViewWithListener != null) {
      selectSchoolViewWithListener.setOnClickListener(null);
      selectSchoolViewWithListener = null;
    }
    if (guizouSelectSchoolViewWithListener != null) {
      guizouSelectSchoolViewWithListener.setOnClickListener(null);
      guizouSelectSchoolViewWithListener = null;
    }
    if (effectTimeViewWithListener != null) {
      effectTimeViewWithListener.setOnClickListener(null);
      effectTimeViewWithListener = null;
    }
    // The last detach, after which no field of this binding refers to a view or to the fragment.
    if (userTypeViewWithListener != null) {
      userTypeViewWithListener.setOnClickListener(null);
      userTypeViewWithListener = null;
    }
  }
}
