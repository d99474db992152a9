/*
 * Fills one cell of a nine-cell home menu grid with a name and an icon, and decides where a tap
 * goes. The icon comes from a local drawable when the entry has no icon path, and otherwise from a
 * fixed host with shared request options. On tap, a non-empty url opens the web screen and
 * position 3 opens member upgrade, both without further checks. Otherwise a type "5" user is sent
 * to the C-to-B application, and unverified, pending or incomplete real-name states stop with a
 * prompt or dialog. Only after these checks does the cell's position, from 0 to 4, choose the
 * native screen.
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
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.activity.BroadBandProductActivity;
import com.tortanor.commissionagent.ui.activity.BsRealNameActivity;
import com.tortanor.commissionagent.ui.activity.CApplyBActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.widget.RealNamePerfectInfoDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;

/**
 * 9宫格布局
 */

public class HomeGridMenuHolder extends BaseHolder {


    @BindView(R.id.item_name)
    TextView mName;

    @BindView(R.id.item_image)
    ImageView mAvatar;

    @Override
    public void setData(Object data, int position) {
        fillMenu((HomeMenu) data, position);
    }

    public HomeGridMenuHolder(View itemView) {
        super(itemView);
    }

    public void fillMenu(final HomeMenu menu, final int position) {
        // Appending an empty string turns a null appName into the text "null" rather than passing
        // null to setText.
        mName.setText(menu.appName + "");
        if (menu.icon==null){
            // A null icon path means the icon is read from localUrl, which is used here as a
            // drawable resource id.
            mAvatar.setImageResource(menu.localUrl);
        }else {
            Glide.with(itemView.getContext()).load("http://media.example/" + menu.icon)
                    .apply(AppUtils.getTransformedRequestOptions())
                    .into(mAvatar);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserRepository userRepository=new UserRepository();
                final Activity activity = (Activity) itemView.getContext();
                final User user=userRepository.getUser();
                // A url on the entry takes priority over the cell's position, so web-backed menus
                // skip every user and real-name check.
                if (!StringUtil.isEmpty(menu.url)) {
                    WeiAgentWebActivity.startWithTitle((BaseActivity) itemView.getContext(), menu.url, menu.appName);
                    return;
                }
                // Position 3 opens member upgrade before any user-type or real-name check runs.
                if (position == 3) {
                    //会员升级
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), MemberVipUpActivity.class));
                    return;
                }
                if(!StringUtil.isEmpty(user.realmGet$type())){
                    //C端跳转C申请B端
                    if(user.realmGet$type().equals("5")&&position!=3){
                        activity.startActivity(new Intent(activity, CApplyBActivity.class));
                        return;
                    }
                }
                String realNameStatus = user.realmGet$realNameStatus();
                // Status is compared as text; "0" and "5" both count as not yet verified and lead
                // to the same prompt.
                if(realNameStatus.equals("0")||realNameStatus.equals("5")){
                    new PromptDialog(activity).showWarnAlert(activity, "你还未实名，请先进行实名认证？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(activity, BsRealNameActivity.class);
                            activity.startActivity(intent);

                        }
                    });
                    return;
                }else if(realNameStatus.equals("2")){
                    new PromptDialog(activity).showWarnAlert(activity, "请等待实名审核");
                    return;
                }else if(realNameStatus.equals("4")){
                    RealNamePerfectInfoDialog dialog=new RealNamePerfectInfoDialog(activity);
                    dialog.show();
                    return;
                }
                // Routing depends on the cell's index in the grid rather than on the menu content,
                // so reordering the menu list changes which screen each cell opens; positions
                // above 4 match no case and do nothing.
                switch (position) {
                    case 0:
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), ProductActivity.class));
                        break;
                    case 1:
                        //预存话费
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), PreparePhoneActivity.class));
                        break;
                    case 2:
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), BroadBandProductActivity.class));
                        break;
                    case 3:
                        //会员升级
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), MemberVipUpActivity.class));
                        break;
                    case 4:
                        itemView.getContext().startActivity(new Intent(itemView.getContext(), ExchangeCardActivity.class));
                        break;
                }

            }
        });

    }
}
