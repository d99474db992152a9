/*
 * Shows the stored user's real-name verification details read from UserRepository. Shop fields and
 * photos appear only for authenticationType 1. Status "4" or "5" reveals the submit button, and
 * lackPhotoType 1 reveals an entry that opens UpIdCardSupplementActivity. onSubmit sends status
 * "5" to BsRealNameActivity. Any other status rebuilds a RealNameReq from the stored data and
 * passes it to RealNameNextActivity. An UpdateRealNameStatus event clears lackPhotoType in storage
 * and hides the supplement entry.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.RealNameReq;
import com.tortanor.commissionagent.model.entity.UpdateRealNameStatus;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.model.entity.UserIdCard;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RealNameStatusActivity extends BaseActivity {

    @BindView(R.id.rsAddress)
    TextView rsAddress;
    @BindView(R.id.rsAuditRemark)
    TextView rsAuditRemark;
    @BindView(R.id.rsAuditStatus)
    TextView rsAuditStatus;
    @BindView(R.id.rsIDNumber)
    TextView rsIDNumber;
    @BindView(R.id.rsPhoneNumber)
    TextView rsPhoneNumber;
    @BindView(R.id.rsRealName)
    TextView rsRealName;
    @BindView(R.id.rsRemark)
    TextView rsRemark;
    @BindView(R.id.rsShopName)
    TextView rsShopName;
    @BindView(R.id.rsShopArea)
    TextView rsShopArea;
    @BindView(R.id.rsShopAddress)
    TextView rsShopAddress;
    @BindView(R.id.bluetoothHint)
    TextView bluetoothHint;
    @BindView(R.id.shopLicenseImg)
    ImageView shopLicenseImg;
    @BindView(R.id.shopDoorImg)
    ImageView shopDoorImg;
    @BindView(R.id.rsSubmit)
    Button rsSubmit;

    @BindView(R.id.rsShopTypeView)
    View rsShopTypeView;

    @BindView(R.id.licenceView)
    View licenceView;

    @BindView(R.id.rsLicenseState)
    TextView rsLicenseState;


    /**
     * Both come from the repository in initData. onSubmit reads user again, so initData must have
     * run and passed its guard.
     */
    UserIdCard userIdCard;
    User user;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_realname_status;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("实名认证");
        user = new UserRepository().getUser();
        userIdCard = user.realmGet$userIdCard();
        // Without an ID card number there is nothing to show, so the screen closes at once and
        // skips all view setup.
        if (userIdCard == null || userIdCard.realmGet$idcardCode() == null
                || "".equals(userIdCard.realmGet$idcardCode())) {
            finish();
            return;
        }

        if (1 == user.realmGet$authenticationType()) {
            rsShopTypeView.setVisibility(View.VISIBLE);
            rsShopName.setText(user.realmGet$shopName());
            rsShopArea.setText(user.realmGet$shopArea());
            rsShopAddress.setText(user.realmGet$shopAddress());
            try {
                // images is a comma-separated list whose last two entries are the shop door and
                // licence photos. For example, "a,b,c,d" loads c and d. With one entry the index
                // -1 throws, and a null list throws too; the catch absorbs both, so the photos
                // stay empty.
                String[] ss = userIdCard.realmGet$images().split(",");
                Glide.with(this)
                        .load(ss[ss.length - 2])
                        .into(shopDoorImg);

                Glide.with(this)
                        .load(ss[ss.length - 1])
                        .into(shopLicenseImg);

            } catch (Exception e) {

            }
        }
        rsAddress.setText(userIdCard.realmGet$certAddr());
        rsAuditRemark.setText(user.realmGet$auditSituation());
        // realNameStatus is a string. It is parsed to an int only for the label lookup, while the
        // checks below compare it with "4" and "5".
        rsAuditStatus.setText(User.getRealNameStatusStr(Integer.parseInt(user.realmGet$realNameStatus())));
        rsIDNumber.setText(userIdCard.realmGet$idcardCode());
        rsPhoneNumber.setText(user.realmGet$phoneNO());
        rsRealName.setText(userIdCard.realmGet$name());
        rsRemark.setText(user.realmGet$remark());

        // The two statuses exclude each other, so at most one of these branches sets the button
        // text.
        if ("4".equals(user.realmGet$realNameStatus())) {
            bluetoothHint.setVisibility(View.VISIBLE);
            rsSubmit.setVisibility(View.VISIBLE);
            rsSubmit.setText("现在去补充");
        }
        if ("5".equals(user.realmGet$realNameStatus())) {
            rsSubmit.setVisibility(View.VISIBLE);
            rsSubmit.setText("重新提交");
        }

        // This is the same userIdCard checked non-null above, so reading lackPhotoType cannot hit
        // a null card.
        if(user.realmGet$userIdCard().realmGet$lackPhotoType()==1){
            licenceView.setVisibility(View.VISIBLE);
            rsLicenseState.setText("须补传，点击操作");
        }else{
            licenceView.setVisibility(View.GONE);

        }


    }

    @OnClick(R.id.licenceView)
    public void licenceView() {
        UpIdCardSupplementActivity.start(this);
    }

    @OnClick(R.id.rsSubmit)
    public void onSubmit() {
        // Status "5" restarts verification on another screen. Every other visible case reuses the
        // stored data.
        if ("5".equals(user.realmGet$realNameStatus())) {
            Intent intent = new Intent(this, BsRealNameActivity.class);
            startActivity(intent);
        } else {
            // Guards the reads below, which all go through the user's ID card.
            if (user.realmGet$userIdCard() == null) {
                showToast("参数异常");
                return;
            }

            RealNameReq realNameReq = new RealNameReq();
            // The request is built only from stored values; no field is read back from the screen.
            realNameReq.isOcr = 1;
            realNameReq.userIdCard = user.realmGet$userIdCard();
            realNameReq.name = realNameReq.userIdCard.realmGet$name();
            realNameReq.idcardCode = realNameReq.userIdCard.realmGet$idcardCode();
            realNameReq.images = realNameReq.userIdCard.realmGet$images();
            realNameReq.certAddr = realNameReq.userIdCard.realmGet$certAddr();
            realNameReq.shopAddress = user.realmGet$shopAddress();
            realNameReq.shopName = user.realmGet$shopName();
            realNameReq.shopArea = user.realmGet$shopArea();
            realNameReq.shopAddress = user.realmGet$shopAddress();
            // Concatenation turns the int into a string, for example 1 becomes "1".
            realNameReq.authenticationType = user.realmGet$authenticationType() + "";
            realNameReq.longitude = user.realmGet$longitude();
            realNameReq.latitude = user.realmGet$latitude();

            RealNameNextActivity.start(this, realNameReq);
        }


    }

    /**
     * Re-reads the user from the repository and saves it with lackPhotoType 0. This makes the
     * supplement entry stay hidden after the stored user is reloaded. The toast is shown even when
     * the stored user has no ID card.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void updateRealNameStatus(UpdateRealNameStatus result) {
        UserRepository userRepository = new UserRepository();
        User user = userRepository.getUser();
        showToast("修改成功");
        if(user.realmGet$userIdCard() !=null){
            user.realmGet$userIdCard().realmSet$lackPhotoType(0);
            userRepository.saveUser(user,false);
            licenceView.setVisibility(View.GONE);
        }
    }

    /**
     * Performs no injection, because this screen uses no presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
