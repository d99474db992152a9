/*
 * Shows one home-screen service menu entry (icon and name) and, on tap, sends the user to the
 * matching screen. bindHomeMenu fills the views from a HomeMenu and installs a click listener.
 * That listener first checks the stored User's type and real-name status, either of which can
 * divert the tap to another activity or a dialog. Only if none of those apply does it hand
 * homeMenu.url to openByMenuType. openByMenuType is static and needs no holder instance: it
 * switches on the menu code string, and codes it does not list go to WeiAgentWebActivity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.AllHouseWiFiAddedActivity;
import com.tortanor.commissionagent.ui.activity.BFNumberHomeActivity;
import com.tortanor.commissionagent.ui.activity.BroadBandProductActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.DistributeOrderActivity;
import com.tortanor.commissionagent.ui.activity.DuplicateCardAddedActivity2;
import com.tortanor.commissionagent.ui.activity.ExchangeCardActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.NetGroupActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.ProductNumPortabilityListActivity;
import com.tortanor.commissionagent.ui.activity.ProductStagesActivity;
import com.tortanor.commissionagent.ui.activity.TelephoneBandwidthAddedActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.widget.RealNamePerfectInfoDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class HomeTeleServiceItemHolder extends BaseHolder {
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_image)
    ImageView item_image;

    /**
     * The app component is fetched once per holder in the constructor only to reach its
     * imageLoader.
     */
    private AppComponent appComponent;               //用于获取图片加载类
    private ImageLoader imageLoader;            //图片加载类

    /**
     * Adapter entry point; data must be a HomeMenu or the cast throws ClassCastException.
     */
    @Override
    public void setData(Object data, int position) {
        bindHomeMenu((HomeMenu) data, position);
    }


    /**
     * Resolves the image loader from the item view's context at creation, so each bind reuses it
     * instead of looking it up again.
     */
    public HomeTeleServiceItemHolder(View itemView) {
        super(itemView);
        appComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();

    }

    /**
     * 加载数据到条目
     *
     * @param homeMenu 后台返回的首页栏目内容对象
     * @param position 条目的位置
     */
    public void bindHomeMenu(final HomeMenu homeMenu, int position) {


        // The menu's icon field is appended to a fixed host prefix to form the image address, and
        // the built config names item_image as the target view.
        imageLoader.a(itemView.getContext(), ImageConfigImpl.builder().url("http://images.example/" + homeMenu.icon).imageView(item_image).build());
        item_name.setText(homeMenu.appName);

        // The listener is replaced on every bind, so a recycled row always acts on the HomeMenu it
        // last displayed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user is read at click time rather than at bind time, so status changes made
                // after the list was drawn still apply.
                User user = new UserRepository().getUser();
                // The item view's context must be a BaseActivity; the dialogs and openByMenuType
                // below all rely on it.
                final BaseActivity context = (BaseActivity) itemView.getContext();

                // type stays -1 when url is not a number (for example null or a web address),
                // which makes every type != 3 test below true.
                int type = -1;
                try {
                    type = Integer.parseInt(homeMenu.url);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // User type "5" is sent to CApplyBActivity for every menu except code 3, and this
                // check runs before the real-name checks, so such a user never reaches a real-name
                // prompt for those menus.
                if (!StringUtil.isEmpty(user.realmGet$type())) {
                    if (user.realmGet$type().equals("5") && type != 3) {
                        ArmsUtils.startActivity(new Intent(context, CApplyBActivity.class));
                        return;
                    }
                }

                //提示性界面相应
                String realNameStatus = user.realmGet$realNameStatus();
                // Status "0", or "5" on any menu other than code 3, shows a warning whose confirm
                // action opens BsRealNameActivity; status "2" shows a warning with no action;
                // status "4" opens RealNamePerfectInfoDialog. Each branch returns without opening
                // the menu.
                if (realNameStatus.equals("0") || (realNameStatus.equals("5") && type != 3)) {
                    PromptDialog dialog = new PromptDialog(context);
                    dialog.showWarnAlert(context, "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, BsRealNameActivity.class);
                            context.startActivity(intent);

                        }
                    });
                    return;
                } else if (realNameStatus.equals("2")) {
                    PromptDialog dialog = new PromptDialog(context);
                    dialog.showWarnAlert(context, "请等待实名审核");
                    return;
                } else if (realNameStatus.equals("4")) {
                    new RealNamePerfectInfoDialog(context).show();
                    return;
                }

                // Reached only when no check above returned; for example user type "1", status "1"
                // and url "10" end in NetGroupActivity.start(context, 2).
                openByMenuType(homeMenu.url, (BaseActivity) itemView.getContext(), homeMenu.appName);
            }
        });
    }


    /**
     * A null code does nothing; any string not matched by a case falls to the web branch with
     * title passed along.
     */
    public static void openByMenuType(String menuType, BaseActivity context, String title) {
        if (menuType == null)
            return;
        // 根据栏目类型打开具体方法 跳转到具体的界面
        switch (menuType) {
            case "0":
                context.startActivity(new Intent(context, ProductActivity.class));
                break;
            case "3":
                context.startActivity(new Intent(context, MemberVipUpActivity.class));
                break;
            case "4":
                context.startActivity(new Intent(context, ExchangeCardActivity.class));
                break;
             case "1":
                // Code "1" is gated on the stored app data: hasLimit equal to 1 shows a warning
                // prompt instead of opening PreparePhoneActivity.
                if (new AppDataRepository().getAppData().realmGet$hasLimit() == 1) {
                    PromptDialog dialog = new PromptDialog(context);
                    dialog.showWarnAlert(context, "您当前定位未在可办理业务范围，请联系客服处理!");
                } else {
                    context.startActivity(new Intent(context, PreparePhoneActivity.class));
                }
                break;
            case "19":
                ProductNumPortabilityListActivity.start(context);
                break;
             // Codes 7, 8, 9, 10, 11 and 14 all open NetGroupActivity and differ only in the int
             // passed: -1, 0, 1, 2, 3 and 4 respectively.
             case "10":
                NetGroupActivity.start(context, 2);
                break;
            case "15":
                ProductStagesActivity.start(context);
                break;
            case "11":
                NetGroupActivity.start(context, 3);
                break;
             case "7":
                NetGroupActivity.start(context, -1);
                break;
            case "8":
                NetGroupActivity.start(context, 0);
                break;
            case "9":
                NetGroupActivity.start(context, 1);
                break;
             case "14":
                NetGroupActivity.start(context, 4);
                break;
            case "2":
                context.startActivity(new Intent(context, BroadBandProductActivity.class));
                break;
             case "13":
                TelephoneBandwidthAddedActivity.start(context);
                break;

            case "17":
                AllHouseWiFiAddedActivity.start(context);
                break;
            case "18":
                BFNumberHomeActivity.start(context);
                break;
            case "16":
                // Codes 12, 13, 15, 16, 17, 18 and 19 use each screen's own static starter instead
                // of a bare Intent.
                DuplicateCardAddedActivity2.LAUNCHER.start(context);
                break;
            case "12":
                DistributeOrderActivity.launch(context);
                break;

            // Any other code, numeric or not, is handed as-is to WeiAgentWebActivity together with
            // the menu's appName.
            default:
                //根据参数不同跳转网页
                WeiAgentWebActivity.startWithTitle(context, menuType, title);
                break;
        }
    }
}
