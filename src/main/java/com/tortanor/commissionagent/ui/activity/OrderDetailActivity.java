/*
 * Shows one order and lets the user act on it. start() puts the order id in the intent, and
 * initData asks the injected OrderPresenter for the OrderPage. The callback fills a fixed,
 * index-addressed list of text views, adds optional sub-trade rows and an equities list, and shows
 * the submit button or the edit actions depending on the status. In parallel, CommonPresenter
 * supplies banner ads. The loaded page is kept in order, which the copy handlers and submit read
 * later; submit turns it into a CashierData for CaShierActivity.
 */
package com.tortanor.commissionagent.ui.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.view.ActivityView;
import com.tortanor.commissionagent.di.component.DaggerActivityComponent;
import com.tortanor.commissionagent.di.module.CommonModule;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.CashierData;
import com.tortanor.commissionagent.model.entity.OrderPage;
import com.tortanor.commissionagent.model.entity.Status;
import com.tortanor.commissionagent.model.entity.SubTrade;
import com.tortanor.commissionagent.model.entity.SubTradeData;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.EquitiesListOrderDetailAdapter;
import com.tortanor.commissionagent.ui.widget.EditUimDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements  ActivityView{

    /**
     * Looked up as comboTypeNames[comboType - 1], so comboType 1 shows the first entry and the
     * valid range is 1 to 16.
     */
    public static final String[] comboTypeNames = new String[]{"集团4G", "省内3G", "校园宽带","预付费套餐","预付费卡","宽带","网组套餐","转高清电视","提速换猫","更换宽带电视",
            "更换宽带账号","老业务加装宽带","合约订购","橙分期","副卡加装","全屋wifi"};

    /**
     * Indexed directly by payType, starting at 0: payType 1 shows the second entry. Entries 0 and
     * 8 hold the same text.
     */
    public static final String[] payTypeNames = new String[]{"余额支付", "微信支付", "支付宝支付", "翼支付", "工行支付", "支付宝扫码", "微信扫码", "翼支付扫码", "余额支付","微信公众号支付"};


    /**
     * The "orderId" extra key must match the key that initData reads.
     */
    public static void start(BaseActivity activity, String orderId){
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @BindView(R.id.fkView)
    LinearLayout fkView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.adView)
    Banner adView;

    /**
     * Holds the full list from the last loadBanners result, including entries without an image;
     * banner clicks resolve through the filtered shownImages list instead.
     */
    List<AdImage> adImages;

    /**
     * initData uses presenter to fetch the banner ads and imageLoader to draw them into adView.
     */
    public ImageLoader imageLoader;
    public CommonPresenter presenter;

    @BindView(R.id.copy)TextView copy;//复制订单号
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @BindView(R.id.equityView)
    View equityView;

    @BindView(R.id.broadAccountView)
    View broadAccountView;

    @BindView(R.id.broadAccount)
    TextView broadAccount;

    /**
     * initData addresses this list by position, so the id order here fixes the meaning of each
     * index: 0 is orderId, 8 is uimNumber, 16 is the update action for the main number. Reordering
     * the ids moves values into the wrong views.
     */
    @BindViews({R.id.orderId, R.id.phone, R.id.giftName, R.id.userName, R.id.idCardNumber, R.id.address, R.id.giftType, R.id.localNumber,
            R.id.uimNumber, R.id.orderDate, R.id.payType, R.id.prepareNumber, R.id.orderStatus, R.id.comment, R.id.price, R.id.orderStatu,
            R.id.update})

    List<TextView> views;


    /**
     * Stays null until the getTradeDetails callback runs. submit checks for null; copy and copy2
     * rely on their catch blocks instead.
     */
    OrderPage order;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity component from the app-wide AppComponent and a CommonModule bound to
        // this view, then injects this activity's dependencies.
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle("订单详情");

        // The order request and the banner request below are started independently, so their
        // callbacks can arrive in either order.
        mPresenter.getTradeDetails( getIntent().getStringExtra("orderId"), new OrderPresenter.ResultCallback<OrderPage>() {
            @Override
            public void onResult(OrderPage orderPage) {

                // Only status 5 makes submit visible; for any other status the button keeps the
                // visibility set in the layout.
                if(orderPage.status==5){
                    submit.setVisibility(View.VISIBLE);
                }


                // The broadband account row is explicitly hidden when the value is empty, not just
                // left in its layout state.
                if(!StringUtil.isEmpty(orderPage.broadAccount)){
                    broadAccountView.setVisibility(View.VISIBLE);
                    broadAccount.setText(orderPage.broadAccount);
                }else{
                    broadAccountView.setVisibility(View.GONE);
                }


                // The order is stored before the views are filled, so copy, copy2 and submit can
                // use it as soon as it arrives.
                order = orderPage;
                views.get(0).setText(orderPage.id);
                views.get(1).setText(orderPage.phone);
                views.get(2).setText(orderPage.name);
                views.get(3).setText(orderPage.customName);
                views.get(4).setText(orderPage.idcardCode);
                views.get(5).setText(orderPage.certAddr);
                // A comboType outside 1 to 16 throws here; for example, 0 gives index -1. The
                // exception is swallowed, and the giftType view keeps its layout text.
                try {
                    views.get(6).setText(comboTypeNames[orderPage.comboType - 1]);
                }catch (Exception e){}
                views.get(7).setText(orderPage.telephoneNo);
                views.get(8).setText(orderPage.uim);
                views.get(9).setText(orderPage.createdAt);
                views.get(10).setText(payTypeNames[orderPage.payType]);
                views.get(11).setText(orderPage.registerNumber);
                views.get(12).setText(orderPage.errorInfo);
                views.get(13).setText(orderPage.description);
                views.get(14).setText("总计：￥" + StringUtil.formatMoney(orderPage.amount));
                // The numeric status is turned into a string for the AppUtils lookup.
                views.get(15).setText("订单状态：" + AppUtils.getOrderStatusText(orderPage.status+""));

                // Editing is offered only at status 3. Passing views.get(8) lets a successful edit
                // update the main uim view in place.
                if(orderPage.status==3){
                    TextView update = views.get(16);
                    bindUimEdit(update, orderPage.phone,orderPage,views.get(8));//主号码
                }

                // subTrade is a JSON string that Gson parses into SubTrade. Each SubTradeData
                // entry becomes one inflated row appended to fkView; existing rows are not removed
                // first.
                if (!StringUtil.isEmpty(orderPage.subTrade)) {
                    fkView.setVisibility(View.VISIBLE);
                    SubTrade subTrade = new com.google.gson.Gson().fromJson(orderPage.subTrade, SubTrade.class);
                    for (SubTradeData fkData : subTrade.data) {
                        @SuppressLint("InflateParams")
                        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.ui_fk_layout, null);
                        TextView phone = mView.findViewById(R.id.phone);
                        TextView uim = mView.findViewById(R.id.uim);
                        phone.setText(fkData.phone);
                        uim.setText(fkData.uim);

                        TextView update = mView.findViewById(R.id.update);
                        // Each sub row follows the same status 3 rule with its own phone number
                        // and uim view, so an edit changes only that row.
                        if(orderPage.status==3){
                            bindUimEdit(update, fkData.phone,orderPage,uim);
                        }

                        fkView.addView(mView);
                    }
                }

                // The equities list is shown only when equityTrades is non-empty; otherwise
                // equityView keeps its layout visibility.
                if(!AppUtils.isListEmpty(orderPage.equityTrades)){
                    equityView.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);
                    EquitiesListOrderDetailAdapter adapter = new EquitiesListOrderDetailAdapter(orderPage.equityTrades);
                    recyclerView.setAdapter(adapter);
                }
            }
        });


        presenter.loadBanners(new OrderPresenter.ListCallback<AdImage>() {
            @Override
            public void onListResult(final List<AdImage> images) {
                // A null or empty list, or an activity that is already finishing, leaves the
                // banner in its layout state.
                if(images==null||images.size()<=0){
                    return;
                }
                if(isFinishing()){
                    return;
                }
                try {
                    adView.setVisibility(View.VISIBLE);
                    adImages = images;
                    List<String> urls = new ArrayList<>();
                    final List<AdImage> shownImages = new ArrayList<>();
                    // Entries with an empty imager are skipped, and shownImages is built in step
                    // with urls so that banner positions match. Example: from [A without image,
                    // B], urls is [B.imager] and position 0 opens B.url.
                    for (AdImage image : images) {
                        if (!StringUtil.isEmpty(image.imager)) {
                            urls.add(image.imager);
                            shownImages.add(image);
                        }
                    }
                    adView.setImageLoader(imageLoader);
                    adView.setImages(urls);
                    adView.start();

                    adView.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            WeiAgentWebActivity.startWithUrl(getActivity(), shownImages.get(position).url);
                        }
                    });

                    // The 100 ms delay lets the banner's visibility change lay out before the page
                    // scrolls back to the top.
                    new Handler()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.smoothScrollTo(0, 0);
                                }
                            }, 100);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, "3");



    }

    /**
     * Copies the order id. Before the order has loaded, order is null, the exception is caught and
     * no toast is shown.
     */
    @OnClick(R.id.copy)
    public void copy(){
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", order.id));
            showToast("已复制到剪贴板");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as copy, but copies the customer's phone number.
     */
    @OnClick(R.id.copy2)
    public void copy2(){
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("text", order.phone));
            showToast("已复制到剪贴板");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment request from the loaded order with rechargeType "2", opens the cashier
     * and finishes this screen, so returning from the cashier does not come back here.
     */
    @OnClick(R.id.submit)
    public void submit(){
        if(order==null) return;
        CashierData request = new CashierData();
        request.total_fee = order.amount;
        request.rechargeType = "2";
        request.tradeId = order.id;
        request.explain = order.comboName;

        Intent intent = new Intent(OrderDetailActivity.this, CaShierActivity.class);
        intent.putExtra(CaShierActivity.EXTRA_CASHIER_DATA, request);
        startActivity(intent);

        close();
    }


    /**
     * Makes the update action visible and, on click, opens EditUimDialog. An empty phone number
     * shows an error and sends no request. Otherwise updateUim runs with the order id, the new
     * value and that phone number, and only a successful result writes the value into uimView.
     */
    void bindUimEdit(TextView update,final  String phone, final OrderPage orderPage, final TextView uimView){
        update.setVisibility(View.VISIBLE);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditUimDialog dialog = new EditUimDialog(getActivity());
                dialog.setCallback(new EditUimDialog.InputCallback() {
                    @Override
                    public void onInput(final String uim) {
                        if(StringUtil.isEmpty(phone)){
                            showError("修改异常");
                        }else{
                            ((OrderPresenter)mPresenter).updateUim(orderPage.id,uim, phone, new OrderPresenter.ResultCallback<Status>() {
                                @Override
                                public void onResult(Status result) {
                                    showToast("修改成功");
                                    uimView.setText(uim);

                                }
                            });
                        }
                    }
                });
                dialog.show();
            }
        });
    }


    /**
     * showLoading, dismissLoading and showError all go through this dialog.
     */
    public PromptDialog promptDialog;

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void dismissLoading() {
        promptDialog.dismissImmediately();

    }

    @Override
    public void showError(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * The presenter and dialogs use this as the host activity.
     */
    @Override
    public BaseActivity getActivity() {
        return this;
    }
}
