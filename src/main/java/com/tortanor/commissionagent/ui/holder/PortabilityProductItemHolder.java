/*
 * Shows one number-portability product and, on tap, decides from the stored user and app data
 * whether the agent may open the card application. The checks run in a fixed order. User type 5
 * goes to CApplyBActivity. Otherwise, real-name status 0 or 5 asks for verification, 4 opens the
 * completion dialog, a location limit blocks, status 2 waits, and a type 3 user must confirm a
 * warning first. goToApplyCard passes the host activity's portability extras on to
 * ApplyCardActivity and finishes the host.
 */
package com.tortanor.commissionagent.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.widget.RealNamePerfectInfoDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;

public class PortabilityProductItemHolder extends BaseHolder {

    private AppComponent appComponent;
    private ImageLoader imageLoader;

    @BindView(R.id.image)
    ImageView giftImg;
    @BindView(R.id.giftTitle)
    TextView giftTitle;
    @BindView(R.id.productTrait)
    TextView productTrait;
    @BindView(R.id.giftPrice)
    TextView giftPrice;
    @BindView(R.id.salesNumber)
    TextView salesNumber;

    public PortabilityProductItemHolder(View view) {
        super(view);
        // The view's context must give access to the app component; it is read once here.
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(view.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(Object data, int position) {
        // A non-GiftPacket item makes this cast throw ClassCastException.
        bindGift((GiftPacket) data, position);
    }

    public void bindGift(final GiftPacket gift, final int position) {
        // An empty URL still goes through Glide. Each into call on this view replaces the request
        // a previous bind left on it.
        if (!StringUtil.isEmpty(gift.titleImage)) {
            Glide.with(itemView.getContext()).load(gift.titleImage).into(giftImg);
        } else {
            Glide.with(itemView.getContext()).load("").into(giftImg);
        }
        giftTitle.setText(gift.name);
        productTrait.setText(gift.productTrait);
        // The amount is made a Double and truncated toward zero, so 99.9 shows as ￥99.
        giftPrice.setText("￥" + (new Double(gift.amount)).intValue());
        salesNumber.setText("销量：" + (gift.realSales + gift.virtualSales));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Activity activity = (Activity) itemView.getContext();
                // The user is read again at every tap, so the checks use the state stored then,
                // not the state at bind time.
                UserRepository userRepository = new UserRepository();
                final User user = userRepository.getUser();

                PromptDialog dialog = new PromptDialog(activity);
                // Type 5 is tested first and skips every real-name check.
                if (!StringUtil.isEmpty(user.realmGet$type()) && user.realmGet$type().equals("5")) {
                    activity.startActivity(new Intent(activity, CApplyBActivity.class));
                } else {
                    String realStatus = user.realmGet$realNameStatus();
                    if (realStatus.equals("0") || realStatus.equals("5")) {//未实名
                        dialog.showWarnAlert(activity, "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(activity, BsRealNameActivity.class);
                                activity.startActivity(intent);
                            }
                        });
                    } else if (realStatus.equals("4")) {//实名不完善
                        new RealNamePerfectInfoDialog(activity).show();
                    } else {
                        AppDataRepository appDataRepository = new AppDataRepository();
                        // The location limit is checked before review status 2, so a limited
                        // location shows its own message even while review is pending.
                        if (appDataRepository.getAppData().realmGet$hasLimit() == 1) {
                            dialog.showWarnAlert(activity, "您当前定位未在可办理业务范围，请联系客服处理!");
                        } else if (realStatus.equals("2")) {//审核中
                            dialog.showWarnAlert(activity, "请等待实名审核");
                        } else {

                            // A type 3 user reaches goToApplyCard only by confirming the warning.
                            // Every other type goes straight there.
                            if (user.realmGet$type().equals("3")) {//维护员权限提示
                                new PromptDialog(activity).showWarnAlert(activity, "您的身份是维护人员，开卡将无法获得佣金，如需要请联系客服更改身份！", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goToApplyCard(gift, user, activity);
                                    }
                                });
                            } else {
                                goToApplyCard(gift, user, activity);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Copies the extras the host activity was started with. If that intent lacks pdTradeNo,
     * cableStaffCode or portabilityData, null is passed on for that key.
     */
    void goToApplyCard(GiftPacket gift, User user, Activity activity) {
        Intent intent = new Intent(itemView.getContext(), ApplyCardActivity.class);
        intent.putExtra("haveNumPortability", 1);
        intent.putExtra("pdTradeNo", activity.getIntent().getStringExtra("pdTradeNo"));
        intent.putExtra("cableStaffCode", activity.getIntent().getStringExtra("cableStaffCode"));
        intent.putExtra("portabilityData", activity.getIntent().getSerializableExtra("portabilityData"));
        intent.putExtra("product_id", gift.id);
        itemView.getContext().startActivity(intent);
        // Finishing the host removes the product list from the back stack, so going back from the
        // application screen skips it.
        activity.finish();
    }

    @Override
    protected void onRelease() {

    }
}
