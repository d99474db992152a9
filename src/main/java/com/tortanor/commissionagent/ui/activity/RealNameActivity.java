/*
 * Collects a person's real-name details for submission. The user uploads three ID-card images in
 * UpIdCardActivity, and the resulting file list arrives here as an EventBus event on the main
 * thread. onIdCardImg shows the images, builds a signed image list in request, and asks the
 * presenter to recognise the first card image. That recognition fills the on-screen fields and
 * most of request. onSubmit validates the phone, images and card number before passing request to
 * submitRealName, and pressing back asks for confirmation unless the stored user's realNameStatus
 * is "1".
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.common.CommonView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.model.entity.GetUpFileKey;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.widget.CommonDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Deprecated
public class RealNameActivity extends BaseActivity<CommonPresenter> implements CommonView {
    PromptDialog promptDialog;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.rName)
    TextView rName;
    @BindView(R.id.rIdNumber)
    TextView rIdNumber;
    @BindView(R.id.rIdAddress)
    TextView rIdAddress;
    @BindView(R.id.rPhone)
    TextView rPhone;
    @BindView(R.id.realNameView)
    View realNameView;
    @BindView(R.id.rImage)
    View rImage;

    /**
     * Shared by all three image loads so the thumbnails are transformed the same way.
     */
    RequestOptions requestOptions = AppUtils.getTransformedRequestOptions();
    /**
     * Accumulates fields from the image event, the recognition result and validate, then is
     * submitted as a whole.
     */
    RealNameReq request = new RealNameReq();

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("个人实名");
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAppComponent
                .builder()
                .appComponent(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectRealNameActivity(this);
    }

    @OnClick(R.id.rUpIdCard)
    public void rUpIdCard() {
        // Passes the previously received files so the upload screen can reuse them; the extra is
        // null before the first event.
        Intent intent = new Intent(this, UpIdCardActivity.class);
        intent.putExtra("reInfos", idCardFiles);
        startActivity(intent);
    }

    /**
     * Null until the first image event; kept as an ArrayList so it can go into an Intent as a
     * Serializable extra.
     */
    ArrayList<GetUpFileKey> idCardFiles;

    /**
     * Expects at least three entries in the order photo, float, back; a shorter list throws
     * IndexOutOfBoundsException before request is touched.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onIdCardImg(List<GetUpFileKey> getUpFileKeyList) {
        // A fresh list on each event, so a later upload fully replaces the earlier one.
        idCardFiles = new ArrayList<>();
        idCardFiles.addAll(getUpFileKeyList);
        rImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(getUpFileKeyList.get(0).filePath).apply(requestOptions).into(image1);
        Glide.with(this).load(getUpFileKeyList.get(1).filePath).apply(requestOptions).into(image2);
        Glide.with(this).load(getUpFileKeyList.get(2).filePath).apply(requestOptions).into(image3);
        // Each image URL is host, slash, key; for example host "h" and key "k" give "h/k".
        String idCardPhoto = getUpFileKeyList.get(0).host + "/" + getUpFileKeyList.get(0).key;
        String idCardFloat = getUpFileKeyList.get(1).host + "/" + getUpFileKeyList.get(1).key;
        String idCardBack = getUpFileKeyList.get(2).host + "/" + getUpFileKeyList.get(2).key;
        // The three URLs are joined with commas, in the same order as the list.
        request.images = idCardPhoto + "," + idCardFloat + "," + idCardBack;
        // the image list is followed by a digest of the paths and the sign key
        String sign = ArmsUtils.encodeToMD5(request.images + ApplyCardFragment.signKey);
        // For URLs a, b and c the field becomes "a,b,c,<digest of a,b,c plus the key>".
        request.images += "," + sign;
        // Recognition is run on the first image only.
        loadIdCard(idCardPhoto);
    }

    public void loadIdCard(String imagePath) {
        // The callback writes both the visible fields and request; request is also passed in
        // alongside the image URL.
        mPresenter.recognizeIdCard(new OrderPresenter.ResultCallback<UserIdCard>() {
            @Override
            public void onResult(final UserIdCard result) {
                realNameView.setVisibility(View.VISIBLE);
                rName.setText(result.realmGet$name());
                rIdNumber.setText(result.realmGet$idcardCode());
                rIdAddress.setText(result.realmGet$certAddr());
                request.realname = result.realmGet$name();
                request.name = result.realmGet$name();
                request.idcardCode = result.realmGet$idcardCode();
                // "男" maps to "1", any other non-null value to "2", and a missing value stays
                // null.
                request.sex = result.realmGet$sex() == null ? null : result.realmGet$sex().equals("男") ? "1" : "2";
                request.certDep = result.realmGet$certDep();
                request.birthday = result.realmGet$birthday();
                // A missing nationality becomes "汉"; otherwise every "族" is removed, so "汉族"
                // becomes "汉".
                request.nationality = result.realmGet$nationality() == null ? "汉" : result.realmGet$nationality().replace("族", "");
                request.certAddr = result.realmGet$certAddr();
            }
        }, imagePath, request);
    }

    /**
     * Writes phoneNO and authenticationType into request even when it returns false. The phone
     * check only requires exactly 11 characters after trimming. Because idcardCode is set only by
     * recognition, a card that was not recognised blocks submission.
     */
    public boolean validate() {
        request.phoneNO = rPhone.getText().toString().trim();
        request.authenticationType = "0";
        if (StringUtil.isEmpty(request.phoneNO) || 11 != request.phoneNO.length()) {
            showMessage("请输入正确的联系方式");
            return false;
        }

        if (StringUtil.isEmpty(request.images)) {
            showMessage("请上传证件照片");
            return false;
        }

        if (StringUtil.isEmpty(request.idcardCode)) {
            showMessage("请重新上传身份证正面照片");
            return false;
        }
        return true;
    }

    @OnClick(R.id.rSubmit)
    public void onSubmit() {
        if(validate()) {
            // Submits only after validation has passed.
            mPresenter.submitRealName(request);
        }
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }

    @Override
    public void showMessage(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname;
    }

    /**
     * A new UserRepository is read on each back press. If realNameStatus is "1" the screen closes
     * directly; any other value shows the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        UserRepository userRepository=new UserRepository();
        if (userRepository.getUser().realmGet$realNameStatus().equals("1")) {
            finish();

        }else {
            CommonDialog realNameDialog = new CommonDialog(this);
            realNameDialog.setTitleText("提示");
            realNameDialog.setContentText("退出后填写信息将丢失，确定退出吗？");
            // Touching outside does not dismiss the dialog, so the user must pick one of its two
            // buttons.
            realNameDialog.setCanceledOnTouchOutside(false);
            realNameDialog.setEnsureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before close finishes the activity, so its window is
                    // not left attached to a finishing screen.
                    realNameDialog.dismiss();
                    close();
                }
            });

            realNameDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses the dialog and keeps the entered data.
                    realNameDialog.dismiss();
                }
            });
            realNameDialog.show();
        }
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
