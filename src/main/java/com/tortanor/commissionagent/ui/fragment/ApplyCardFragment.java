/*
 * Runs the card-application form inside ApplyCardActivity. The layout is inflated half a second
 * after creation. The product's gift packet is then loaded, and its attachment list decides which
 * sections appear and how many secondary-card rows there are. The cardholder's ID comes from a
 * Bluetooth or NFC reader, while uploaded ID photos and every picker choice arrive as event-bus
 * events; pendingSelectType and pendingView tell the handlers which field an incoming item belongs
 * to, and everything is collected into the shared orderRequest. Submitting runs validateForm,
 * waits for a location fix and starts portrait comparisons. Once onPortraitChecked has counted the
 * expected number of answers, it calls submitOrder, which creates the order and opens the cashier
 * screen.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.ApplyCardOrderReq;
import com.tortanor.commissionagent.model.entity.Attachs;
import com.tortanor.commissionagent.model.entity.BalanceCheck;
import com.tortanor.commissionagent.model.entity.BroadAddress;
import com.tortanor.commissionagent.model.entity.BroadAddressReq;
import com.tortanor.commissionagent.model.entity.BroadBandLevel;
import com.tortanor.commissionagent.model.entity.BusinessInfo;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.CheckIdcardInfoResult;
import com.tortanor.commissionagent.model.entity.ComposeImg;
import com.tortanor.commissionagent.model.entity.EquitiesComboResult;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.GuiZhouBroadAddressData;
import com.tortanor.commissionagent.model.entity.HnBroadAddress;
import com.tortanor.commissionagent.model.entity.HuNanBroadAddress;
import com.tortanor.commissionagent.model.entity.LoadingHide;
import com.tortanor.commissionagent.model.entity.MultCardTV;
import com.tortanor.commissionagent.model.entity.MultUimTV;
import com.tortanor.commissionagent.model.entity.NotPassMsg;
import com.tortanor.commissionagent.model.entity.PhoneNumber;
import com.tortanor.commissionagent.model.entity.PortraitComparisonReq;
import com.tortanor.commissionagent.model.entity.Promotion;
import com.tortanor.commissionagent.model.entity.SignImage;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.SubTradeData;
import com.tortanor.commissionagent.model.entity.SyBroadBandLevel;
import com.tortanor.commissionagent.model.entity.Telephone;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.XjGetUpFileKey;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.GuizhouSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.HuNanSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.RealNameSignActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SYSelectRegionAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectAddressActivity;
import com.tortanor.commissionagent.ui.activity.SelectGuizhouSchoolActivity;
import com.tortanor.commissionagent.ui.activity.SelectItemActivity;
import com.tortanor.commissionagent.ui.activity.SelectPhoneNumberActivity2;
import com.tortanor.commissionagent.ui.activity.SelectPromotionActivity;
import com.tortanor.commissionagent.ui.activity.SelectTelephoneActivity;
import com.tortanor.commissionagent.ui.activity.SignActivity;
import com.tortanor.commissionagent.ui.activity.UpIdCard2Activity;
import com.tortanor.commissionagent.ui.widget.EquitiesComboView;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppStorageUtils;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.CacheManager;
import com.tortanor.commissionagent.util.DateUtil;
import com.tortanor.commissionagent.util.LocationHelper;
import com.tortanor.commissionagent.util.MultiFileUploader;
import com.tortanor.commissionagent.util.NfcHelper;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseEntity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.entity.Result;
import com.zbar.lib.CaptureActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ApplyCardFragment extends BaseFragment {
    /**
     * Shared by every Glide load in this form: ID photo previews, the photo grid and the signature
     * preview.
     */
    RequestOptions glideOptions = AppUtils.getTransformedRequestOptions();
    /**
     * Source of the logged-in user. Its region code is checked by prefix in many places to pick
     * regional branches, and its token goes into the order.
     */
    UserRepository userRepository = new UserRepository();
    /**
     * The four cascaded choices of the enterprise-customer selector. validateForm joins their
     * names with commas into enterpriseCode, and reports "please choose" when any of them is still
     * null.
     */
    BroadBandLevel provinceLevel;
    BroadBandLevel cityLevel;
    BroadBandLevel countyLevel;
    BroadBandLevel townLevel;
    /**
     * School picked in the school selector; validateForm copies its code into
     * orderRequest.schoolCode, or an empty code when none is set.
     */
    BroadBandLevel selectedSchool;
    /**
     * Which picker is open; onBroadBandLevel reads it to decide what a returned item means. None
     * (-1) until one opens, so an item picked on another screen (an address screen's area) means
     * nothing here.
     */
    int pendingSelectType = -1;
    /**
     * Set just before a checked UIM is written back into its field, so that ScanInputWatcher
     * ignores that one text change instead of starting another check; the watcher clears it on the
     * next change.
     */
    boolean skipNextScan = false;
    /**
     * The view whose click opened the current picker or scanner. Its tag (a row index, -1 for the
     * main row of the multi-card section, or null for single-card fields) tells the result
     * handlers which row to fill.
     */
    View pendingView = null;
    /**
     * Number rows. In the multi-card section (applyCardCount) index 0 is the main card and index i
     * + 1 is secondary row i; in the secondary-only section (buildMultiCardInputs) index i is
     * secondary row i.
     */
    List<MultCardTV> multCardTVs = new ArrayList<>();
    /**
     * UIM rows, indexed like multCardTVs; each entry pairs the input field with the UIM value
     * accepted by checkUim, which stays null until a check succeeds.
     */
    List<MultUimTV> multUimTVs = new ArrayList<>();
    /**
     * Base price from the gift packet. validateForm and onPhoneNumberResult restart from this
     * value each time they add number prices, so running validation twice does not add a price
     * twice.
     */
    String amount = "0";
    /**
     * Collects every field of the order. It is replaced as a whole on number portability and on
     * state restore, so anything stored on the old object is gone after that.
     */
    public ApplyCardOrderReq orderRequest = new ApplyCardOrderReq();
    PromptDialog promptDialog;
    /**
     * Set by submitOrder before the order request goes out; after that, submitOrder returns at
     * once on any later call, such as a second confirm in the manual-review dialog.
     */
    public boolean submitting = false;
    @BindView(R.id.image)
    @Nullable
    View image;
    @BindView(R.id.image1)
    @Nullable
    ImageView image1;
    @BindView(R.id.image2)
    @Nullable
    ImageView image2;
    @BindView(R.id.image3)
    @Nullable
    ImageView image3;
    @BindView(R.id.name)
    @Nullable
    TextView name;
    @BindView(R.id.renameHint)
    @Nullable
    View renameHint;
    @BindView(R.id.renameView)
    @Nullable
    View renameView;
    @BindView(R.id.number)
    @Nullable
    TextView number;
    @BindView(R.id.address)
    @Nullable
    TextView address;
    @BindView(R.id.residueNumberCard)
    @Nullable
    TextView residueNumberCard;
    @BindView(R.id.needNumberCard)
    @Nullable
    TextView needNumberCard;
    @BindView(R.id.topHint)
    @Nullable
    TextView topHint;
    @BindView(R.id.cardInfo)
    @Nullable
    View cardInfo;
    @BindView(R.id.bluetoothLayout)
    @Nullable
    View bluetoothLayout;
    @BindView(R.id.signImage)
    @Nullable
    ImageView signImage;
    @BindView(R.id.signImageView)
    @Nullable
    View signImageView;
    @BindView(R.id.productName)
    @Nullable
    TextView productName;
    @BindView(R.id.installOwnerName)
    @Nullable
    EditText installOwnerName;
    @BindView(R.id.levelTv)
    @Nullable
    TextView levelTv;
    @BindView(R.id.level2Tv)
    @Nullable
    TextView level2Tv;
    @BindView(R.id.level3Tv)
    @Nullable
    TextView level3Tv;
    @BindView(R.id.level4Tv)
    @Nullable
    TextView level4Tv;
    @BindView(R.id.levelView)
    @Nullable
    View levelView;
    @BindView(R.id.installArea)
    @Nullable
    TextView installArea;
    @BindView(R.id.level2View)
    @Nullable
    View level2View;
    @BindView(R.id.level3View)
    @Nullable
    View level3View;
    @BindView(R.id.level4View)
    @Nullable
    View level4View;
    @BindView(R.id.remark)
    @Nullable
    EditText remark;
    @BindView(R.id.uimText)
    @Nullable
    EditText uimText;
    @BindView(R.id.registerPhone)
    @Nullable
    EditText registerPhone;
    @BindView(R.id.comboView)
    @Nullable
    EquitiesComboView comboView;
    @BindView(R.id.uimCard8View)
    @Nullable
    View uimCard8View;
    @BindView(R.id.agreement)
    @Nullable
    RadioButton agreement;
    @BindView(R.id.agedAgreement)
    @Nullable
    RadioButton agedAgreement;
    @BindView(R.id.aged_agree)
    @Nullable
    LinearLayout agedAgree;
    @BindView(R.id.multiBroadInfo)
    @Nullable
    View multiBroadInfo;
    @BindView(R.id.signLayout)
    @Nullable
    View signLayout;
    @BindView(R.id.nfcView)
    @Nullable
    View nfcView;
    @BindView(R.id.addFk)
    @Nullable
    TextView addFk;
    @BindView(R.id.removeFk)
    @Nullable
    TextView removeFk;
    @BindView(R.id.broadBandInfo)
    @Nullable
    View broadBandInfo;
    @BindView(R.id.phoneNumber)
    @Nullable
    TextView phoneNumber;
    @BindView(R.id.school)
    @Nullable
    TextView school;
    /**
     * Null until getGiftPacket answers; submitOrder does nothing while it is null.
     */
    GiftPacket giftPacket;
    /**
     * Lower bound for secondary cards, from the subCode of attachment type 10; removeFk refuses to
     * go below it.
     */
    protected int minCardCount;
    /**
     * Upper bound for secondary cards, from the code of attachment type 10. After an ID read in
     * the multi-card modes it is lowered to the cards still available minus one for the main card.
     */
    protected int maxCardCount;
    /**
     * Current number of secondary cards. It drives how many rows exist, the cardNum sent for the
     * ID check, and fkCount passed to the upload screen.
     */
    protected int cardCount = 0;
    /**
     * True when the main-card section is used. addFk and removeFk then rebuild through
     * applyCardCount rather than buildMultiCardInputs, and onSaveInstanceState copies the shown
     * main number into the request.
     */
    protected boolean hasCardInfo = false;
    /**
     * The package opens no main card, so the number of cards needed is cardCount instead of
     * cardCount + 1 in handleIdCardJson and showCardCheckResult.
     */
    boolean isCardFree;
    /**
     * Main number chosen on the number screen. A positive price is added to the base amount in
     * validateForm, and applyCardCount carries it onto the rebuilt main row.
     */
    private PhoneNumber selectedPhone;
    /**
     * Flat list of every enterprise level. findLevel and filterLevelsByParent walk it, linking
     * levels through code and parentId.
     */
    List<BroadBandLevel> broadBandLevels;
    /**
     * School list for the school picker; its first entry is preselected when it loads.
     */
    ArrayList<BroadBandLevel> schoolLevels;
    /**
     * Upload results in the order the upload screen posts them. The first three build the images
     * string, and later entries are read by position in onIdCardImgXj and validateForm. It is
     * cleared whenever the card count or the ID changes.
     */
    ArrayList<GetUpFileKey> idCardImages;
    /**
     * Extra secondary trades built from the trailing uploaded images when attachment 25 is
     * present. onSubmit runs one more portrait check for each entry, and upIdCard and state
     * restore turn their image URLs back into upload keys.
     */
    ArrayList<SubTradeData> subTradeList = new ArrayList<>();
    /**
     * When true, a failing comparison's message is copied into failureMessage as soon as it
     * arrives, before onPortraitChecked appends its per-card lines.
     */
    boolean showFailMessage = false;
    /**
     * Static flag reset whenever a form view is created, and set true when the package has
     * attachment type 24, which hides the Bluetooth reader and the signature.
     */
    public static boolean bluetoothSigned;
    /**
     * Attachments of types 25 and 28. They are passed to the upload screen, and their codes tell
     * onIdCardImgXj how many trailing images to append to the images string.
     */
    Attachs attach25Info, attach28Info;
    /**
     * Composed front and back images, fetched only for regions whose code starts with 850. When
     * present, the image handlers insert two entries for them and use local file paths and file
     * MD5s in place of upload URLs and keys.
     */
    protected ComposeImg composeImage;
    ApplyCardActivity hostActivity;
    /**
     * Starts false for regions starting with 850, where validateForm blocks until agedAgreement is
     * clicked; true elsewhere.
     */
    private boolean agedAgreed = true;
    /**
     * True for regions starting with 850. toSignPage then opens the real-name signing screen
     * instead of the plain one.
     */
    private boolean isSignRealName = false;

    /**
     * Returns an empty full-size LinearLayout at once and inflates the real layout 500 ms later on
     * the main thread. ButterKnife binding and initData(null) happen only inside that delayed
     * task, so any code reached earlier sees null views.
     */
    @Override
    public View initView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        promptDialog = new PromptDialog(getActivity());
        hostActivity = (ApplyCardActivity) getActivity();
        final LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Cleared for every new form; only attachment type 24 sets it again in refreshGiftView.
        bluetoothSigned = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            @SuppressLint("InflateParams")
            public void run() {
                // The host may have closed during the 500 ms delay; inflating into a finishing
                // activity is skipped.
                if (getActivity() == null || getActivity().isFinishing()) return;
                View view = null;
                try {
                    view = inflater.inflate(R.layout.fragment_appy_card, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A tap on any empty part of the form hides the soft keyboard.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        AppUtils.hideKeyboard(getActivity());
                    }
                });
                layout.addView(view, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Binds against the wrapper layout, so every id inside the inflated form is found
                // and the @OnClick handlers are attached.
                ButterKnife.bind(ApplyCardFragment.this, layout);
                // initData returns early while productName is unbound, so this call, made after
                // binding, is the one that sets up the form.
                initData(null);
            }
        }, 500);


        return layout;
    }

    @Override
    public void setupFragmentComponent(
            @NonNull final com.jess.arms.a.a.AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable final Bundle savedInstanceState) {
        this.hostActivity = (ApplyCardActivity) getActivity();
        // Views are not bound yet; the delayed task in initView calls this method again after
        // binding.
        if (this.productName == null) return;
        // Without NFC hardware the NFC read option is hidden and only the Bluetooth reader
        // remains.
        if (!NfcHelper.isNfcSupported((BaseActivity) getActivity())) {
            nfcView.setVisibility(View.GONE);
        }
        multiCardInfo.setVisibility(View.GONE);
        // Sales promoter id "0" stands until onPromotionResult stores a chosen promoter.
        orderRequest.salesPromoters.put("id", "0");
        orderRequest.token = userRepository.getUser().realmGet$token();
        // A value of 1 marks number portability. refreshGiftView then replaces the request with
        // the one passed in the intent, and the reader, number and scan actions are blocked.
        orderRequest.haveNumPortability = hostActivity.getIntent().getIntExtra("haveNumPortability", 0);
        // If storing the product id throws, setup stops here and no gift packet is requested.
        try {
            orderRequest.product.put("id", hostActivity.productId);
        } catch (Exception ex) {
            return;
        }
        // Watches the single-card UIM field, so that typing or scanning 19 characters starts a UIM
        // check.
        this.uimText.addTextChangedListener(new ScanInputWatcher(this.uimText));
        ((OrderPresenter) this.hostActivity.mPresenter).prepareOrder(null, null, this.promptDialog);
        // The gift packet drives the rest of setup. If refreshGiftView throws, for example when an
        // attachment code is not a number, the host activity is closed.
        hostActivity.mPresenter.getGiftPacket(orderRequest.product.get("id"), hostActivity.loadingDialog2, new OrderPresenter.ResultCallback<GiftPacket>() {
            @Override
            public void onResult(final GiftPacket giftPacket) {
                try {
                    ApplyCardFragment.this.giftPacket = giftPacket;
                    refreshGiftView();
                } catch (Exception ex) {
                    hostActivity.finish();
                }
            }
        });
    }

    /**
     * Lays out the form from the gift packet. Combo type 6 is handled as the network-entry
     * variant, where card sections appear only when attachments ask for them; other types show the
     * card section. Each attachment type then switches on its own section or starts a lookup, and
     * the flags hasCardInfo and isCardFree record which card mode was chosen.
     */
    void refreshGiftView() {
        // The top hint text differs between the two variants; only the non-6 branch shows the card
        // section right away.
        if (giftPacket.combo.type == 6) {
            topHint.setText("入网信息");
        } else {
            topHint.setText("卡号信息");
            cardInfo.setVisibility(View.VISIBLE);
        }
        // Both the request amount and the base amount field start from the packet price; number
        // and equity prices are added later.
        orderRequest.amount = giftPacket.amount;
        amount = orderRequest.amount;
        productName.setText(giftPacket.name);
        // Trade number and cable staff code are passed straight through from the intent into the
        // request.
        orderRequest.pdTradeNo = hostActivity.getIntent().getStringExtra("pdTradeNo");
        orderRequest.cableStaffCode = hostActivity.getIntent().getStringExtra("cableStaffCode");
        final Bundle bundle = new Bundle();
        // The packet description is shown as HTML in the business detail fragment.
        bundle.putString(BusinessDetailFragment.HTML_DATA_KEY, giftPacket.description);
        hostActivity.businessDetailFragment.initData(bundle);
        // An empty or missing attachment list takes one of the two branches at the end of this
        // method.
        if (giftPacket.attachItemList != null && giftPacket.attachItemList.size() > 0) {
            boolean hasCardAttach = false;
            boolean hasSixCode = false;
            for (final Attachs attachs : giftPacket.attachItemList) {
                if (attachs.type == 10) {
                    // Type 10 holds the secondary-card range: subCode is the minimum and code the
                    // maximum. For example subCode "1" and code "3" give min 1 and max 3, and
                    // applyCardCount(1, true) builds the main row plus one secondary row.
                    minCardCount = Integer.parseInt(attachs.subCode);
                    maxCardCount = Integer.parseInt(attachs.code);
                    if (giftPacket.combo.type == 6) {
                        // In the network-entry variant only secondary rows are built, with no main
                        // row.
                        buildMultiCardInputs(minCardCount);
                    } else {
                        applyCardCount(minCardCount, true);
                        hasCardInfo = true;
                    }
                } else if (attachs.type == 8) {
                    // Type 8: code is the number of UIM-only rows to show.
                    buildUimInputs(Integer.parseInt(attachs.code));
                } else if (attachs.type == 9) {
                    // Type 9: the enterprise-customer selector. Once the levels load, the chain
                    // starting at province code "1" is chosen, each lower level taking its first
                    // child.
                    hostActivity.commonPresenter.getProvinceLevels(new ArrayListCallback() {
                        @Override
                        public void onLoaded(ArrayList items) {
                            hostActivity.loadingDialog2.dismissImmediately();
                            broadBandLevels = items;
                            applyLevelSelection("1", 0);
                        }
                    });
                    getActivity().findViewById(R.id.broadBandInfo).setVisibility(View.VISIBLE);
                    // Code "1" adds the school selector and preselects the first school in the
                    // list.
                    if (attachs.code.equals("1")) {
                        getActivity().findViewById(R.id.schoolView).setVisibility(View.VISIBLE);
                        hostActivity.commonPresenter.getSchoolLevels(new ArrayListCallback() {
                            @Override
                            public void onLoaded(ArrayList items) {
                                hostActivity.loadingDialog2.dismissImmediately();
                                schoolLevels = items;
                                selectedSchool = schoolLevels.get(0);
                                applyLevelSelection("1", 4);
                            }
                        });
                    }
                } else if (attachs.type == 4) {
                    // Type 4: terminal device. The loaded device type names are shown joined with
                    // leading spaces; for example names A and B show " A B".
                    broadBandInfo4.setVisibility(View.VISIBLE);
                    hostActivity.commonPresenter.getBroadBandLevels(hostActivity.productId, new ArrayListCallback() {
                        @Override
                        public void onLoaded(ArrayList dataList) {
                            if (dataList == null || dataList.size() == 0) {
                                selectDeviceType.setText("");
                                return;
                            }
                            String types = "";
                            for (BroadBandLevel level : (List<BroadBandLevel>) dataList) {
                                types += " " + level.name;
                            }
                            selectDeviceType.setText(types);
                        }
                    });
                    // The check button stores the typed device code and sends it with the request
                    // for checking; validateForm refuses to submit while
                    // orderRequest.terminalTypeCode is null.
                    broadBandInfo4.findViewById(R.id.check).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            orderRequest.devicecode = ((EditText) getActivity().findViewById(R.id.code)).getText().toString().trim();
                            if (StringUtil.isEmpty(orderRequest.devicecode)) {
                                showToast("请输入终端串码");
                                return;
                            }
                            hostActivity.commonPresenter.checkTerminal(hostActivity.productId, orderRequest.devicecode, orderRequest);
                        }
                    });
                } else if (attachs.type == 11) {
                    // Type 11: code "6" is noted for the check after the loop. In the
                    // network-entry variant, code "61" shows the address and date section
                    // (broadBandInfo2), any other code the area and free-text address section
                    // (broadBandInfo0), and the card section is shown too.
                    if ("6".equals(attachs.code)) {
                        hasSixCode = true;
                    }
                    if (giftPacket.combo.type == 6) {
                        if (attachs.code.equals("61")) {
                            broadBandInfo2.setVisibility(View.VISIBLE);
                        } else {
                            broadBandInfo0.setVisibility(View.VISIBLE);
                        }
                        cardInfo.setVisibility(View.VISIBLE);
                        hasCardInfo = true;
                    }
                    hasCardAttach = true;
                } else if (attachs.type == 12 && attachs.channel == 3) {
                    broadBandInfo12.setVisibility(View.VISIBLE);
                } else if (attachs.type == 13) {
                    selectTelephone.setVisibility(View.VISIBLE);
                } else if (attachs.type == 18) {
                    broadBandInfo18.setVisibility(View.VISIBLE);
                } else if (attachs.type == 21) {
                    broadBandInfo21.setVisibility(View.VISIBLE);
                } else if (attachs.type == 22) {
                    buildLanManViews(attachs.code);
                } else if (attachs.type == 24) {
                    // Type 24 hides the Bluetooth reader and signature. While its section is
                    // visible, isIdCardRead accepts a form with no ID read and onSubmit skips the
                    // portrait checks.
                    broadBandInfo24.setVisibility(View.VISIBLE);
                    bluetoothLayout.setVisibility(View.GONE);
                    signLayout.setVisibility(View.GONE);
                    bluetoothSigned = true;
                } else if (attachs.type == 25) {
                    // Types 25 and 28 are only stored here; their codes are used once images are
                    // uploaded.
                    attach25Info = attachs;
                } else if (attachs.type == 28) {
                    attach28Info = attachs;
                }
            }
            // Network-entry follow-up: type 11 with code "6" turns off the card section in favor
            // of broadBandInfo2, and no type 11 at all falls back to broadBandInfo0; both mark the
            // package card-free.
            if (giftPacket.combo.type == 6) {
                if (hasCardAttach && hasSixCode) {
                    cardInfo.setVisibility(View.GONE);
                    broadBandInfo2.setVisibility(View.VISIBLE);
                    isCardFree = true;
                    hasCardInfo = false;
                }
                if (!hasCardAttach) {
                    cardInfo.setVisibility(View.GONE);
                    broadBandInfo0.setVisibility(View.VISIBLE);
                    isCardFree = true;
                    hasCardInfo = false;
                }
            }
        } else if (giftPacket.combo.type == 6) {
            isCardFree = true;
            hasCardInfo = false;
            cardInfo.setVisibility(View.GONE);
            broadBandInfo0.setVisibility(View.VISIBLE);
        } else {
            cardInfo.setVisibility(View.VISIBLE);
            hasCardInfo = true;
        }
        // The equities view loads its own choices; validateForm reads its result later.
        comboView.load(hostActivity.mPresenter, hostActivity.productId);
        // Both card sections cannot stay shown together. Both are hidden and
        // applyCardCount(cardCount, true) picks one: the single-card section for 0 secondaries,
        // the multi-card section otherwise.
        if (cardInfo.getVisibility() == View.VISIBLE && multiBroadInfo.getVisibility() == View.VISIBLE) {
            cardInfo.setVisibility(View.GONE);
            multiBroadInfo.setVisibility(View.GONE);
            applyCardCount(cardCount, true);
        }
        // With the single-card section shown, phoneNumber is pointed at the number text of the
        // host's main-number row.
        if (cardInfo.getVisibility() == View.VISIBLE) {
            phoneNumber = ((TextView) hostActivity.findViewById(R.id.selectMainPhoneNumber).findViewById(R.id.phoneNumber));
        }

        // Number portability replaces the request built so far with the one serialized into the
        // intent, then sets product id and flag on it again and shows its ID data and phone.
        if (orderRequest.haveNumPortability == 1) {

            orderRequest = (ApplyCardOrderReq) hostActivity.getIntent().getSerializableExtra("portabilityData");

            orderRequest.productId = hostActivity.productId;
            orderRequest.product.put("id", orderRequest.productId);
            orderRequest.haveNumPortability = 1;
            fillIdCardFields();
            phoneNumber.setText(orderRequest.phone);
        }

        // Regions whose code starts with 850 must confirm the aged-user agreement and use the
        // real-name signing screen; other regions skip both.
        if (userRepository.getUser().realmGet$region().realmGet$code().startsWith("850")) {
            agedAgree.setVisibility(View.VISIBLE);
            agedAgreed = false;
            isSignRealName = true;
        } else {
            agedAgree.setVisibility(View.GONE);
            agedAgreed = true;
            isSignRealName = false;
        }
    }

    /**
     * Appended to strings before MD5 hashing: the card key in submitOrder and the signature fields
     * of the image lists.
     */
    public static String signKey = "YOUR_SIGN_KEY";
    /**
     * One text view per collector row. A chosen collector's code sits in the view's tag, and rows
     * still showing their prompt text are skipped when validateForm builds staffCableCodes.
     */
    List<TextView> lanManTextViews;

    /**
     * Builds the secondary-only rows (multiBroadInfo). With count 0 the section is hidden and only
     * the add and remove buttons stay. Otherwise the old rows, row lists, uploaded images and
     * secondary trades are cleared, because the image set depends on the card count, and count
     * pairs of number and UIM rows are created. For count 2, the hints read row 1 and row 2, both
     * lists hold two entries, and the rows carry tags 0 and 1 once used.
     */
    private void buildMultiCardInputs(int count) {
        if (count == 0) {
            multiBroadInfo.setVisibility(View.GONE);
            addFk.setVisibility(View.VISIBLE);
            removeFk.setVisibility(View.VISIBLE);
            return;
        }
        addFk.setVisibility(View.VISIBLE);
        removeFk.setVisibility(View.VISIBLE);
        // cardCount follows the number of rows built here, for calls from refreshGiftView and
        // handleIdCardJson.
        cardCount = count;
        multiCardInfo.setVisibility(View.GONE);
        multiBroadInfo.setVisibility(View.VISIBLE);
        multCardTVs.clear();
        multUimTVs.clear();
        final LinearLayout multCardInfoLayout = (LinearLayout) getActivity().findViewById(R.id.multBroadInfo);
        final LinearLayout multCardUimInfoLayout = (LinearLayout) getActivity().findViewById(R.id.multBroadUimInfo);
        multCardInfoLayout.removeAllViews();
        multCardUimInfoLayout.removeAllViews();
        if (idCardImages != null)
            idCardImages.clear();
        orderRequest.images = "";
        orderRequest.imagesKey = "";
        orderRequest.subTrade2.data.clear();
        orderRequest.subTrades.clear();
        // position is captured per row; clicks store it as the view tag, so the result handlers
        // index the row lists by it directly.
        for (int i = 0; i < count; i++) {
            final View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_appycard_card_mult_info_input, multCardInfoLayout, false);
            final View uimInputView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_appycard_card_mult_uim_input, multCardUimInfoLayout, false);
            final int position = i;
            // A number row click tags the row with its position, then opens the number screen with
            // that row as pendingView.
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.setTag(position);
                    selectPhoneNumber(v);
                }
            };
            // The scan icon tags the whole UIM row rather than the icon, because onScanCodeResult
            // looks for the UIM field in the pending view's parent.
            final View.OnClickListener uimListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    uimInputView.setTag(position);
                    selectUIMNumber(uimInputView);
                }
            };
            final TextView numberText = (TextView) inputView.findViewById(R.id.phoneNumber);
            numberText.setHint("请选择副卡号码" + (i + 1));
            multCardTVs.add(new MultCardTV(numberText, null));
            AutoUtils.autoSize(inputView);
            multCardInfoLayout.addView(inputView);
            inputView.setOnClickListener(onClickListener);
            final EditText uimText = (EditText) uimInputView.findViewById(R.id.uimText);
            multUimTVs.add(new MultUimTV(uimText, null));
            // The UIM field carries its position too, so a typed 19-character UIM is routed to
            // this row by ScanInputWatcher.
            uimText.setTag(i);
            uimText.addTextChangedListener(new ScanInputWatcher(uimText));
            final ImageView uimMultText = (ImageView) uimInputView.findViewById(R.id.scanMultUimCode);
            uimText.setHint("请输入/扫描副卡" + (i + 1) + "UIM");
            AutoUtils.autoSize(uimInputView);
            multCardUimInfoLayout.addView(uimInputView);
            uimMultText.setOnClickListener(uimListener);
        }
    }

    /**
     * Adds one collector row per count given in the attachment code; for code "2", two rows prompt
     * for collectors 1 and 2. The list is reloaded on every row click, with the row's 1-based
     * position passed to the presenter.
     */
    @SuppressLint("SetTextI18n")
    private void buildLanManViews(final String code) {
        final int count = Integer.parseInt(code);
        getActivity().findViewById(R.id.broadBandInfo22).setVisibility(View.VISIBLE);
        final LinearLayout lanManLayout = (LinearLayout) getActivity().findViewById(R.id.lanManLayout);
        lanManTextViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final View itemView = LayoutInflater.from(hostActivity).inflate(R.layout.ui_lan_man_item, null);
            final View lanMan = itemView.findViewById(R.id.lanMan);
            final TextView lanManTv = (TextView) itemView.findViewById(R.id.lanManTv);
            lanManTv.setText("请选择揽装人" + (i + 1));
            lanManTextViews.add(lanManTv);
            final int position = i;
            lanMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    hostActivity.commonPresenter.getLanManList(new ArrayListCallback() {
                        @Override
                        public void onLoaded(ArrayList items) {
                            // pendingSelectType 22 and the row as pendingView make
                            // onBroadBandLevel write the chosen name and code onto this row.
                            pendingSelectType = 22;
                            pendingView = itemView;
                            Intent intent = new Intent(hostActivity, SelectItemActivity.class);
                            intent.putExtra("isShowCode", true);
                            intent.putExtra("datas", items);
                            hostActivity.startActivity(intent);
                        }
                    }, (position + 1));
                }
            });
            lanManLayout.addView(itemView);
        }
    }

    /**
     * Adds count UIM-only rows. The row list is not cleared here, so row i is entry i of
     * multUimTVs only when the list was empty before. These fields have no watcher: typed values
     * are read in validateForm, and scans fill the field in onScanCodeResult.
     */
    public void buildUimInputs(int count) {
        if (count == 0) {
            uimCard8View.setVisibility(View.GONE);
            return;
        }
        uimCard8View.setVisibility(View.VISIBLE);
        final LinearLayout multCardUimInfoLayout = (LinearLayout) getActivity().findViewById(R.id.uim8Info);
        for (int i = 0; i < count; i++) {
            final View uimInputView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_appycard_card_mult_uim_input, multCardUimInfoLayout, false);
            final int position = i;
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    uimInputView.setTag(position);
                    selectUIMNumber(uimInputView);
                }
            };
            final EditText uimText = (EditText) uimInputView.findViewById(R.id.uimText);
            multUimTVs.add(new MultUimTV(uimText, null));
            uimText.setTag(i);
            final ImageView uimMultText = (ImageView) uimInputView.findViewById(R.id.scanMultUimCode);
            uimText.setHint("请输入/扫描副卡" + (i + 1) + "UIM");
            AutoUtils.autoSize(uimInputView);
            multCardUimInfoLayout.addView(uimInputView);
            uimMultText.setOnClickListener(onClickListener);
        }
    }

    /**
     * Raw-list callback for presenter lookups; each caller treats the items as its own element
     * type.
     */
    public interface ArrayListCallback {
        void onLoaded(ArrayList items);
    }

    /**
     * Switches between the single-card section and the multi-card section with the main row plus
     * count secondary rows. input marks a call from the initial layout, where only the section
     * choice is made; a user change keeps the values already chosen where it can.
     */
    public void applyCardCount(int count, boolean input) {
        // Zero secondaries: with input, just show the single-card section.
        if (count == 0) {
            if (input) {
                addFk.setVisibility(View.VISIBLE);
                removeFk.setVisibility(View.VISIBLE);
                multiCardInfo.setVisibility(View.GONE);
                cardInfo.setVisibility(View.VISIBLE);
                return;
            }
            // A user change down to zero: when a main card exists, its number and UIM are copied
            // from the first multi-card entries and the multi-card main row into the single-card
            // fields; otherwise the secondary-only rows are built for zero, which hides them.
            multiCardInfo.setVisibility(View.GONE);
            addFk.setVisibility(View.VISIBLE);
            removeFk.setVisibility(View.VISIBLE);
            if (hasCardInfo) {
                if (!AppUtils.isListEmpty(this.multCardTVs))
                    this.orderRequest.phone = this.multCardTVs.get(0).textView.getText().toString().trim();
                if (!AppUtils.isListEmpty(this.multUimTVs))
                    this.orderRequest.uim = this.multUimTVs.get(0).editText.getText().toString().trim();
                if (!StringUtil.isEmpty(this.orderRequest.phone)) {
                    phoneNumber = (TextView) cardInfo.findViewById(R.id.phoneNumber);
                    phoneNumber.setText(this.orderRequest.phone);
                }
                if (!StringUtil.isEmpty(this.orderRequest.uim)) {
                    uimText.setText(this.orderRequest.uim);
                }
                cardInfo.setVisibility(View.VISIBLE);

                // The multi-card main-row fields are read again and override the values taken from
                // the lists, whenever they hold text.
                final EditText uimMultText = (EditText) multiCardInfo.findViewById(R.id.uimMultText);
                final TextView numberText = (TextView) multiCardInfo.findViewById(R.id.phoneNumber);
                this.orderRequest.phone = numberText.getText().toString().trim();
                this.orderRequest.uim = uimMultText.getText().toString().trim();
                if (!StringUtil.isEmpty(this.orderRequest.phone)) {
                    final TextView numberText2 = (TextView) cardInfo.findViewById(R.id.phoneNumber);
                    if (numberText2 != null)
                        numberText2.setText(this.orderRequest.phone);
                }
                if (!StringUtil.isEmpty(this.orderRequest.uim)) {
                    final EditText uimMultText2 = (EditText) cardInfo.findViewById(R.id.uimText);
                    if (uimMultText2 != null)
                        uimMultText2.setText(this.orderRequest.uim);
                }
            } else {
                cardInfo.setVisibility(View.GONE);
                buildMultiCardInputs(count);
            }
            return;
        }
        // One or more secondaries: the multi-card section is shown and the single-card and
        // secondary-only sections hidden.
        addFk.setVisibility(View.VISIBLE);
        removeFk.setVisibility(View.VISIBLE);
        cardCount = count;
        multiCardInfo.setVisibility(View.VISIBLE);
        cardInfo.setVisibility(View.GONE);
        multiBroadInfo.setVisibility(View.GONE);
        final View selectPhoneNumberView = getActivity().findViewById(R.id.selectPhoneNumber);
        final View scanUimCode = getActivity().findViewById(R.id.scanUimCode);
        final View selectPromotionView = getActivity().findViewById(R.id.selectMultPromotion);
        this.promotion = (TextView) selectPromotionView.findViewById(R.id.promotion);
        // Tag -1 marks the main row; handlers add 1 to a tag to index the row lists, so -1 maps to
        // entry 0.
        scanUimCode.setTag(-1);
        selectPhoneNumberView.setTag(-1);
        final EditText uimMultText = (EditText) getActivity().findViewById(R.id.uimMultText);
        uimMultText.setTag(-1);
        uimMultText.addTextChangedListener(new ScanInputWatcher(uimMultText));
        selectPhoneNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectPhoneNumber(v);
            }
        });
        selectPromotionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectPromotion();
            }
        });
        scanUimCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectUIMNumber(v);
            }
        });
        // Copies of the old rows let the rebuild keep earlier choices before the lists are
        // cleared.
        final List<MultCardTV> oldCardTVs = new ArrayList<>();
        final List<MultUimTV> oldUimTVs = new ArrayList<>();
        if (!AppUtils.isListEmpty(this.multCardTVs))
            oldCardTVs.addAll(this.multCardTVs);
        if (!AppUtils.isListEmpty(this.multUimTVs))
            oldUimTVs.addAll(this.multUimTVs);
        this.multCardTVs.clear();
        this.multUimTVs.clear();
        // The main-row number keeps the current order phone when there is one.
        TextView numberText = (TextView) selectPhoneNumberView.findViewById(R.id.phoneNumber);
        if (!StringUtil.isEmpty(orderRequest.phone)) {
            phoneNumber = numberText;
            numberText.setText(orderRequest.phone);
        }
        // Entry 0 is the main card, with the chosen number's price when a number was picked.
        this.multCardTVs.add(new MultCardTV(numberText, selectedPhone == null ? null : selectedPhone.price));
        // The main UIM counts as checked only when the request already holds one.
        this.multUimTVs.add(new MultUimTV(uimMultText, StringUtil.isEmpty(orderRequest.uim) ? null : orderRequest.uim));
        final LinearLayout multCardInfoLayout = (LinearLayout) getActivity().findViewById(R.id.multCardInfo);
        final LinearLayout multUimInfoLayout = (LinearLayout) getActivity().findViewById(R.id.multUimInfo);
        multCardInfoLayout.removeAllViews();
        multUimInfoLayout.removeAllViews();
        // Uploaded images are dropped, since the required photo set depends on the card count.
        if (idCardImages != null)
            idCardImages.clear();
        orderRequest.images = "";
        orderRequest.imagesKey = "";
        orderRequest.subTrade2.data.clear();
        orderRequest.subTrades.clear();
        // Secondary row i takes entry i + 1 of the old lists when it exists. Going from two
        // secondaries to three keeps both numbers, UIMs and prices and adds an empty third row;
        // going from three to two drops the last.
        for (int i = 0; i < count; i++) {
            final View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_appycard_card_mult_info_input, multCardInfoLayout, false);
            final View uimInputView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_appycard_card_mult_uim_input, multUimInfoLayout, false);
            final int position = i;
            final View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    v.setTag(position);
                    selectPhoneNumber(v);
                }
            };
            final View.OnClickListener uimListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    uimInputView.setTag(position);
                    selectUIMNumber(uimInputView);
                }
            };
            final TextView numberText2 = (TextView) inputView.findViewById(R.id.phoneNumber);
            numberText2.setHint("请选择副卡号码" + (i + 1));
            MultCardTV multCardTV = new MultCardTV(numberText2, null);
            if (!AppUtils.isListEmpty(oldCardTVs) && i + 1 < oldCardTVs.size()) {
                numberText2.setText(oldCardTVs.get(i + 1).textView.getText().toString().trim());
                multCardTV = new MultCardTV(numberText2, oldCardTVs.get(i + 1).price);
            }
            this.multCardTVs.add(multCardTV);
            AutoUtils.autoSize(inputView);
            multCardInfoLayout.addView(inputView);
            inputView.setOnClickListener(onClickListener);
            final EditText uimText2 = (EditText) uimInputView.findViewById(R.id.uimText);
            MultUimTV multUimTV = new MultUimTV(uimText2, null);
            if (!AppUtils.isListEmpty(oldUimTVs) && i + 1 < oldUimTVs.size()) {
                uimText2.setText(oldUimTVs.get(i + 1).editText.getText().toString().trim());
                multUimTV = new MultUimTV(uimText2, oldUimTVs.get(i + 1).uim);
            }
            this.multUimTVs.add(multUimTV);
            // The field tag is the secondary position without the +1 shift, matching the tag the
            // scan icon sets.
            uimText2.setTag(i);
            uimText2.addTextChangedListener(new ScanInputWatcher(uimText2));
            final ImageView uimMultText2 = (ImageView) uimInputView.findViewById(R.id.scanMultUimCode);
            uimText2.setHint("请输入/扫描副卡" + (i + 1) + "UIM");
            AutoUtils.autoSize(uimInputView);
            multUimInfoLayout.addView(uimInputView);
            uimMultText2.setOnClickListener(uimListener);
        }
    }

    /**
     * Bluetooth ID reading; disabled under number portability, where the ID data comes with the
     * intent.
     */
    @OnClick(R.id.bluetoothLayout)
    @Optional
    public void bluetooth() {
        if (orderRequest.haveNumPortability == 1)
            return;
        // The reader answers with a JSON string on success, handled like an NFC read; an error
        // shows its message.
        hostActivity.connect(new ConnectResultListener() {
            @Override
            public synchronized void onSuccess(final String msg) {
                handleIdCardJson(msg);
            }

            @Override
            public void onError(final Result result) {
                showToast(result.msg);
            }
        });
    }

    /**
     * Turns the reader JSON into the request's ID fields, then asks the server how many more cards
     * this person may open. Text that is not JSON is shown as is; a missing name means a failed
     * read; any other missing key ends in a parse-error toast.
     */
    public void handleIdCardJson(final String msg) {
        Map<String, String> map;
        try {
            map = new Gson().fromJson(msg, HashMap.class);
        } catch (JsonSyntaxException e) {
            showToast(msg);
            return;
        }
        // A null map or a map without "name" is treated as a failed Bluetooth pairing.
        if (map == null || map.get("name") == null) {
            showToast("读取出错,请检查蓝牙是否有配对成功");
            return;
        }
        try {
            orderRequest.name = map.get("name").trim();
            orderRequest.idcardCode = map.get("idCardNo").trim();
            // Any sex value other than "男" (male) is stored as 2.
            orderRequest.sex = map.get("sex").equals("男") ? 1 : 2;
            orderRequest.certAddr = map.get("address").trim();
            orderRequest.certDep = map.get("author").trim();
            orderRequest.birthday = map.get("birthday").trim();
            // A missing nation defaults to "汉", and the suffix "族" is removed, so a nation "X族" is
            // stored as "X".
            orderRequest.nationality = (map.get("nation") == null ? "汉" : map.get("nation").replace("族", ""));
            orderRequest.effDate = map.get("effDate");
            orderRequest.expDate = map.get("expDate");
            orderRequest.idcardImage = map.get("image");
        } catch (Exception e) {
            showToast("解析出错,请重试");
            return;
        }
        // Raw base64 gets a data-URL header so later image handling sees a complete URL; a value
        // already starting with "data:image" is left alone.
        if (!StringUtil.isEmpty(orderRequest.idcardImage) && !orderRequest.idcardImage.startsWith("data:image")) {
            orderRequest.idcardImage = "data:image/png;base64," + orderRequest.idcardImage;
        }
        orderRequest.productId = hostActivity.productId;
        // Regions starting with 850 start fetching composed ID images; the result is stored when
        // it arrives.
        loadComposeImage();
        // Photos uploaded for an earlier ID no longer apply, so the image list, the grid and the
        // stored uploads are cleared.
        orderRequest.images = null;
        final View realNameImage = hostActivity.findViewById(R.id.realNameImage);
        if (realNameImage != null)
            realNameImage.setVisibility(View.GONE);
        if (!AppUtils.isListEmpty(idCardImages))
            idCardImages.clear();
        //添加一张主卡
        orderRequest.cardNum = cardCount + 1;
        // The main card counts as one more card unless the package is card-free; two secondaries
        // give cardNum 3 normally and 2 when card-free.
        if (isCardFree) orderRequest.cardNum = cardCount;


        hostActivity.mPresenter.checkIdcardInfo(orderRequest, hostActivity.loadingDialog2, new OrderPresenter.ResultCallback<CheckIdcardInfoResult>() {
            @Override
            public void onResult(final CheckIdcardInfoResult data) {
                // In the multi-card modes the count is fitted to the server's answer: data.data is
                // the cards still available, and one is kept for the main card. With data.data 3
                // and max 4, max becomes 2, and a cardCount of 3 drops to 2 before the rows are
                // rebuilt.
                if (cardInfo.getVisibility() == View.GONE) {
                    if (maxCardCount > data.data - 1) {
                        maxCardCount = data.data - 1;
                    }
                    if (cardCount > maxCardCount) {
                        cardCount = maxCardCount;
                    }
                    if (multiBroadInfo.getVisibility() == View.VISIBLE) {
                        buildMultiCardInputs(cardCount);
                    } else
                        applyCardCount(cardCount, false);
                }
                // A card-free package with no secondaries needs no quota check, so only the ID
                // fields are shown.
                if (isCardFree && cardCount <= 0) {
                    fillIdCardFields();
                } else {
                    showCardCheckResult(data);
                }
            }
        });
    }

    /**
     * Only regions starting with 850 use composed images. The reply arrives on its own and fills
     * composeImage, which the upload screen and both image handlers read later.
     */
    void loadComposeImage() {
        if (userRepository.getUser().realmGet$region().realmGet$code().startsWith("850")) {
            hostActivity.mPresenter.getComposeImg(orderRequest, new OrderPresenter.ResultCallback<ComposeImg>() {
                @Override
                public void onResult(ComposeImg result) {
                    composeImage = result;
                }
            });
        }
    }

    @Optional
    @OnClick(R.id.signLayout)
    public void toSignPage() {
        // The real-name screen gets the signing text from the asset "appcardsign" and the previous
        // signature file, passed only when a signature exists; both screens return the signature
        // as a SignImage event.
        if (isSignRealName) {
            RealNameSignActivity.start((BaseActivity) getActivity(), AppUtils.readAssetText(getActivity(), "appcardsign"), orderRequest.signImage == null ? "" : orderRequest.signImageFilePath);
        } else {
            final Intent intent = new Intent(getActivity(), SignActivity.class);
            startActivity(intent);
        }
    }

    @Optional
    @OnClick(R.id.selectInstallArea)
    public void selectInstallArea() {
        // Install areas are listed under the user's parent region.
        int regionId = new UserRepository().getUser().realmGet$region().realmGet$parentId();
        hostActivity.commonPresenter.getInstallAreas(regionId, new OrderPresenter.ListCallback<BroadBandLevel>() {
            @Override
            public void onListResult(List<BroadBandLevel> items) {
                // Type 23 makes onBroadBandLevel write region, parent region and the chosen area
                // into the installArea text.
                pendingSelectType = 23;
                Intent intent = new Intent(hostActivity, SelectItemActivity.class);
                intent.putExtra("datas", new ArrayList<>(items));
                hostActivity.startActivity(intent);
            }
        });
    }

    /**
     * Address results come back as events: SyBroadBandLevel, GuiZhouBroadAddressData,
     * HnBroadAddress, HuNanBroadAddress or BroadAddress, each handled below.
     */
    @Optional
    @OnClick(R.id.selectBroadAddress)
    public void selectBroadAddress() {
        // The region pickers of the address screens post the same event as this form's pickers;
        // no picker of the form is open now, so none of them takes those items.
        pendingSelectType = -1;
        String code = userRepository.getUser().realmGet$region().realmGet$code();
        // Regions starting with 821 or 843 get their own address screens only in the network-entry
        // variant (combo type 6).
        if (this.giftPacket.combo.type == 6 && code.startsWith("821")) {
            SYSelectRegionAddressActivity.start(hostActivity, giftPacket);
            return;
        }
        if (this.giftPacket.combo.type == 6 && code.startsWith("843")) {
            HuNanSelectRegionAddressActivity.start(hostActivity, giftPacket);
            return;
        }
        // Regions starting with 852 get their screen for any combo type.
        if (code.startsWith("852")) {
            GuizhouSelectRegionAddressActivity.start(hostActivity, giftPacket);
            return;
        }
        // Every other case uses the generic address screen; its BroadAddress result is checked
        // through queryBroadAddress.
        startActivity(new Intent(getActivity(), SelectAddressActivity.class));
    }

    /**
     * Broadband appointment date. Calendar months count from 0, so the month is shifted by one and
     * nothing is zero-padded: monthOfYear 2 and day 5 give "Y-3-5" for year Y.
     */
    @Optional
    @OnClick(R.id.selectDate)
    public void selectDate() {
        Calendar calendar = Calendar.getInstance();
        new android.app.DatePickerDialog(hostActivity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                // The date goes into the request and its label; validateForm requires bespeakDate
                // when the address-and-date section or the type-24 section is shown.
                orderRequest.bespeakDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                ((TextView) getActivity().findViewById(R.id.selectDateTv)).setText(orderRequest.bespeakDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Same date as selectDate, shown in both date labels.
     */
    @Optional
    @OnClick(R.id.selectDate2)
    public void selectDate2() {
        Calendar calendar = Calendar.getInstance();
        new android.app.DatePickerDialog(hostActivity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                orderRequest.bespeakDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                ((TextView) getActivity().findViewById(R.id.selectDateTv)).setText(orderRequest.bespeakDate);
                ((TextView) getActivity().findViewById(R.id.selectDateTv2)).setText(orderRequest.bespeakDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Date picker of the form without Bluetooth reading; writes the same bespeakDate.
     */
    @Optional
    @OnClick(R.id.selectDateForNoBluetooth)
    public void selectDateForNoBluetooth() {
        Calendar calendar = Calendar.getInstance();
        new android.app.DatePickerDialog(hostActivity, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
                orderRequest.bespeakDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                ((TextView) getActivity().findViewById(R.id.selectDateTvForNoBluetooth)).setText(orderRequest.bespeakDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Fixed-line numbers are listed per county, so countyId must be set first; the choice returns
     * as a Telephone event.
     */
    @Optional
    @OnClick(R.id.selectTelephone)
    public void selectTelephone() {
        if (StringUtil.isEmpty(orderRequest.countyId)) {
            showToast("请先选择报装地址");
            return;
        }
        final Intent intent = new Intent(getActivity(), SelectTelephoneActivity.class);
        intent.putExtra("countyId", orderRequest.countyId);
        startActivity(intent);
    }

    /**
     * 上传身份证
     */
    @Optional
    @OnClick(R.id.upIdCard)
    public void upIdCard() {
        // No photos are taken before an ID is read, except in forms with the type-24 section.
        if (!isIdCardRead()) return;
        User user = new UserRepository().getUser();
        // && binds tighter than ||, so standby is true for regions starting with 865 or 837 in any
        // layout, and for 821 only while the free-text address section is shown.
        boolean standby = user.realmGet$region().realmGet$code().startsWith(
                "865") || user.realmGet$region().realmGet$code().startsWith("837") || user.realmGet$region().realmGet$code().startsWith("821") && broadBandInfo0.getVisibility() == View.VISIBLE;
        Intent intent = new Intent(hostActivity, UpIdCard2Activity.class);
        // The secondary count tells the upload screen how many extra photos to ask for.
        intent.putExtra("fkCount", cardCount);
        intent.putExtra("standby", standby);
        intent.putExtra("composeImg", this.composeImage);
        // The failure text and failed card indices from the last portrait check let the upload
        // screen point at the photos to retake; reInfos passes the current uploads back for
        // editing.
        intent.putExtra("tipMsg", failureMessage);
        intent.putExtra("reInfos", idCardImages);
        intent.putExtra("notPassIndex", new ArrayList<>(notPassMessages));
        intent.putExtra("attachs25", attach25Info);
        intent.putExtra("attachs28", attach28Info);
        // Attachment-25 entries were removed from idCardImages when they became secondary trades,
        // so they are turned back into upload keys and appended to a copy. Splitting at "Image/":
        // "h/Image/a.jpg" gives host "h/Image/" and key "a.jpg".
        if (subTradeList.size() > 0) {
            final ArrayList<GetUpFileKey> reInfos = new ArrayList<>(idCardImages);
            for (SubTradeData subTradeData : subTradeList) {
                final String[] split = subTradeData.images.split("Image/");
                GetUpFileKey key = new GetUpFileKey();
                key.imagesKey = subTradeData.imagesKey;
                key.host = split[0] + "Image/";
                key.key = split[1];
                key.filePath = subTradeData.filePath;
                reInfos.add(key);
            }
            intent.putExtra("reInfos", reInfos);
        }
        startActivity(intent);
    }

    /**
     * 选择号码
     */
    public void selectPhoneNumber(final View view) {
        // Under number portability the number comes with the intent and cannot be changed.
        if (orderRequest.haveNumPortability == 1)
            return;
        if (!isIdCardRead()) return;
        try {
            // The clicked view is remembered, so onPhoneNumberResult knows which row the returned
            // number belongs to.
            pendingView = view;
            // Two checks run in sequence, group then platform, and their results open the number
            // screen; data text other than "true" becomes false.
            final String productId = orderRequest.product.get("id");
            ((OrderPresenter) this.hostActivity.mPresenter).checkHasGroup(new OrderPresenter.ResultCallback<Status>() {
                @Override
                public void onResult(final Status groupStatus) {
                    ((OrderPresenter) hostActivity.mPresenter).checkHasPlatform(new OrderPresenter.ResultCallback<Status>() {
                        @Override
                        public void onResult(final Status platformStatus) {
                            try {
                                Intent intent = new Intent(hostActivity, SelectPhoneNumberActivity2.class);
                                intent.putExtra("hasGroup", Boolean.parseBoolean(groupStatus.data));
                                intent.putExtra("hasPlatform", Boolean.parseBoolean(platformStatus.data));
                                intent.putExtra("productId", productId);

                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, productId);
                }
            }, productId);
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Keeps hostActivity set from attach onward, ahead of initView and initData.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof ApplyCardActivity)
                hostActivity = (ApplyCardActivity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The chosen promoter returns as a Promotion event handled by onPromotionResult.
     */
    public void selectPromotion() {
        try {
            startActivity(new Intent(getActivity(), SelectPromotionActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描UIM卡号
     */
    public void selectUIMNumber(final View view) {
        // A UIM check needs the phone number and ID, so an ID read comes first.
        if (!isIdCardRead()) return;
        try {
            // The scanner's result returns as a Result event; pendingView tells onScanCodeResult
            // which UIM field to fill.
            pendingView = view;
            // The camera loading dialog is dismissed by hideLoading when a LoadingHide event
            // arrives.
            hostActivity.loadingDialog2.getDefaultBuilder().withAnim(false);
            hostActivity.loadingDialog2.showLoading("启动相机...");
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.submit)
    @Optional
    public void onSubmit() {
        // validateForm also fills the request (amount, secondary trades, UIMs), so it must run
        // before the checks below.
        if (!validateForm()) return;

        hostActivity.loadingDialog2.showLoading("核查中...");
        // The order needs coordinates; a failed fix ends with a toast and nothing is submitted.
        final LocationHelper helper = new LocationHelper(hostActivity);
        helper.setListener(new LocationHelper.LocationCallback() {

            @Override
            public void onLocationReceived(final AMapLocation location) {
                hostActivity.loadingDialog2.dismiss();
                orderRequest.latitude = location.getLatitude();
                orderRequest.longitude = location.getLongitude();
                // Forms with the type-24 section skip portrait checks and submit at once.
                if (broadBandInfo24.getVisibility() == View.VISIBLE) {
                    orderRequest.productId = hostActivity.productId;
                    submitOrder();
                    return;
                }
                // Counters and messages of an earlier attempt are reset before new checks start.
                needManualReview = false;
                synchronized (this) {
                    pendingCheckCount = 0;
                }
                notPassMessages.clear();
                failureMessage = "";
                hostActivity.loadingDialog2.showLoading("校验中...");
                // Index 0 is the main check. Secondary trades use 1 to n, and attachment-25 trades
                // follow them. With two secondary trades and one attachment-25 trade, the indices
                // are 0, 1, 2 and 3, and onPortraitChecked waits for four answers.
                checkPortrait(orderRequest.images, orderRequest.phone, 0);
                // Regions starting with 844 run only the main check; onPortraitChecked then needs
                // one answer.
                if (new UserRepository().getUser().realmGet$region().realmGet$code().startsWith("844")) {
                    hostActivity.loadingDialog2.dismiss();
                    return;
                }
                // shouldSkipCheck lets a subclass run only the main check.
                if (!AppUtils.isListEmpty(orderRequest.subTrades) && !shouldSkipCheck()) {
                    for (int i = 0; i < orderRequest.subTrades.size(); i++) {
                        checkPortrait(orderRequest.subTrades.get(i).images, orderRequest.subTrades.get(i).phone, i + 1);
                    }
                }
                for (int i = 0; i < subTradeList.size(); i++) {
                    checkPortrait(subTradeList.get(i).images, subTradeList.get(i).phone, orderRequest.subTrades.size() + i + 1);
                }
            }

            @Override
            public void onLocationFailed() {
                hostActivity.dismissLoading();
                hostActivity.showToast("定位失败");
            }
        });
    }

    /**
     * Text shown when checks fail; it is also passed to the upload screen as tipMsg.
     */
    String failureMessage = "";
    /**
     * Set when any check answers with returnStatus 0; submission then asks for confirmation of
     * manual review.
     */
    boolean needManualReview = false;
    /**
     * Answers counted so far in the current attempt; compared against the expected count in
     * onPortraitChecked.
     */
    int pendingCheckCount = 0;
    /**
     * Failed checks with their card index. The list is passed to the upload screen, so only those
     * photos need retaking.
     */
    CopyOnWriteArrayList<NotPassMsg> notPassMessages = new CopyOnWriteArrayList<>();


    /**
     * Sends one portrait comparison, built from the ID data in orderRequest with the given image
     * list and phone. index 0 is the main card and higher values are secondary trades; the answer
     * is counted through onPortraitChecked.
     */
    protected void checkPortrait(final String images, final String phone, final int index) {
        final PortraitComparisonReq gzReq = new PortraitComparisonReq();
        gzReq.amount = orderRequest.amount;
        gzReq.birthday = orderRequest.birthday;
        gzReq.certAddr = orderRequest.certAddr;
        gzReq.certDep = orderRequest.certDep;
        gzReq.effDate = orderRequest.effDate;
        gzReq.expDate = orderRequest.expDate;
        gzReq.idcardCode = orderRequest.idcardCode;
        gzReq.idcardImage = orderRequest.idcardImage;
        gzReq.images = images;
        gzReq.name = orderRequest.name;
        gzReq.nationality = orderRequest.nationality;
        gzReq.orderId = orderRequest.orderId;
        gzReq.phone = phone;
        gzReq.productId = orderRequest.productId;
        gzReq.sex = orderRequest.sex;
        gzReq.index = index;
        // The shared loading dialog stays up until onPortraitChecked has all answers.
        this.hostActivity.mPresenter.portraitComparison(gzReq, hostActivity.loadingDialog2, new OrderPresenter.ResultCallback<BaseEntity<BalanceCheck>>() {
            @Override
            public void onResult(final BaseEntity<BalanceCheck> result) {
                // Any status other than 1 is a failed comparison: it is recorded with its index
                // and counted as an answer.
                if (result.status != 1) {

                    if (showFailMessage)
                        failureMessage = result.message;
                    gzReq.orderId = "";
                    notPassMessages.add(new NotPassMsg(index, result.message));
                    onPortraitChecked();
                } else {
                    // A success without data shows an error and returns without counting this
                    // answer.
                    if (result.data == null) {
                        hostActivity.showMessage("人像比对返回数据异常");
                        return;
                    }
                    // returnStatus 2 means the result is not ready. The returned result is kept as
                    // orderRequest.orderId and the same check is sent again 3 seconds later, still
                    // not counted.
                    if (result.data.returnStatus == 2) {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                orderRequest.orderId = result.data.result;
                                checkPortrait(images, phone, index);
                            }
                        }, 3000L);
                    } else {
                        // returnStatus 0 marks a low score that needs manual review; the answer
                        // still counts.
                        if (result.data.returnStatus == 0) {
                            needManualReview = true;
                        }
                        // The result goes into the request as checkHead: on the main trade for
                        // index 0, otherwise on secondary trade index - 1 when it exists.
                        // Attachment-25 indices lie beyond subTrades, so nothing is stored for
                        // them.
                        if (gzReq.index == 0) {
                            orderRequest.checkHead = result.data.result;
                        } else {
                            if (orderRequest.subTrades.size() > index - 1) {
                                orderRequest.subTrades.get(index - 1).checkHead = result.data.result;
                            }
                        }
                        onPortraitChecked();
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses: returning true limits the checks to the main card.
     */
    protected boolean shouldSkipCheck() {
        return false;
    }

    /**
     * Counts one answer and acts only when the count equals the expected total: one main check
     * plus each secondary trade and each attachment-25 trade, or just one in regions starting with
     * 844 or when shouldSkipCheck is true. Failures produce one message line per failed card;
     * otherwise the order is submitted, after a confirmation when manual review is needed.
     */
    protected void onPortraitChecked() {
        synchronized (this) {
            this.pendingCheckCount++;
        }
        int need = 1 + this.orderRequest.subTrades.size();
        need = need + subTradeList.size();
        final User user = new UserRepository().getUser();
        if (user.realmGet$region().realmGet$code().startsWith("844")) {
            need = 1;
        }
        if (shouldSkipCheck()) need = 1;
        // The exact comparison means an answer counted twice would pass the target and nothing
        // would be submitted.
        if (this.pendingCheckCount != need) {
            return;
        }
        hostActivity.loadingDialog2.dismiss();
        // Indices 0 to 4 have their own labels, the default covers higher ones; each line ends
        // with "；   ".
        if (this.notPassMessages.size() > 0) {
            for (final NotPassMsg msg : this.notPassMessages) {
                switch (msg.index) {
                    case 0: {
                        this.failureMessage = this.failureMessage + "主卡人像对比失败:" + msg.msg + "；   ";
                        break;
                    }
                    case 1: {
                        this.failureMessage = this.failureMessage + "副卡1人像对比失败:" + msg.msg + "；   ";
                        break;
                    }
                    case 2: {
                        this.failureMessage = this.failureMessage + "副卡2人像对比失败:" + msg.msg + "；   ";
                        break;
                    }
                    case 3: {
                        this.failureMessage = this.failureMessage + "副卡3:人像对比失败" + msg.msg + "；   ";
                        break;
                    }
                    case 4: {
                        this.failureMessage = this.failureMessage + "副卡4:人像对比失败" + msg.msg + "；   ";
                        break;
                    }
                    default: {
                        this.failureMessage = this.failureMessage + "副卡" + msg.index + ":人像对比失败" + msg.msg + "；   ";
                        break;
                    }
                }
            }
            // Drops the final character, which removes one of the trailing spaces of the last
            // line.
            this.failureMessage = this.failureMessage.substring(0, this.failureMessage.length() - 1);
            hostActivity.showMessage(this.failureMessage);
        } else if (this.needManualReview) {
            promptDialog.showWarnAlert(getActivity(), "人像比对分数较低，是否提交人工审核？", new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    submitOrder();
                }
            });
        } else {
            this.submitOrder();
        }
    }

    /**
     * Creates the order and opens the cashier. Returns without doing anything while a submission
     * is in progress or the gift packet has not loaded.
     */
    void submitOrder() {
        if (submitting) {
            return;
        }
        if (giftPacket == null) {
            return;
        }
        this.submitting = true;
        final CashierData cashierData = new CashierData();
        cashierData.product_id = this.orderRequest.product.get("id");
        cashierData.token = this.orderRequest.token;
        cashierData.total_fee = this.orderRequest.amount;
        // rechargeType "2" is fixed for card orders; the points and explanation come from the gift
        // packet.
        cashierData.rechargeType = "2";
        cashierData.addIntegral = this.giftPacket.addIntegral;
        cashierData.explain = this.giftPacket.name;
        try {
            // The order key is the MD5 of ID number, formatted current date and signKey; if
            // hashing throws, key stays unset.
            cashierData.key = com.jess.arms.utils.ArmsUtils.encodeToMD5(this.orderRequest.idcardCode + DateUtil.formatDate(new Date()) + signKey);
        } catch (Exception ex) {
        }
        orderRequest.key = cashierData.key;
        // Only the three-image path of onIdCardImg leaves images ending in "jpg", with its MD5
        // kept in keyIdCardImg. For "a.jpg,b.jpg,c.jpg" the list becomes
        // "a.jpg,b.jpg,c.jpg,<md5>"; lists from onIdCardImgXj already end with their MD5.
        if (this.orderRequest.images.endsWith("jpg")) {
            this.orderRequest.images = this.orderRequest.images + "," + this.orderRequest.keyIdCardImg;
        }
        // On success the trade id from the reply goes to the cashier, and the form page closes.
        hostActivity.mPresenter.createOrder(this, cashierData, orderRequest, promptDialog, new OrderPresenter.ResultCallback<Status>() {
            @Override
            public void onResult(final Status result) {
                // The trade id is the reply id as text.
                cashierData.tradeId = "" + result.id;
                final Intent intent = new Intent(getActivity(), CaShierActivity.class);
                intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, cashierData);
                startActivity(intent);
                hostActivity.closePage();
            }
        });
    }

    /**
     * Reads the form into orderRequest and checks it, stopping at the first problem with a toast.
     * Each run sets amount again from the base amount plus the prices of the chosen numbers and
     * equities, and rebuilds the secondary trades from the row lists, so it must run before any
     * portrait check.
     */
    public boolean validateForm() {
        if (this.registerPhone != null) {
            this.orderRequest.registerNumber = this.registerPhone.getText().toString().trim();
        }
        if (this.remark != null) {
            this.orderRequest.description = this.remark.getText().toString().trim();
        }
        if (this.uimText == null) {
            this.uimText = (EditText) hostActivity.findViewById(R.id.uimText);
        }
        if (this.uimText != null) {
            this.orderRequest.uim = this.uimText.getText().toString().trim();
        }
        // A priced main number is added to the base amount and rounded to two places half-up: base
        // "30" and price "20.5" give "50.50".
        if (this.selectedPhone != null && Double.parseDouble(this.selectedPhone.price) > 0.0) {
            this.orderRequest.amount = this.amount;
            orderRequest.amount = BigDecimal.valueOf(Double.valueOf(orderRequest.amount)).add(BigDecimal.valueOf(Double.valueOf(selectedPhone.price))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } else {
            this.orderRequest.amount = this.amount;
        }
        // Collector codes are joined with a trailing comma; rows still showing their prompt are
        // skipped, so codes A and C give "A,C,".
        if (hostActivity.findViewById(R.id.broadBandInfo22) != null && hostActivity.findViewById(R.id.broadBandInfo22).getVisibility() == View.VISIBLE) {
            this.orderRequest.staffCableCodes = "";
            for (final TextView textView : lanManTextViews) {
                if (textView.getText().toString().trim().startsWith("请选择揽装人"))
                    continue;
                orderRequest.staffCableCodes += textView.getTag() + ",";
            }
        }
        // A visible section's input is required; each check applies only while its section is
        // shown.
        if (broadBandInfo18.getVisibility() == View.VISIBLE && StringUtil.isEmpty(orderRequest.boxBrandCode)) {
            showToast("请选择光猫品牌");
            return false;
        }
        // The MAC code is read straight from its field each time.
        if (broadBandInfo12.getVisibility() == View.VISIBLE) {
            orderRequest.boxMac = ((EditText) getActivity().findViewById(R.id.macCode)).getText().toString().trim();
            if (StringUtil.isEmpty(orderRequest.boxMac)) {
                showToast("请输入终端mac码");
                return false;
            }
        }
        // A device code that has not passed the check leaves terminalTypeCode null.
        if (broadBandInfo4.getVisibility() == View.VISIBLE && orderRequest.terminalTypeCode == null) {
            showToast("请先校验串码");
            return false;
        }
        // The area label must differ from its prompt text, and the stored address becomes area, a
        // space and the typed address.
        if (broadBandInfo0.getVisibility() == View.VISIBLE) {
            orderRequest.installAddr = ((EditText) getActivity().findViewById(R.id.installAddress)).getText().toString().trim();
            String installArea = this.installArea.getText().toString().trim();

            if ("选择报装地区".equals(installArea)) {
                showToast("请选择宽带报装区域");
                return false;
            }
            if (StringUtil.isEmpty(orderRequest.installAddr)) {
                showToast("请填写宽带安装地址");
                return false;
            }
            orderRequest.installAddr = installArea + " " + orderRequest.installAddr;
        }
        // The address-and-date section needs an address code, a date, and a fixed-line number when
        // that picker is shown.
        if (broadBandInfo2.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(orderRequest.installAddrCode)) {
                showToast("请选择宽带报装地址");
                return false;
            }
            if (StringUtil.isEmpty(orderRequest.bespeakDate)) {
                showToast("请选择宽带报装时间");
                return false;
            }
            if (selectTelephone.getVisibility() == View.VISIBLE && StringUtil.isEmpty(orderRequest.telephoneNo)) {
                showToast("请选择固定电话");
                return false;
            }
        }
        // Uploaded ID images are required in every layout.
        if (StringUtil.isEmpty(orderRequest.images)) {
            showToast("请先上传身份证");
            return false;
        }
        // Multi-card section: entry 0 is the main card, so row i reports "副卡 i" (secondary i) when
        // empty.
        if (multiCardInfo.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < multCardTVs.size(); i++) {
                if (StringUtil.isEmpty(multCardTVs.get(i).textView.getText().toString().trim())) {
                    if (i == 0) {
                        showToast("主卡号码不能为空");
                    } else {
                        showToast("副卡" + i + "号码不能为空");
                    }
                    return false;
                }
            }
            // A UIM that has not passed checkUim falls back to the field text; an empty result
            // stops validation.
            for (int i = 0; i < multUimTVs.size(); i++) {
                String uim = multUimTVs.get(i).uim;
                if (StringUtil.isEmpty(uim)) {
                    multUimTVs.get(i).uim = multUimTVs.get(i).editText.getText().toString().trim();
                    uim = multUimTVs.get(i).uim;
                }
                if (StringUtil.isEmpty(uim)) {
                    if (i == 0) {
                        showToast("主卡UIM卡为空或校验失败");
                    } else {
                        showToast("副卡UIM" + i + "卡为空或校验失败");
                    }
                    return false;
                }
            }
            // Trades are rebuilt from the rows; the amount starts from the base and adds each
            // row's price, so base "30" with prices "0" and "10" gives "40.00".
            orderRequest.subTrade2.data.clear();
            orderRequest.amount = amount;
            for (int i = 0; i < multUimTVs.size(); i++) {
                final String phone = multCardTVs.get(i).textView.getText().toString().trim();
                final String uim2 = multUimTVs.get(i).uim;
                orderRequest.amount = BigDecimal.valueOf(Double.valueOf(orderRequest.amount)).add(BigDecimal.valueOf(Double.valueOf(multCardTVs.get(i).price))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                if (i == 0) {
                    orderRequest.phone = phone;
                    orderRequest.uim = uim2;
                } else {
                    SubTradeData subTradeData = new SubTradeData();
                    subTradeData.phone = phone;
                    subTradeData.uim = uim2;
                    if (!new UserRepository().getUser().realmGet$region().realmGet$code().startsWith("844")) {
                        // Secondary i takes its image from idCardImages[i + 3], so the first
                        // secondary uses index 4; indices 0 to 3 belong to the main card. The
                        // second comma field comes from the MD5 of the URL plus signKey. This part
                        // is skipped for "844" regions.
                        subTradeData.images = idCardImages.get(i + 3).host + "/" + idCardImages.get(i + 3).key;
                        String sign = com.jess.arms.utils.ArmsUtils.encodeToMD5(subTradeData.images + signKey);
                        subTradeData.images = subTradeData.images + "," + sign;
                        if (idCardImages.get(i + 3).filePath != null)
                            subTradeData.imagesKey = idCardImages.get(i + 3).imagesKey;
                    }
                    orderRequest.subTrade2.data.add(subTradeData);
                }
            }


            // Collects the main UIM and each secondary UIM, then refuses any two equal after
            // trimming.
            List<String> uids = new ArrayList<>();
            uids.add(orderRequest.uim);
            for (SubTradeData subTrade : orderRequest.subTrade2.data) {
                uids.add(subTrade.uim);
            }

            for (int i = 0; i < uids.size(); i++) {
                String uid = uids.get(i);
                for (int j = 0; j < uids.size(); j++) {
                    if (i != j) {
                        if (uid.trim().equals(uids.get(j).trim())) {
                            showToast("请不要输入重复的uim卡号");
                            return false;
                        }
                    }
                }
            }


            // subTrades and subTrade2.data are the same list from here on, so clearing either one
            // clears both.
            orderRequest.subTrades = orderRequest.subTrade2.data;
        }
        // Secondary-only section: row i is secondary i + 1, and a UIM must have passed checkUim,
        // since the field text is not used as a fallback here.
        if (multiBroadInfo.getVisibility() == View.VISIBLE) {

            for (int i = 0; i < multCardTVs.size(); i++) {
                if (StringUtil.isEmpty(multCardTVs.get(i).textView.getText().toString().trim())) {

                    showToast("副卡" + (i + 1) + "号码不能为空");

                    return false;
                }
            }
            for (int i = 0; i < multUimTVs.size(); i++) {
                if (StringUtil.isEmpty(multUimTVs.get(i).uim)) {

                    showToast("副卡UIM" + (i + 1) + "卡为空或校验失败");

                    return false;
                }
            }
            // Same rebuild as the multi-card section, but every row becomes a trade.
            orderRequest.subTrade2.data.clear();
            orderRequest.amount = amount;
            for (int i = 0; i < multUimTVs.size(); i++) {
                final String phone = multCardTVs.get(i).textView.getText().toString().trim();
                final String uim2 = multUimTVs.get(i).uim;
                orderRequest.amount = BigDecimal.valueOf(Double.valueOf(orderRequest.amount)).add(BigDecimal.valueOf(Double.valueOf(multCardTVs.get(i).price))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                SubTradeData subTradeData = new SubTradeData();
                subTradeData.phone = phone;
                subTradeData.uim = uim2;
                if (!new UserRepository().getUser().realmGet$region().realmGet$code().startsWith("844")) {
                    // Secondary row i reads idCardImages[i + 4], so the first row uses entry 4;
                    // regions starting with 844 send no secondary images.
                    subTradeData.images = idCardImages.get(i + 4).host + "/" + idCardImages.get(i + 4).key;
                    String sign = com.jess.arms.utils.ArmsUtils.encodeToMD5(subTradeData.images + signKey);
                    subTradeData.images = subTradeData.images + "," + sign;
                    if (idCardImages.get(i + 4).filePath != null)
                        subTradeData.imagesKey = idCardImages.get(i + 4).imagesKey;
                }
                orderRequest.subTrade2.data.add(subTradeData);
            }


            // The main UIM is compared with the secondaries too.
            List<String> uids = new ArrayList<>();
            uids.add(orderRequest.uim);
            for (SubTradeData subTrade : orderRequest.subTrade2.data) {
                uids.add(subTrade.uim);
            }

            for (int i = 0; i < uids.size(); i++) {
                String uid = uids.get(i);
                for (int j = 0; j < uids.size(); j++) {
                    if (i != j) {
                        if (uid.trim().equals(uids.get(j).trim())) {
                            showToast("请不要输入重复的uim卡号");
                            return false;
                        }
                    }
                }
            }


            // As above, subTrades now shares its list with subTrade2.data.
            orderRequest.subTrades = orderRequest.subTrade2.data;

        }
        // UIM-only rows: each value must be exactly 19 characters, and all are joined with commas,
        // so two rows give "U1,U2".
        if (uimCard8View.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < multUimTVs.size(); i++) {
                String uim = multUimTVs.get(i).uim;
                if (StringUtil.isEmpty(uim)) {
                    uim = multUimTVs.get(i).editText.getText().toString().trim();
                }
                if (StringUtil.isEmpty(uim) || uim.length() != 19) {
                    showToast("请输入19位uim卡号");
                    return false;
                }
                if (i == 0) {
                    orderRequest.uim = uim;
                } else {
                    orderRequest.uim += "," + uim;
                }

            }
            if (StringUtil.isEmpty(orderRequest.uim)) {
                showToast("请填写uim卡号");
                return false;
            }
        }
        // A loaded equities view must have a valid selection. Its total price is added to the
        // amount computed so far, held in the local amount, which is not the base field.
        EquitiesComboResult result = comboView.getResult();
        String amount = orderRequest.amount;
        if (result != null) {
            if (!result.isSelect) {
                showToast(result.errorMsg);
                return false;
            }
            orderRequest.amount = BigDecimal.valueOf(Double.valueOf(result.allPrice)).add(BigDecimal.valueOf(Double.valueOf(amount))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            orderRequest.equityIds = result.selectIds;
        }
        // Checked after the values above are filled, so a missing ID still leaves them in the
        // request.
        if (!isIdCardRead()) return false;
        String installOwnerName = this.installOwnerName.getText().toString().trim();
        // The type-24 section needs an appointment date and the owner's name, which replaces the
        // ID name in the order.
        if (broadBandInfo24.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(orderRequest.bespeakDate)) {
                showToast("请选择预约开卡时间");
                return false;
            }
            if (StringUtil.isEmpty(installOwnerName)) {
                showToast("请先填写机主姓名");
                return false;
            }
            orderRequest.name = installOwnerName;
        }
        // Names of the four levels are joined with commas; a level still null throws and ends as a
        // "choose an enterprise customer" toast.
        if (broadBandInfo.getVisibility() == View.VISIBLE) {
            try {
                orderRequest.enterpriseCode = provinceLevel.name + "," + cityLevel.name + "," + countyLevel.name + "," + townLevel.name;
            } catch (Exception ex) {
                showToast("请选择政企客户");
                return false;
            }
        }
        // School fields: the missing-number message depends on userType, 1 meaning student.
        if (hostActivity.findViewById(R.id.schoolView).getVisibility() == View.VISIBLE) {
            orderRequest.schoolCode = selectedSchool == null ? "" : selectedSchool.code;
            orderRequest.studentNO = ((EditText) hostActivity.findViewById(R.id.studentNO)).getText().toString().trim();
            orderRequest.password = ((EditText) hostActivity.findViewById(R.id.productPassword)).getText().toString().trim();
            orderRequest.studentPhone = ((EditText) hostActivity.findViewById(R.id.studentPhone)).getText().toString().trim();
            if (StringUtil.isEmpty(orderRequest.studentNO)) {
                if (orderRequest.userType == 1) {
                    showToast("请输入学号");
                } else {
                    showToast("请输入教师编号");
                }
                return false;
            }
            if (StringUtil.isEmpty(orderRequest.password)) {
                showToast("请输入宽带密码");
                return false;
            }
            if (StringUtil.isEmpty(orderRequest.studentPhone)) {
                showToast("请输入手机号码");
                return false;
            }
        } else {
            // Without the school section, the user type goes back to 0.
            orderRequest.userType = 0;
        }

        // The school section of region 852 needs a school chosen in its picker.
        if (broadBandInfo21.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(orderRequest.schoolCode)) {
                showToast("请先选择学校");
                return false;
            }
        }
        // Any card section needs a main phone and a UIM of at least 19 characters; joined UIM
        // lists are longer and pass.
        if (cardInfo.getVisibility() == View.VISIBLE || multiCardInfo.getVisibility() == View.VISIBLE) {
            if (StringUtil.isEmpty(orderRequest.phone)) {
                showToast("请先选择手机号码");
                return false;
            }
            if (StringUtil.isEmpty(orderRequest.uim)) {
                showToast("请先选择UIM卡号");
                return false;
            }
            if (orderRequest.uim.length() < 19) {
                showToast("请输入19位UIM卡号");
                return false;
            }
        }
        // A signature is required only while the signature section is shown.
        if (signLayout.getVisibility() == View.VISIBLE && StringUtil.isEmpty(orderRequest.signImage)) {
            showToast("请先签名校验");
            return false;
        }
        if (StringUtil.isEmpty(orderRequest.registerNumber)) {
            showToast("请填写预留手机号码");
            return false;
        }
        // Only regions starting with 850 start with agedAgreed false.
        if (!agedAgreed) {
            showToast("请确认用户是否已领取手机卡");
            return false;
        }
        // The agreement radio button itself must be checked; clicking it also opens the agreement
        // text.
        if (!agreement.isChecked()) {
            showToast("请先同意用户协议");
            return false;
        }
        return true;
    }

    /**
     * Sets the chosen level from its code and resets every lower level to the first child of the
     * level above: choosing city X sets county to the first level whose parentId is X, then town
     * to the first child of that county. Level 4 and above only refresh the school label from
     * selectedSchool.
     */
    void applyLevelSelection(final String code, final int level) {
        // Level 0 looks up the province by code and then derives city, county and town.
        if (level == 0) {
            this.provinceLevel = this.findLevel(code, false);
            this.cityLevel = this.findLevel(this.provinceLevel.code, true);
            this.countyLevel = this.findLevel(this.cityLevel.code, true);
            this.townLevel = this.findLevel(this.countyLevel.code, true);
            this.levelTv.setText(this.provinceLevel.name);
            this.level2Tv.setText(this.cityLevel.name);
            this.level3Tv.setText(this.countyLevel.name);
            this.level4Tv.setText(this.townLevel.name);
        } else if (level == 1) {
            this.cityLevel = this.findLevel(code, false);
            this.countyLevel = this.findLevel(this.cityLevel.code, true);
            this.townLevel = this.findLevel(this.countyLevel.code, true);
            this.level2Tv.setText(this.cityLevel.name);
            this.level3Tv.setText(this.countyLevel.name);
            this.level4Tv.setText(this.townLevel.name);
        } else if (level == 2) {
            this.countyLevel = this.findLevel(code, false);
            this.townLevel = this.findLevel(this.countyLevel.code, true);
            this.level3Tv.setText(this.countyLevel.name);
            this.level4Tv.setText(this.townLevel.name);
        } else if (level == 3) {
            this.townLevel = this.findLevel(code, false);
            this.level4Tv.setText(this.townLevel.name);
        } else {
            school.setText(selectedSchool.name);
        }
    }


    /**
     * The chosen school returns through onBroadBandLevel as type 4.
     */
    @OnClick(R.id.selectSchool)
    @Optional
    public void selectSchool() {
        pendingSelectType = 4;
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", schoolLevels);
        hostActivity.startActivity(intent);
    }

    /**
     * An ID counts as read once idcardCode is set. Forms showing the type-24 section pass without
     * one, and a failed quota check clears idcardCode again.
     */
    boolean isIdCardRead() {
        if (StringUtil.isEmpty(this.orderRequest.idcardCode) && this.broadBandInfo24.getVisibility() == View.GONE) {
            this.showToast("请先进行读卡操作");
            return false;
        }
        return true;
    }

    /**
     * Address picked on the 821 region screen; its name and code go straight into the request.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSyBroadBandLevel(final SyBroadBandLevel syBroadBandLevel) {
        orderRequest.installAddr = syBroadBandLevel.name;
        orderRequest.installAddrCode = syBroadBandLevel.code;
        selectBroadAddressTv.setText(syBroadBandLevel.name);
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onGzBroadBandLevel(final GuiZhouBroadAddressData syBroadBandLevel) {
        // Only a selected address counts; its parentAddressId becomes the address code.
        if (!syBroadBandLevel.isSelect) return;
        orderRequest.installAddr = syBroadBandLevel.address;
        orderRequest.installAddrCode = syBroadBandLevel.parentAddressId;
        selectBroadAddressTv.setText(syBroadBandLevel.address);
    }

    /**
     * Checks one UIM against the phone of its row. Results come from the scanner and from
     * ScanInputWatcher; only type 0 with a message and a pending view is handled. The row is found
     * through pendingView's tag: in the multi-card section tag t maps to entry t + 1 (the main row
     * is -1), in the secondary-only section to entry t, and an untagged single-card field uses
     * phoneNumber.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onScanCodeResult(final Result result) {
        if (pendingView == null)
            return;
        final View parentView = (View) pendingView.getParent();
        // parentView is taken before this check, so pendingView must already be attached to a
        // parent.
        if (StringUtil.isEmpty(result.msg) || result.type != 0) return;
        String phone = null;
        if (multiCardInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
            phone = multCardTVs.get((int) pendingView.getTag() + 1).textView.getText().toString().trim();
        }
        if (multiBroadInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
            phone = multCardTVs.get((int) pendingView.getTag()).textView.getText().toString().trim();
        }
        // Untagged fields outside a UIM row belong to the single card and use the main number.
        if (parentView.getId() != R.id.multUimInput && pendingView.getTag() == null) {
            phone = phoneNumber.getText().toString().trim();
        }
        // Single-card and UIM rows use uimText, the multi-card main row uimMultText.
        EditText uimText = (EditText) parentView.findViewById(R.id.uimText);
        if (uimText == null)
            uimText = (EditText) parentView.findViewById(R.id.uimMultText);

        // When the field found carries a tag that differs from the pending view's, the field is
        // taken from multUimTVs by the pending tag, shifted by one outside the secondary-only
        // section; an out-of-range shifted index falls back to the unshifted one.
        if (uimText != null && uimText.getTag() != null && pendingView.getTag() != null && uimText.getTag() != pendingView.getTag()) {
            try {
                if (multiBroadInfo.getVisibility() != View.VISIBLE) {
                    uimText = multUimTVs.get((int) pendingView.getTag() + 1).editText;
                } else {
                    uimText = multUimTVs.get((int) pendingView.getTag()).editText;
                }
            } catch (Exception e) {
                uimText = multUimTVs.get((int) pendingView.getTag()).editText;
            }
        }
        final EditText finalUimText = uimText;
        // UIM-only rows are filled without a check, since they have no phone; validateForm checks
        // their length.
        if (uimCard8View.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
            multUimTVs.get((int) pendingView.getTag()).editText.setText(result.msg);
            return;
        }
        // A UIM cannot be checked without its phone, so the field is cleared.
        if (StringUtil.isEmpty(phone)) {
            hostActivity.showMessage("需要先选择手机号码");
            finalUimText.setText("");
            return;
        }
        final String productId = orderRequest.product.get("id");
        try {
            // Longer scans are cut to their first 19 characters.
            if (result.msg.trim().length() > 19) {
                result.msg = result.msg.substring(0, 19);
            }
        } catch (Exception e) {

        }
        hostActivity.mPresenter.checkUim(finalUimText, result.msg, phone, productId, new OrderPresenter.ResultCallback<Status>() {
            @Override
            public void onResult(final Status result2) {
                // The written value ends with a space, and the flag makes the watcher skip the
                // change caused by writing it.
                skipNextScan = true;
                finalUimText.setText(String.format("%s ", result.msg));
                // The checked UIM is stored on its row entry: entry t in the secondary-only
                // section, t + 1 otherwise, or on the request for the single card. An untagged
                // view inside a UIM row stores nothing.
                if (parentView.getId() == R.id.multUimInput || pendingView.getTag() != null) {
                    if (multiBroadInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
                        multUimTVs.get((int) pendingView.getTag()).uim = result.msg;
                    } else if (pendingView.getTag() == null) {
                        return;
                    } else {
                        multUimTVs.get((int) pendingView.getTag() + 1).uim = result.msg;
                    }
                } else {
                    orderRequest.uim = result.msg;
                }
            }
        });
    }


    /**
     * Routes a chosen number to the row that asked for it. In the multi-card section tag t writes
     * the price to entry t + 1, and tag -1 (the main row) also sets selectedPhone and the order
     * phone. In the secondary-only section tag t writes entry t. An untagged view is the
     * single-card field.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPhoneNumberResult(final PhoneNumber phoneNumber) {
        TextView textView = null;
        // An index outside the row lists ends the handler without writing anything.
        try {
            if (multiCardInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
                textView = multCardTVs.get((int) pendingView.getTag() + 1).textView;
            }
            if (multiBroadInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
                textView = multCardTVs.get((int) pendingView.getTag()).textView;
            }
        } catch (Exception e) {
            return;
        }
        if (pendingView.getId() == R.id.multCardInput || pendingView.getTag() != null) {
            if (multiCardInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
                if ((int) pendingView.getTag() + 1 == 0) {
                    selectedPhone = phoneNumber;
                    orderRequest.phone = phoneNumber.number;
                }
                multCardTVs.get((int) pendingView.getTag() + 1).price = phoneNumber.price;
            } else if (multiBroadInfo.getVisibility() == View.VISIBLE && pendingView.getTag() != null) {
                multCardTVs.get((int) pendingView.getTag()).price = phoneNumber.price;
            }
        } else {
            // Single card: the text view is taken from the card section again, because
            // applyCardCount may have pointed phoneNumber elsewhere.
            this.phoneNumber = (TextView) cardInfo.findViewById(R.id.phoneNumber);
            textView = this.phoneNumber;
            selectedPhone = phoneNumber;
        }
        // A single-card number sets the amount to base plus number price: price "50" with base
        // "30" gives "80.00".
        if (pendingView.getId() != R.id.multCardInput && pendingView.getTag() == null) {
            orderRequest.phone = phoneNumber.number;
            orderRequest.amount = BigDecimal.valueOf(Double.valueOf(phoneNumber.price)).add(BigDecimal.valueOf(Double.valueOf(amount))).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }
        textView.setText(phoneNumber.number);
    }


    /**
     * The base64 image goes into the order; the file path feeds the preview and the re-sign
     * screen.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSignResult(final SignImage signImage) {
        orderRequest.signImage = signImage.base64;
        signImageView.setVisibility(View.VISIBLE);
        orderRequest.signImageFilePath = signImage.filePath;
        Glide.with(this).load(signImage.filePath).apply(glideOptions).into(this.signImage);
    }

    /**
     * Checks the address picked on the generic screen. The province code is the first three digits
     * of the region code plus "0000", so "8211234" gives "8210000"; the presenter receives this
     * fragment to handle its reply.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectAddress(BroadAddress address) {
        String provCode = userRepository.getUser().realmGet$region().realmGet$code().substring(0, 3) + "0000";
        BroadAddressReq broadAddressReq = new BroadAddressReq();
        broadAddressReq.signMac = address.host.sign;
        broadAddressReq.provCode = provCode;
        broadAddressReq.businessInfo = new BusinessInfo();
        broadAddressReq.businessInfo.staffCode = address.host.staffCode;
        broadAddressReq.businessInfo.segmId = address.segm_id;
        broadAddressReq.businessInfo.accType = address.acc_type;
        broadAddressReq.businessInfo.areaCode = address.host.phoneCode;
        broadAddressReq.address = address;
        hostActivity.commonPresenter.queryBroadAddress(broadAddressReq, address.host, this);
    }

    /**
     * Address with id and full name from its region screen, stored and shown as is.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectAddress(HnBroadAddress address) {
        orderRequest.installAddrCode = address.addrId;
        orderRequest.installAddr = address.fullName;
        ((TextView) getActivity().findViewById(R.id.selectBroadAddressTv)).setText(orderRequest.installAddr);
    }

    /**
     * Address from the 843 region screen; it also sets the install area id.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectHuNanAddress(HuNanBroadAddress address) {
        orderRequest.installAreaId = address.areaId;
        orderRequest.installAddrCode = address.id;
        orderRequest.installAddr = address.name;
        ((TextView) getActivity().findViewById(R.id.selectBroadAddressTv)).setText(orderRequest.installAddr);
    }

    /**
     * Fixed-line number chosen in selectTelephone; validateForm requires it while the picker is
     * shown.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onSelectTelephone(Telephone telephone) {
        orderRequest.telephoneNo = telephone.NUMBER;
        ((TextView) getActivity().findViewById(R.id.selectTelephoneTv)).setText(telephone.NUMBER);
    }

    /**
     * Rebound by applyCardCount to the promoter text of the multi-card section.
     */
    @BindView(R.id.promotion)
    @Nullable
    TextView promotion;

    /**
     * The chosen promoter replaces the default id "0" set in initData.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onPromotionResult(Promotion promotion) {
        this.promotion.setText(promotion.realname);
        orderRequest.salesPromoters.put("id", promotion.id);
    }

    /**
     * Handles uploads from the multi-photo screen (tag "xjimg"). It previews up to ten photos and
     * builds orderRequest.images and imagesKey as comma lists, starting with the main card's
     * front, back and third image. When attachment 25 is set, trailing images are moved into
     * secondary trades; when attachment 28 is set, trailing images are only appended. A video
     * third image is uploaded first and the lists are rebuilt when the upload ends.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "xjimg")
    public synchronized void onIdCardImgXj(XjGetUpFileKey getUpFileKey) {
        if (getUpFileKey == null || getUpFileKey.keys == null) return;
        // With composed images, a single uploaded key becomes three entries: composed front,
        // composed back, then the upload.
        if (composeImage != null && getUpFileKey.keys.size() == 1) {
            final GetUpFileKey key2 = new GetUpFileKey();
            final GetUpFileKey key3 = new GetUpFileKey();
            getUpFileKey.keys.add(0, key3);
            getUpFileKey.keys.add(0, key2);
            key2.filePath = composeImage.front;
            key3.filePath = composeImage.opposite;
        }
        // The three-image preview is swapped for the grid.
        image.setVisibility(View.GONE);
        idCardImages = getUpFileKey.keys;
        // A cleared orderId makes the next portrait check start fresh instead of polling an old
        // one.
        orderRequest.orderId = "";
        final View realNameImage = hostActivity.findViewById(R.id.realNameImage);
        realNameImage.setVisibility(View.VISIBLE);
        ImageView image123 = (ImageView) realNameImage.findViewById(R.id.image1);
        ImageView image223 = (ImageView) realNameImage.findViewById(R.id.image2);
        ImageView image323 = (ImageView) realNameImage.findViewById(R.id.image3);
        ImageView image422 = (ImageView) realNameImage.findViewById(R.id.image4);
        ImageView image522 = (ImageView) realNameImage.findViewById(R.id.image5);
        ImageView image622 = (ImageView) realNameImage.findViewById(R.id.image6);
        ImageView image722 = (ImageView) realNameImage.findViewById(R.id.image7);
        ImageView image822 = (ImageView) realNameImage.findViewById(R.id.image8);
        ImageView image922 = (ImageView) realNameImage.findViewById(R.id.image9);
        ImageView image1022 = (ImageView) realNameImage.findViewById(R.id.image10);
        List<ImageView> imageViews = new ArrayList<>();
        imageViews.add(image123);
        imageViews.add(image223);
        imageViews.add(image323);
        imageViews.add(image422);
        imageViews.add(image522);
        imageViews.add(image622);
        imageViews.add(image722);
        imageViews.add(image822);
        imageViews.add(image922);
        imageViews.add(image1022);
        for (ImageView v : imageViews) {
            v.setVisibility(View.GONE);
        }
        // When entry 3 has no file (no fourth main image), views from the fourth on show entry i +
        // 1, skipping that empty slot; a load error hides the eighth view.
        for (int i = 0; i < idCardImages.size(); i++) {
            imageViews.get(i).setVisibility(View.VISIBLE);
            try {
                if (idCardImages.size() <= 3) {
                    Glide.with(this).load(idCardImages.get(i).filePath).apply(glideOptions).into(imageViews.get(i));
                } else {

                    GetUpFileKey key = idCardImages.get(3).filePath == null && i > 2 ? idCardImages.get(i + 1) : idCardImages.get(i);
                    Glide.with(this).load(key.filePath).apply(glideOptions).into(imageViews.get(i));
                }
            } catch (Exception ex) {
                image822.setVisibility(View.INVISIBLE);
            }
        }
        // With three or five entries, the next view is kept invisible rather than gone, so the
        // grid rows keep their layout.
        if (idCardImages.size() == 3) {
            image422.setVisibility(View.INVISIBLE);
        }
        if (idCardImages.size() == 5) {
            image622.setVisibility(View.INVISIBLE);
        }
        // The bottom grid row is hidden when at most six photos are shown.
        try {
            if (idCardImages.size() <= 6 ||
                    (idCardImages.size() == 7 && idCardImages.get(3).filePath == null)) {
                hostActivity.findViewById(R.id.bottomLayout).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // With composed images, front and back are local files, and their keys are the MD5 of the
        // cached files rather than upload keys.
        String img1 = composeImage == null ? idCardImages.get(0).host + "/" + idCardImages.get(0).key : idCardImages.get(0).filePath;
        String img2 = composeImage == null ? idCardImages.get(1).host + "/" + idCardImages.get(1).key : idCardImages.get(1).filePath;
        String img3 = idCardImages.get(2).host + "/" + idCardImages.get(2).key;
        String key1 = composeImage == null ? idCardImages.get(0).imagesKey : AppStorageUtils.calculateFileMd5(CacheManager.getCacheFile(new GlideUrl(img1)));
        String key2 = composeImage == null ? idCardImages.get(1).imagesKey : AppStorageUtils.calculateFileMd5(CacheManager.getCacheFile(new GlideUrl(img2)));
        String key3 = idCardImages.get(2).imagesKey;
        String img4 = null;
        String key4 = null;
        // A fourth main image counts only when entry 3 has both host and file.
        if (idCardImages.size() > 3 && idCardImages.get(3).host != null && idCardImages.get(3).filePath != null) {
            img4 = idCardImages.get(3).host + "/" + idCardImages.get(3).key;
            key4 = idCardImages.get(3).imagesKey;
        }
        if (img4 != null) {
            orderRequest.images = img1 + "," + img2
                    + "," + img3 + "," + img4;

            orderRequest.imagesKey = key1 + "," + key2
                    + "," + key3 + "," + key4;
        } else {
            orderRequest.images = img1 + "," + img2 + "," + img3;

            orderRequest.imagesKey = key1 + "," + key2 + "," + key3;
        }

        // Attachment 25: code n takes the last entry n times, appending it to the lists and moving
        // it into subTradeList. With six entries and code "2", entries 5 and then 4 are taken, and
        // the list keeps four.
        if (attach25Info != null) {
            int fk = Integer.parseInt(attach25Info.code);
            subTradeList.clear();
            for (int i = 0; i < fk; i++) {
                final int index = idCardImages.size() - 1;
                orderRequest.images = orderRequest.images + "," + idCardImages.get(index).host + "/" + idCardImages.get(index).key;
                orderRequest.imagesKey = orderRequest.imagesKey + "," + idCardImages.get(index).imagesKey;
                SubTradeData subTradeData = new SubTradeData();
                subTradeData.images = idCardImages.get(index).host + "/" + idCardImages.get(index).key;
                subTradeData.imagesKey = idCardImages.get(index).imagesKey;
                subTradeData.filePath = idCardImages.get(index).filePath;
                subTradeList.add(subTradeData);
                idCardImages.remove(index);
            }
        }
        // Attachment 28: the last code entries are appended from the end backward and stay in
        // idCardImages.
        if (attach28Info != null) {
            int fk = Integer.parseInt(attach28Info.code);
            for (int i = 0; i < fk; i++) {
                final int index = idCardImages.size() - i - 1;
                orderRequest.images = orderRequest.images + "," + idCardImages.get(index).host + "/" + idCardImages.get(index).key;
                orderRequest.imagesKey = orderRequest.imagesKey + "," + idCardImages.get(index).imagesKey;
            }
        }
        // A third entry ending in "mp4" is a video: the local file is uploaded first, and the
        // lists are rebuilt when that upload completes.
        if (img3.endsWith("mp4")) {
            final MultiFileUploader uploader = new MultiFileUploader(this.hostActivity, this.hostActivity.commonPresenter);
            final String finalKey = key1;
            final String finalKey1 = key4;
            final String finalKey2 = key2;
            final String finalImg4 = img4;
            uploader.setListener(new MultiFileUploader.UploadCallback() {
                @Override
                public void onAllUploaded(final List<GetUpFileKey> keys) {
                    hostActivity.dismissLoading();
                    // Order after the upload: front, back, uploaded file, fourth image if any,
                    // then the video URL; the uploaded file's key is the MD5 of the local video.
                    final String imgUrl = keys.get(0).host + "/" + keys.get(0).key;
                    final String upKey3 = AppStorageUtils.calculateFileMd5(new File(idCardImages.get(2).filePath));
                    if (StringUtil.isEmpty(finalKey1) || StringUtil.isEmpty(finalImg4)) {
                        orderRequest.imagesKey = finalKey + "," + finalKey2 + "," + upKey3 + "," + key3;
                        orderRequest.images = img1 + "," + img2 + "," + imgUrl + "," + img3;
                    } else {
                        orderRequest.images = img1 + "," + img2
                                + "," + imgUrl + "," + finalImg4 + "," + img3;

                        orderRequest.imagesKey = finalKey + "," + finalKey2
                                + "," + upKey3 + "," + finalKey1 + "," + key3;
                    }

                    // The signature field is the MD5 of the rebuilt list plus signKey.
                    final String img = com.jess.arms.utils.ArmsUtils.encodeToMD5(orderRequest.images + signKey);
                    orderRequest.images = orderRequest.images + "," + img;
                }
            });
            List<String> filePaths = new ArrayList<>();
            filePaths.add(idCardImages.get(2).filePath);
            uploader.uploadFiles(filePaths);
        } else {
            // The last comma field comes from the MD5 of the complete list plus signKey.
            final String img = com.jess.arms.utils.ArmsUtils.encodeToMD5(orderRequest.images + signKey);
            orderRequest.images = orderRequest.images + "," + img;
        }
    }

    /**
     * Three-image path: image1 to image3 preview the first three entries, and images holds only
     * those three. The MD5 value goes to keyIdCardImg instead of onto images; submitOrder
     * appends it later.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public synchronized void onIdCardImg(List<GetUpFileKey> idCardImages) {
        // Same composed-image expansion as in onIdCardImgXj.
        if (composeImage != null && idCardImages.size() == 1) {
            final GetUpFileKey key2 = new GetUpFileKey();
            final GetUpFileKey key3 = new GetUpFileKey();
            idCardImages.add(0, key3);
            idCardImages.add(0, key2);
            key2.filePath = composeImage.front;
            key3.filePath = composeImage.opposite;
        }
        // A copy is stored, so later edits such as removals do not change the posted list.
        this.idCardImages = new ArrayList<>(idCardImages);
        orderRequest.orderId = "";
        image.setVisibility(View.VISIBLE);
        Glide.with(this).load(idCardImages.get(0).filePath)
                .apply(glideOptions)
                .into(image1);
        Glide.with(this).load(idCardImages.get(1).filePath).apply(glideOptions).into(image2);
        Glide.with(this).load(idCardImages.get(2).filePath).apply(glideOptions).into(image3);
        // Composed front and back are used as local paths; the third entry is the upload URL.
        String img1 = composeImage == null ? idCardImages.get(0).host + "/" + idCardImages.get(0).key : idCardImages.get(0).filePath;
        String img2 = composeImage == null ? idCardImages.get(1).host + "/" + idCardImages.get(1).key : idCardImages.get(1).filePath;
        String img3 = idCardImages.get(2).host + "/" + idCardImages.get(2).key;
        orderRequest.images = img1 + "," + img2
                + "," + img3;
        final String img = com.jess.arms.utils.ArmsUtils.encodeToMD5(orderRequest.images + signKey);
        orderRequest.keyIdCardImg = img;
    }

    /**
     * Closes the shared loading dialog at once, such as the camera loading started in
     * selectUIMNumber.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void hideLoading(LoadingHide loadingHide) {
        hostActivity.loadingDialog2.dismissImmediately();
    }

    /**
     * Checks the server's count of cards still available (data.data) against what this order
     * needs, then shows the ID data.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void showCardCheckResult(CheckIdcardInfoResult data) {
        // Zero remaining shows the server message and clears idcardCode, so isIdCardRead blocks
        // until another read.
        if (data.data == 0) {
            promptDialog.showWarnAlert(getActivity(), data.message);
            orderRequest.idcardCode = null;
            return;
        }
        // Needed cards: secondaries plus the main card, or only secondaries when card-free. With
        // cardCount 2 and 2 available, 3 are needed and the order is refused. With no secondaries,
        // the count is not compared.
        int need = this.cardCount + 1;
        if (this.isCardFree) {
            need = this.cardCount;
        }
        if (this.cardCount != 0 && data.data < need) {
            promptDialog.showWarnAlert(getActivity(), "您当前可开卡总数量不支持当前套餐");
            orderRequest.idcardCode = null;
            return;
        }
        // The ID data and both counts are shown once the quota fits.
        renameHint.setVisibility(View.VISIBLE);
        renameView.setVisibility(View.VISIBLE);
        this.name.setText(this.orderRequest.name);
        this.number.setText(this.orderRequest.idcardCode);
        this.address.setText(this.orderRequest.certAddr);
        this.residueNumberCard.setText(String.format("当前用户名还可以办理%d张号卡", data.data));
        // The needed count repeats the rule above: cardCount + 1, or cardCount when card-free.
        this.needNumberCard.setText("当前业务需要" + (cardCount + 1) + "张号卡");
        if (this.isCardFree) {
            this.needNumberCard.setText("当前业务需要" + cardCount + "张号卡");
        }
    }

    /**
     * Shows name, ID number and address from the request without a quota check; used for
     * portability, card-free forms and restore.
     */
    public void fillIdCardFields() {
        renameView.setVisibility(View.VISIBLE);
        name.setText(orderRequest.name);
        number.setText(orderRequest.idcardCode);
        address.setText(orderRequest.certAddr);
    }

    /**
     * Shows the posted string array as a toast.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void idCardImgs(String[] imgs) {
        showToast(Arrays.toString(imgs));
    }

    /**
     * Clicking the agreement button also fetches the agreement for type 0 and opens it in the web
     * view.
     */
    @OnClick(R.id.agreement)
    @Optional
    public void agreementText() {

        hostActivity.commonPresenter.getAgreement(new OrderPresenter.ResultCallback<String>() {
            @Override
            public void onResult(final String url) {
                AgentWebActivity.startWithHtml(hostActivity, url);
            }
        }, 0);
    }

    /**
     * Opens the NFC reader; its result returns through onActivityResult. Disabled under number
     * portability.
     */
    @OnClick(R.id.nfcClick)
    @Optional
    public void nfcClick(View view) {
        if (orderRequest.haveNumPortability == 1)
            return;
        // A click from a view resets nfcClickCount; a call with null leaves it.
        if (view != null) {
            nfcClickCount = 0;
        }
        NfcHelper.openNfcReader((BaseActivity) getActivity());
    }

    int nfcClickCount = 0;

    /**
     * An OK result (-1) with the request code matched here carries the NFC read. Its "data" extra
     * is XML, turned into JSON and handled like a Bluetooth read; every other result goes to the
     * base class.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == -1 && requestCode == 34969) {
            // An empty read or XML that cannot be parsed is ignored.
            if (StringUtil.isEmpty(data.getStringExtra("data"))) return;
            final JSONObject jsonObject = NfcHelper.parseIdCardXml(data.getStringExtra("data"));
            if (jsonObject == null) return;
            handleIdCardJson(jsonObject.toString());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each level picker offers the current choice's siblings, the levels sharing its parentId, and
     * sets pendingSelectType to the level index.
     */
    @OnClick(R.id.levelView)
    @Optional
    public void levelView() {
        pendingSelectType = 0;
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", filterLevelsByParent(provinceLevel.parentId));
        hostActivity.startActivity(intent);
    }

    @OnClick(R.id.level2View)
    @Optional
    public void level2View() {
        pendingSelectType = 1;
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", filterLevelsByParent(cityLevel.parentId));
        hostActivity.startActivity(intent);
    }

    @OnClick(R.id.level3View)
    @Optional
    public void level3View() {
        pendingSelectType = 2;
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", filterLevelsByParent(countyLevel.parentId));
        hostActivity.startActivity(intent);
    }

    @OnClick(R.id.level4View)
    @Optional
    public void level4View() {
        pendingSelectType = 3;
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", filterLevelsByParent(townLevel.parentId));
        hostActivity.startActivity(intent);
    }

    /**
     * The school from this picker is stored as schoolCode by onBroadBandLevel.
     */
    @OnClick(R.id.guizouSelectSchool)
    @Optional
    public void guizouSelectSchool() {
        pendingSelectType = 21;
        startActivity(new Intent(getActivity(), SelectGuizhouSchoolActivity.class));
    }

    /**
     * Code "0" means the current month and "1" the next; stored as an int effectTime.
     */
    @OnClick(R.id.effectTimeView)
    @Optional
    public void effectTimeView() {
        pendingSelectType = 5;
        final ArrayList datas = new ArrayList();
        datas.add(new BroadBandLevel("0", "当月"));
        datas.add(new BroadBandLevel("1", "次月"));
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", datas);
        hostActivity.startActivity(intent);
    }

    /**
     * Code "1" is a student and "2" a teacher; the choice also changes the number label and hint.
     */
    @OnClick(R.id.userTypeView)
    @Optional
    public void userTypeView() {
        pendingSelectType = 6;
        final ArrayList datas = new ArrayList();
        datas.add(new BroadBandLevel("1", "学生"));
        datas.add(new BroadBandLevel("2", "老师"));
        final Intent intent = new Intent(hostActivity, SelectItemActivity.class);
        intent.putExtra("datas", datas);
        hostActivity.startActivity(intent);
    }

    /**
     * Box brands are loaded first; the chosen code goes into boxBrandCode, required when this
     * section is visible.
     */
    @OnClick(R.id.broadBandInfo18)
    @Optional
    public void broadBandInfo18() {
        pendingSelectType = 18;
        hostActivity.commonPresenter.getBoxBrands(new ArrayListCallback() {
            @Override
            public void onLoaded(ArrayList items) {
                hostActivity.loadingDialog2.dismissImmediately();
                Intent intent = new Intent(hostActivity, SelectItemActivity.class);
                intent.putExtra("datas", items);
                hostActivity.startActivity(intent);
            }
        });
    }

    /**
     * Returns the first level whose code equals the given code, or with forChild the first whose
     * parentId text equals it; null when none match.
     */
    BroadBandLevel findLevel(String code, boolean forChild) {
        for (BroadBandLevel level : broadBandLevels) {
            if (forChild) {
                if (("" + level.parentId).equals(code))
                    return level;
            } else {
                if (level.code.equals(code))
                    return level;
            }
        }
        return null;
    }

    /**
     * Collects the levels under a parent, marking each with ApplyCardActivity as clazz before it
     * goes to the picker.
     */
    ArrayList<BroadBandLevel> filterLevelsByParent(String parentId) {
        ArrayList<BroadBandLevel> levels = new ArrayList<>();
        for (BroadBandLevel level : broadBandLevels) {
            if (level.parentId.equals(parentId)) {
                level.clazz = ApplyCardActivity.class;
                levels.add(level);
            }
        }
        return levels;
    }

    /**
     * Takes an item returned by a picker and applies it to the field named by pendingSelectType;
     * items marked as coming from SYSelectAddressActivity are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onBroadBandLevel(final BroadBandLevel level) {
        if (level.clazz == SYSelectAddressActivity.class) {
            return;
        }
        switch (pendingSelectType) {
            case 0: {
                this.applyLevelSelection(level.code, 0);
                break;
            }
            case 1: {
                this.applyLevelSelection(level.code, 1);
                break;
            }
            case 2: {
                this.applyLevelSelection(level.code, 2);
                break;
            }
            case 3: {
                this.applyLevelSelection(level.code, 3);
                break;
            }
            case 4: {
                selectedSchool = level;
                this.applyLevelSelection(level.code, 4);
                break;
            }
            case 5: {
                ((TextView) hostActivity.findViewById(R.id.effectTime)).setText(level.name);
                orderRequest.effectTime = Integer.parseInt(level.code);
                break;
            }
            case 6: {
                ((TextView) hostActivity.findViewById(R.id.userType)).setText(level.name);
                orderRequest.userType = Integer.parseInt(level.code);
                if (level.code.equals("1")) {
                    ((TextView) hostActivity.findViewById(R.id.userTypeHint)).setText("学号");
                    ((EditText) hostActivity.findViewById(R.id.studentNO)).setHint("请输入学号");
                } else {
                    ((TextView) hostActivity.findViewById(R.id.userTypeHint)).setText("编号");
                    ((EditText) hostActivity.findViewById(R.id.studentNO)).setHint("请输入教师编号");
                }
                break;
            }
            // Install area text: second entry of the user's pathNames, the parent region name and
            // the chosen area. For pathNames "A,B,C" the region is "B"; with fewer entries it is
            // empty.
            case 23: {
                final UserRepository userRepository = new UserRepository();
                final User user = userRepository.getUser();
                String parentName = user.realmGet$parentRegionName();
                String region = "";
                try {
                    region = user.realmGet$pathNames().split(",")[1];
                } catch (Exception ex) {
                }
                this.installArea.setText(region + " " + parentName + " " + level.name);
                break;
            }
            case 21: {
                orderRequest.schoolCode = level.code;
                ((TextView) hostActivity.findViewById(R.id.schoolName)).setText(level.name);
                break;
            }
            // Writes the collector's name and stores its code in the row's tag, which validateForm
            // reads.
            case 22: {
                final TextView textView = (TextView) this.pendingView.findViewById(R.id.lanManTv);
                textView.setText(level.name);
                textView.setTag(level.code);
                break;
            }
            // The brand label gets "..." appended to the chosen name.
            case 18: {
                orderRequest.boxBrandCode = level.code;
                ((TextView) hostActivity.findViewById(R.id.selectGm)).setText(level.name + "...");
                break;
            }
        }
    }

    /**
     * Sends a UIM field to onScanCodeResult when its text reaches exactly 19 characters, whether
     * typed or scanned, with the field set as pendingView. The change caused by writing back a
     * checked value is skipped once through skipNextScan.
     */
    class ScanInputWatcher implements TextWatcher {

        View sourceView;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public ScanInputWatcher(View sourceView) {
            this.sourceView = sourceView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (skipNextScan) {
                skipNextScan = false;
                return;
            }
            if (s.toString().length() == 19) {
                pendingView = sourceView;
                onScanCodeResult(new Result(0, s.toString().trim()));
            }
        }
    }

    @Override
    public void setData(@Nullable final Object data) {
    }


    /**
     * The shown main number is copied into the request before saving, because that number is
     * otherwise only held in the text view. Request, uploads, attachment-25 trades and composed
     * images are saved for restore.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (hasCardInfo)
            this.orderRequest.phone = this.phoneNumber.getText().toString().trim();
        outState.putSerializable("req", this.orderRequest);
        outState.putSerializable("reInfo", this.idCardImages);
        outState.putSerializable("subTradeData25", this.subTradeList);
        if (this.composeImage != null)
            outState.putSerializable("composeImg", this.composeImage);
    }

    /**
     * Retries every 500 ms until the delayed bind in initView has run, then restores the request
     * and its fields. Saved attachment-25 trades are turned back into upload keys and appended,
     * and the whole list is replayed through onIdCardImgXj to rebuild the grid and image lists.
     */
    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (this.renameView == null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    onViewStateRestored(savedInstanceState);
                }
            }, 500);
            return;
        }
        ApplyCardOrderReq req = null;
        ArrayList<GetUpFileKey> reInfos = null;
        try {
            // A missing bundle or a wrong type is caught here and leaves the form as it is.
            req = (ApplyCardOrderReq) savedInstanceState.getSerializable("req");
            reInfos = (ArrayList<GetUpFileKey>) savedInstanceState.getSerializable("reInfo");
            this.subTradeList = (ArrayList<SubTradeData>) savedInstanceState.getSerializable("subTradeData25");
            final Serializable composeImg = savedInstanceState.getSerializable("composeImg");
            if (composeImg != null)
                this.composeImage = (ComposeImg) composeImg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (req != null) {
            this.orderRequest = req;
            if (!StringUtil.isEmpty(req.idcardCode)) {
                this.fillIdCardFields();
            }
            if (!StringUtil.isEmpty(req.phone)) {
                this.phoneNumber.setText(req.phone);
            }
            if (!StringUtil.isEmpty(req.registerNumber)) {
                this.registerPhone.setText(req.registerNumber);
            }
            if (!StringUtil.isEmpty(req.signImageFilePath)) {
                signImageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(req.signImageFilePath).apply(glideOptions).into(signImage);
            }
            if (!StringUtil.isEmpty(req.uim)) {
                final TextView uimText = (TextView) getActivity().findViewById(R.id.uimText);
                if (uimText != null) {
                    uimText.setText(req.uim);
                }
            }
        }
        if (!AppUtils.isListEmpty(reInfos)) {
            idCardImages = reInfos;
            try {
                if (!AppUtils.isListEmpty(subTradeList)) {
                    for (SubTradeData subTradeData : subTradeList) {
                        // Same split at "Image/" as in upIdCard, rebuilding host and key from the
                        // saved URL.
                        final String[] split = subTradeData.images.split("Image/");
                        GetUpFileKey key = new GetUpFileKey();
                        key.imagesKey = subTradeData.imagesKey;
                        key.host = split[0] + "Image/";
                        key.key = split[1];
                        key.filePath = subTradeData.filePath;
                        idCardImages.add(key);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            onIdCardImgXj(new XjGetUpFileKey(idCardImages));
        }
    }

    @BindView(R.id.selectTelephone)
    @Nullable
    View selectTelephone;
    @BindView(R.id.broadBandInfo18)
    @Nullable
    View broadBandInfo18;
    @BindView(R.id.broadBandInfo0)
    @Nullable
    View broadBandInfo0;
    @BindView(R.id.broadBandInfo2)
    @Nullable
    View broadBandInfo2;
    @BindView(R.id.broadBandInfo12)
    @Nullable
    View broadBandInfo12;
    @BindView(R.id.broadBandInfo4)
    @Nullable
    View broadBandInfo4;
    @BindView(R.id.selectDeviceTypeView)
    @Nullable
    View selectDeviceTypeView;
    @BindView(R.id.selectDeviceType)
    @Nullable
    TextView selectDeviceType;
    @BindView(R.id.selectBroadAddressTv)
    @Nullable
    TextView selectBroadAddressTv;
    /**
     * Multi-card section with the main row and secondary rows, built by applyCardCount; while
     * visible, validateForm reads the main card from entry 0.
     */
    @BindView(R.id.multiCardInfo)
    @Nullable
    View multiCardInfo;
    /**
     * Section for attachment type 24: while it is visible, no ID read is required and submission
     * skips the portrait checks.
     */
    @BindView(R.id.broadBandInfo24)
    @Nullable
    View broadBandInfo24;
    @BindView(R.id.broadBandInfo21)
    @Nullable
    View broadBandInfo21;
    /**
     * Adds one secondary card up to maxCardCount. Uploaded images, secondary trades and the photo
     * grid are cleared, because the photo set depends on the card count.
     */
    @OnClick(R.id.addFk)
    @Optional
    public void addFk() {
        if (!isIdCardRead()) return;
        if (cardCount >= maxCardCount) {
            showToast("你已达最大开卡数量");
            return;
        }
        cardCount++;
        // Clearing here forces a new upload matching the new count; validateForm refuses empty
        // images.
        if (idCardImages != null)
            idCardImages.clear();
        orderRequest.images = "";
        orderRequest.imagesKey = "";
        orderRequest.subTrade2.data.clear();
        orderRequest.subTrades.clear();
        // Rebuilds rows in the current mode: the multi-card section when a main card exists, the
        // secondary-only rows otherwise.
        if (hasCardInfo)
            this.applyCardCount(cardCount, false);
        else
            this.buildMultiCardInputs(cardCount);
        final View realNameImage = hostActivity.findViewById(R.id.realNameImage);
        if (realNameImage != null)
            realNameImage.setVisibility(View.GONE);
    }

    /**
     * Removes one secondary card down to minCardCount, clearing uploads the same way as addFk.
     */
    @OnClick(R.id.removeFk)
    @Optional
    public void removeFk() {
        if (!isIdCardRead()) return;
        // At the minimum, a minimum of zero reports that no secondary card is left; otherwise the
        // required minimum is shown.
        if (cardCount <= minCardCount) {
            if (minCardCount == 0) {
                showToast("已经没有副卡");
                return;
            }
            showToast("最少需要" + minCardCount + "张副卡");
            return;
        }
        cardCount--;
        if (idCardImages != null)
            idCardImages.clear();
        orderRequest.images = "";
        orderRequest.imagesKey = "";
        orderRequest.subTrade2.data.clear();
        orderRequest.subTrades.clear();
        if (hasCardInfo)
            this.applyCardCount(cardCount, false);
        else
            this.buildMultiCardInputs(cardCount);
        final View realNameImage = hostActivity.findViewById(R.id.realNameImage);
        if (realNameImage != null)
            realNameImage.setVisibility(View.GONE);
    }

    /**
     * Confirms the aged-user agreement for regions starting with 850; nothing sets it back to
     * false afterward.
     */
    @OnClick(R.id.agedAgreement)
    @Optional
    public void agedAgreement() {
        agedAgreed = true;
    }
}
