/*
 * Shows one GiftPacket on the home page as an image, a title, a trait line, a whole-number price
 * and a combined sales count, and on tap decides whether the current user may apply for a card
 * with it. The click reads the stored user and checks the following in order. A type "5" user goes
 * to the C-to-B application screen. Status "0" or "5" prompts real-name verification, and status
 * "4" shows the info-completion dialog. Use is blocked when the app data carries a location limit
 * or the status is "2", and a type "3" user is warned before continuing. Only after all these
 * checks does startApplyCard open the card application screen, passing two extras from the hosting
 * activity's launch intent plus the packet id.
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

/**
 * 首页礼包的Item
 */

public class HomeGiftPacketItemHolder extends BaseHolder {

    private ImageLoader imageLoader; //图片加载管理
    private AppComponent appComponent;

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


    @Override
    public void setData(Object data, int position) {
        fillGift((GiftPacket) data, position);
    }

    public HomeGiftPacketItemHolder(View itemView) {
        super(itemView);
        //可以在任何view生成的时候传入,以便加载图片
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();

    }

    @Override
    protected void onRelease() {

    }

    public void fillGift(final GiftPacket gift, int position) {

        // The else branch still issues a Glide load into giftImg, with an empty string, so the
        // view gets a fresh request on every bind even without an image.
        if (!StringUtil.isEmpty(gift.titleImage)) {
            Glide.with(itemView.getContext()).load(gift.titleImage).into(giftImg);
        } else {
            Glide.with(itemView.getContext()).load("").into(giftImg);
        }
        giftTitle.setText(gift.name);
        productTrait.setText(gift.productTrait);
        // The amount becomes a double and intValue truncates it toward zero, so 99.9 is shown as
        // 99, not rounded up to 100.
        giftPrice.setText("￥" + ((new Double(gift.amount)).intValue()));
        salesNumber.setText("销量：" + (gift.realSales + gift.virtualSales)
        );


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's context is cast to Activity because both the dialogs and the extras
                // read in startApplyCard need the hosting activity.
                Activity activity = (Activity) itemView.getContext();
                UserRepository userRepository = new UserRepository();
                final User user = userRepository.getUser();
                final PromptDialog promptDialog = new PromptDialog(activity);
                //C端跳转C申请B端
                if (!StringUtil.isEmpty(user.realmGet$type()) && user.realmGet$type().equals("5")) {
                    activity.startActivity(new Intent(activity, CApplyBActivity.class));
                    return;
                }
                String realNameStatus = user.realmGet$realNameStatus();
                // Status is compared as text; a status other than "0", "2", "4" or "5" reaches the
                // else branch, where only the location limit and the type "3" warning can still
                // stop or delay the user.
                if (realNameStatus.equals("0") || realNameStatus.equals("5")) {
                    promptDialog.showWarnAlert(activity, "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, BsRealNameActivity.class);
                            activity.startActivity(intent);

                        }
                    });
                } else if (realNameStatus.equals("4")) {
                    RealNamePerfectInfoDialog dialog = new RealNamePerfectInfoDialog(activity);
                    dialog.show();
                } else {
                    AppDataRepository appDataRepository = new AppDataRepository();
                    // The location limit is checked before the pending-review status, so a user
                    // who is both limited and awaiting review sees the location message.
                    if (appDataRepository.getAppData().realmGet$hasLimit() == 1) {
                        promptDialog.showWarnAlert(activity, "您当前定位未在可办理业务范围，请联系客服处理!");
                        return;
                    }
                    if (realNameStatus.equals("2")) {
                        promptDialog.showWarnAlert(activity, "请等待实名审核");
                        return;
                    }
                    if("3".equals(user.realmGet$type())){
                        // A type "3" user sees a warning first, and the application screen opens
                        // only through this dialog's confirm listener.
                        new PromptDialog(activity).showWarnAlert(activity, "您的身份是维护人员，开卡将无法获得佣金，如需要请联系客服更改身份！", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startApplyCard(gift, user, activity);
                            }
                        });
                    }else {
                        startApplyCard(gift, user, activity);
                    }
                }
            }
        });

    }

    /**
     * The pdTradeNo and cableStaffCode extras are copied from the hosting activity's own launch
     * intent, so they are null unless that activity was started with them; the packet id is added
     * as product_id.
     */
    void startApplyCard(GiftPacket gift, User user, Activity activity) {
        Intent intent = new Intent(itemView.getContext(), ApplyCardActivity.class);
        intent.putExtra("pdTradeNo", activity.getIntent().getStringExtra("pdTradeNo"));
        intent.putExtra("cableStaffCode", activity.getIntent().getStringExtra("cableStaffCode"));
        intent.putExtra("product_id", gift.id);
        itemView.getContext().startActivity(intent);
    }
}
