/*
 * Fills one order row from an OrderPage: text fields, a cancel and pay button pair shown only for
 * status 5, and images chosen by the tab of the hosting OrderPageMainFragment. setData casts the
 * item and hands it to bindOrder, and the @BindView fields must already be filled by
 * OrderPageListHolder_ViewBinding. Cancelling goes through the visible main fragment to its
 * current list fragment's presenter, then refreshes that list on success. Paying packs the order
 * into a CashierData and opens CaShierActivity.
 */
package com.tortanor.commissionagent.ui.holder;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.activity.CaShierActivity;
import com.tortanor.commissionagent.ui.activity.OrderDetailActivity;
import com.tortanor.commissionagent.ui.fragment.OrderPageListFragment;
import com.tortanor.commissionagent.ui.fragment.OrderPageMainFragment;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

public class OrderPageListHolder extends BaseHolder {
    /**
     * Taken from the view's context once, in the constructor, and kept for the holder's lifetime
     * together with its image loader.
     */
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.orderStatus)
    TextView orderStatus;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.orderIco)
    ImageView orderIco;
    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.orderDate)
    TextView orderDate;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.goPay)
    TextView goPay;
    @BindView(R.id.btnLayout)
    View btnLayout;

    public OrderPageListHolder(View view) {
        super(view);
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(view.getContext());
        imageLoader = appComponent.imageLoader();
    }

    @Override
    public void setData(Object data, int position) {
        // Any item that is not an OrderPage makes this cast throw ClassCastException.
        bindOrder((OrderPage) data, position);
    }

    /**
     * Runs on every rebind of a recycled row, so each listener and visibility is set here, not in
     * the constructor.
     */
    public void bindOrder(OrderPage order, int position) {
        // Each bind replaces this listener, so a reused row opens the detail screen of its current
        // order, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.start((BaseActivity) itemView.getContext(), order.id);
            }
        });
        orderNo.setText("订单编号：" + order.id);
        // The int status is turned into its string form, for example 5 becomes "5", before the
        // lookup.
        orderStatus.setText(AppUtils.getOrderStatusText(order.status + ""));
        productName.setText("套餐名称：" + order.name);
        orderDate.setText(order.createdAt);
        phone.setText("主卡号码:" + order.phone);
        price.setText("￥" + StringUtil.formatMoney(order.amount));
        // The row's context must be a BaseActivity, otherwise this cast throws ClassCastException.
        final BaseActivity activity = (BaseActivity) itemView.getContext();

        if (order.status == 5) {//待支付
            // Visibility is set in both branches because a recycled row keeps the state its
            // previous order left.
            btnLayout.setVisibility(View.VISIBLE);
            cancelOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the first visible OrderPageMainFragment is used; the break below stops
                    // the search after it, whether or not the cancel call succeeded.
                    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                        if (f instanceof OrderPageMainFragment && f.isVisible()) {
                            try {
                                final OrderPageMainFragment mainFragment = (OrderPageMainFragment) f;
                                // The cast below assumes the current tab's list fragment is an
                                // OrderPageListFragment. Any exception on the way is caught and
                                // printed, so the tap then does nothing.
                                final OrderPageMainFragment.SearchListener searchListener = AppUtils.getCurrentListFragment(mainFragment.getChildFragmentManager(), mainFragment.currentTab);
                                ((OrderPageListFragment) searchListener).presenter.cancelTrade(order.id, new OrderPresenter.ResultCallback() {
                                    @Override
                                    public void onResult(Object data) {
                                        try {
                                            activity.showToast2("取消成功");
                                            // Calling onSearch for the same tab with an empty
                                            // string reloads the list, so the cancelled order
                                            // shows its new status.
                                            searchListener.onSearch(mainFragment.currentTab, "");
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            });
            goPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole payload travels as a single Intent extra, so CashierData has to be
                    // Serializable or Parcelable for this putExtra call to compile.
                    CashierData data = new CashierData();
                    data.total_fee = order.amount;
                    data.rechargeType = "2";
                    data.tradeId = order.id;
                    data.explain = order.comboName;
                    Intent intent = new Intent(itemView.getContext(), CaShierActivity.class);
                    intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, data);
                    activity.startActivity(intent);
                }
            });
        } else {
            btnLayout.setVisibility(View.GONE);
        }

        //加载图片
        if (!StringUtil.isEmpty(order.titleImage)) {
            // The title image is requested only when a URL is present. The tab switch below may
            // then load a drawable into the same image view.
            imageLoader.a(itemView.getContext(), ImageConfigImpl.builder().url(order.titleImage).imageView(image).build());
        }

        // the icons depend on the tab selected in the first OrderPageMainFragment
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderPageMainFragment) {
                int currentTab = ((OrderPageMainFragment) f).currentTab;
                switch (currentTab) {
                    case 0://开卡
                        Glide.with(itemView.getContext()).load(R.drawable.ico_kaika_pictrue).into(image);
                        Glide.with(itemView.getContext()).load(R.drawable.ico_kaika).into(orderIco);
                        break;
                    case 1://宽带
                        Glide.with(itemView.getContext()).load(R.drawable.ico_kuandai_picture).into(image);
                        Glide.with(itemView.getContext()).load(R.drawable.ico_kuandai).into(orderIco);
                        break;
                    case 2:
                        Glide.with(itemView.getContext()).load(R.drawable.ico_yudengluka_pictrue).into(image);
                        Glide.with(itemView.getContext()).load(R.drawable.ico_yudengluka2).into(orderIco);
                        break;
                    case 4:
                        Glide.with(itemView.getContext()).load(R.drawable.icon_buhuanka_menu).into(image);
                        Glide.with(itemView.getContext()).load(R.drawable.ico_buhuanka).into(orderIco);
                        break;
                    case 5:
                        Glide.with(itemView.getContext()).load(R.drawable.ico_network_bg).into(image);
                        Glide.with(itemView.getContext()).load(R.drawable.ico_net_work_small).into(orderIco);
                        break;
                }
                // Stops after the first main fragment found, whether or not its tab matched a
                // case.
                break;
            }
        }
    }

    @Override
    protected void onRelease() {

    }
}
