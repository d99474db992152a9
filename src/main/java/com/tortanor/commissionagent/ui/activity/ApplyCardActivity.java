/*
 * Card-application screen that shows an application form fragment and a business-detail fragment
 * in a ViewPager. It switches between them with two tab views and forwards phone, promotion and
 * UIM selection clicks to the form fragment. On the first onResume it schedules a face check one
 * second later. On each later resume it closes the page if a check is required but neither passed
 * nor started through the image path. The four check flags go into a ConfigData in the saved
 * state, so a recreated activity keeps the same gate. A partial wake lock is taken on the first
 * resume and released in onDestroy. Back presses ask for confirmation before closing.
 */
package com.tortanor.commissionagent.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.ConfigData;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.fragment.BusinessDetailFragment;
import com.tortanor.commissionagent.ui.fragment.FragmentListPagerAdapter;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.FaceLiveHelper;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyCardActivity extends DeviceConnectActivity<OrderPresenter> implements ActivityView {
    /**
     * Nullable with Optional clicks, so a layout without these tab views binds without throwing;
     * the tab handlers still dereference them.
     */
    @Nullable
    @BindView(R.id.open_card)
    public TextView openCard;
    @Nullable
    @BindView(R.id.detail)
    public TextView detail;
    @Nullable
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    public PromptDialog loadingDialog2;
    public CommonPresenter commonPresenter;
    /**
     * Empty until initData replaces it with the product_id extra, which may itself be null.
     */
    public String productId = "";
    /**
     * Created with the activity, then replaced in initData when the fragment manager restored
     * existing instances, so the pager holds the restored fragments and not new copies.
     */
    public ApplyCardFragment applyCardFragment = new ApplyCardFragment();
    public BusinessDetailFragment businessDetailFragment = new BusinessDetailFragment();
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerActivityComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only on recreation: picks out the restored fragments by type, and the last match of each
        // type wins if several are found.
        if (savedInstanceState != null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (!AppUtils.isListEmpty(fragments)) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof ApplyCardFragment) {
                        applyCardFragment = (ApplyCardFragment) fragment;
                    }
                    if (fragment instanceof BusinessDetailFragment) {
                        businessDetailFragment = (BusinessDetailFragment) fragment;
                    }
                }
            }
        }

        // Called on every initData, including after recreation, before the pager is built.
        mPresenter.createPreOrder();

        productId = getIntent().getStringExtra("product_id");

        List<Fragment> views = new ArrayList<>();
        views.add(applyCardFragment);
        views.add(businessDetailFragment);

        // Page 0 is the form and page 1 is the detail, which the two tab handlers rely on through
        // setCurrentItem.
        FragmentListPagerAdapter viewPagerAapter = new FragmentListPagerAdapter(getSupportFragmentManager(), views);
        viewPager.setAdapter(viewPagerAapter);
        viewPager.setCurrentItem(0);
    }

    @Optional
    @OnClick(R.id.open_card)
    public void openCardBtn() {
        // The selected tab gets the btn2 background with wallow_color text, and the other tab gets
        // btn3 with white text. openDetail mirrors this with btn4 and btn1.
        openCard.setBackgroundResource(R.drawable.ico_appy_card_btn2);
        openCard.setTextColor(getResources().getColor(R.color.wallow_color));
        detail.setBackgroundResource(R.drawable.ico_appy_card_btn3);
        detail.setTextColor(getResources().getColor(R.color.white));
        viewPager.setCurrentItem(0);
    }

    @Optional
    @OnClick(R.id.detail)
    public void openDetail() {
        detail.setBackgroundResource(R.drawable.ico_appy_card_btn4);
        detail.setTextColor(getResources().getColor(R.color.wallow_color));
        openCard.setBackgroundResource(R.drawable.ico_appy_card_btn1);
        openCard.setTextColor(getResources().getColor(R.color.white));
        viewPager.setCurrentItem(1);
    }

    /**
     * Forwards to the form fragment; any exception is printed and swallowed so the click cannot
     * crash the activity.
     */
    public void selectPhoneNumber(View v) {
        try {
            applyCardFragment.selectPhoneNumber(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The clicked view is not forwarded; the fragment's selectPromotion takes no argument.
     */
    public void selectPromotion(View v) {
        try {
            applyCardFragment.selectPromotion();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void selectUIMNumber(View v) {
        try {
            applyCardFragment.selectUIMNumber(v);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog2.showLoading("提交中...");
    }

    @Override
    public void dismissLoading() {
        loadingDialog2.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        loadingDialog2.showWarnAlert(ApplyCardActivity.this, message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_appy_card;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    /**
     * Does not call super, so the only way out through back is the dialog's ensure button, which
     * dismisses and then calls closePage.
     */
    @Override
    public void onBackPressed() {

        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("提示");
        dialog.setContentText("退出后填写信息将丢失，确定退出吗？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                closePage();

            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Gate flags. checkLive says a check is required and becomes false only when checkLiving
     * reports failure. passLive is set by the face comparison. callCheckInterface marks that
     * verifyFace was already scheduled. startImageLive is public so other code can mark the image
     * path as started.
     */
    boolean checkLive = true;
    boolean passLive = false;
    boolean callCheckInterface = false;
    public boolean startImageLive = false;
    PowerManager.WakeLock wakeLock = null;

    @Override
    protected void onResume() {
        // Runs on every resume, but acquireWakeLock only creates and acquires a lock while the
        // field is null.
        acquireWakeLock();

        // The BsRealNameActivity subclass skips the face gate entirely and only takes the wake
        // lock.
        if (this instanceof BsRealNameActivity) {
            super.onResume();
            return;
        }
        // Example: the first resume has callCheckInterface false, so it sets it and posts
        // verifyFace. If a later resume finds checkLive true, passLive false and startImageLive
        // false, the user is told to do face recognition and the page closes.
        if (callCheckInterface) {
            if (checkLive && !passLive && !startImageLive) {
                showToast2("请先进行人脸识别");
                closePage();
            }
        } else {
            callCheckInterface = true;
            // The one-second delay runs on the main thread; the finishing check stops verifyFace
            // for an activity that is already closing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null || getActivity().isFinishing())
                        return;
                    verifyFace();
                }
            }, 1000);
        }

        super.onResume();
    }

    /**
     * Two stages. checkLiving decides whether a check is needed, and on success it starts a
     * FaceLiveHelper live comparison. Comparison success sets passLive, while failure clears it
     * and finishes the activity. If checkLiving fails, checkLive becomes false and the resume gate
     * no longer closes the page.
     */
    void verifyFace() {
        commonPresenter.checkLiving(new FaceLiveHelper.FaceCompareCallback() {
            @Override
            public void onCompareSuccess() {
                checkLive = true;
                FaceLiveHelper faceLiveHelper = new FaceLiveHelper(getActivity(),
                        commonPresenter, false);
                faceLiveHelper.setCallback(new FaceLiveHelper.FaceCompareCallback() {
                    @Override
                    public void onCompareSuccess() {
                        passLive = true;
                        showToast2("校验成功");
                    }

                    @Override
                    public void onCompareFailure() {
                        passLive = false;
                        showToast2("人像对比失败,请确保是本人操作");
                        finish();
                    }
                });
                faceLiveHelper.startLive(getActivity());
            }

            @Override
            public void onCompareFailure() {
                checkLive = false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the gate flags into config so a recreated activity does not reschedule verifyFace
        // or skip the closing check.
        config.isCallCheckInteface = callCheckInterface;
        config.isCheckLive = checkLive;
        config.isPassLive = passLive;
        config.isStartImageLive = startImageLive;
        outState.putSerializable("config", config);
    }

    /**
     * Initialized with the activity, so onSaveInstanceState can write to it even though it is
     * declared below that method.
     */
    ConfigData config = new ConfigData();

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        // The null check keeps the field defaults when the bundle has no config entry.
        config = (ConfigData) savedInstanceState.getSerializable("config");
        if (config != null) {
            callCheckInterface = config.isCallCheckInteface;
            checkLive = config.isCheckLive;
            passLive = config.isPassLive;
            startImageLive = config.isStartImageLive;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lock taken in onResume; nothing happens if none was acquired.
        releaseWakeLock();
    }

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen may turn off.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                // Acquired with no timeout, so it stays held until releaseWakeLock runs in
                // onDestroy.
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            // Nulling the field lets a later acquireWakeLock create a fresh lock instead of
            // reusing a released one.
            wakeLock = null;
        }
    }

}
