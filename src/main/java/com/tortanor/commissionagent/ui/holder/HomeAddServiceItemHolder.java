/*
 * Binds one HomeMenu entry of a list to an icon and a name, and routes a tap on the row to a
 * screen chosen by the entry's url field. The constructor takes the shared image loader from the
 * app component reached through the row's context, and fillItem uses that loader to fetch the icon
 * from a fixed host plus the entry's icon path. A url that parses as an integer from 0 to 4 opens
 * one of five native screens. Any other value, including text that fails to parse, opens the web
 * screen with that url as the address and the entry's name as the title.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.ui.activity.BroadBandProductActivity;
import com.tortanor.commissionagent.ui.activity.ExchangeCardActivity;
import com.tortanor.commissionagent.ui.activity.MemberVipUpActivity;
import com.tortanor.commissionagent.ui.activity.PreparePhoneActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class HomeAddServiceItemHolder extends BaseHolder {

    private ImageLoader imageLoader;//图片加载管理器
    private AppComponent appComponent;

    @BindView(R.id.item_image)
    ImageView item_image;

    @BindView(R.id.item_name)
    TextView item_name;

    @Override
    public void setData(Object data, int position) {
        // The base holder hands over an untyped item, so this cast assumes the adapter feeds only
        // HomeMenu objects to this holder; anything else throws ClassCastException.
        fillItem((HomeMenu)data,position);
    }

    public HomeAddServiceItemHolder(View itemView) {
        super(itemView);
        // The component and its loader are fetched once per holder, so a recycled row reuses the
        // same loader across every later setData call.
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader = appComponent.imageLoader();
    }

    public void fillItem(final HomeMenu menu, int position) {
        //加载菜单图标
        imageLoader.a(itemView.getContext(), ImageConfigImpl.builder().url("http://media.example/"+menu.icon).imageView(item_image).build());
        item_name.setText(menu.appName);
        // A new listener replaces the old one on each bind, so a recycled row opens the menu that
        // was last bound to it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the fallback: a url such as a page address fails to parse, leaves url at
                // -1 and falls through to the default branch, while "2" opens the broadband
                // screen.
                int url=-1;
                try {
                    url = Integer.parseInt(menu.url);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                switch (url) {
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
                    default:
                        // This cast requires the row to be hosted by a BaseActivity, and the raw
                        // url string is passed on unchanged as the page to load.
                        WeiAgentWebActivity.startWithTitle((BaseActivity) itemView.getContext(),menu.url,menu.appName);
                }
            }
        });

    }
}
