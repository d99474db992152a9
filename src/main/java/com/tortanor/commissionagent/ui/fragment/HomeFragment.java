/*
 * Drives the home tab. initData fills the top-bar title from the stored user, starts the banner,
 * menu, gift-packet and unread-count loads through HomePresenter, and shows unread notices from
 * CommonPresenter one alert at a time. Menu results are split in setupAddService: menus matching
 * two name keys go to the ViewPager pages and the rest go to a three-column add-service grid.
 * Pull-to-refresh repeats those loads, posts a MeRefresh event and stops the spinner after a
 * one-second timer. Scan results and notice-detail requests arrive through EventBus subscribers on
 * the main thread.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.mvp.contract.HomeView;
import com.tortanor.commissionagent.di.component.DaggerHomeComponent;
import com.tortanor.commissionagent.di.module.HomeModule;
import com.tortanor.commissionagent.model.entity.AdImage;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeNoticeDetail;
import com.tortanor.commissionagent.model.entity.MeRefresh;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.HomePresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.tortanor.commissionagent.ui.adapter.HomeAddServiceItemAdapter;
import com.tortanor.commissionagent.ui.adapter.HomeGiftPacketItemAdapter;
import com.tortanor.commissionagent.ui.activity.AgentWebActivity;
import com.tortanor.commissionagent.ui.activity.LoginActivity;
import com.tortanor.commissionagent.ui.activity.NoticeListActivity;
import com.tortanor.commissionagent.ui.activity.ProductActivity;
import com.tortanor.commissionagent.ui.widget.HomeAdDialog;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.entity.Result;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.zbar.lib.CaptureSquareActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the view its presenters report to and as the refresh listener of its own
 * SmartRefreshLayout, so a pull-down calls onRefresh.
 */
@Deprecated
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView
		, OnRefreshListener {

	/**
	 * initData and onRefresh read this without a null check, so it must be set before either runs.
	 */
	@Nullable
	public HomePresenter presenter;
	@BindView(R.id.convenientBanner)
	public Banner banner;

	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.iv_top_bar_msg)
	View topMsg;

	@BindView(R.id.giftPacketRecyclerView)
	RecyclerView giftPacketRecyclerView;

	@BindView(R.id.addServiceRecyclerView)
	RecyclerView addServiceRecyclerView;
	/**
	 * Created once with an empty list, and this same instance is passed to loadGiftPackets on
	 * every load and refresh.
	 */
	HomeGiftPacketItemAdapter giftPacketAdapter = new HomeGiftPacketItemAdapter(new ArrayList<>());

	@BindView(R.id.addService)
	View addService;

	@BindView(R.id.more)
	View more;

	@BindView(R.id.tv_top_bar_title)
	TextView title;

	@BindView(R.id.msg_point)
	TextView msg_point;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	private AppComponent appComponent;
	private com.jess.arms.http.imageloader.ImageLoader imageLoaderManager;

	RecyclerView.LayoutManager layoutManager;
	ImageLoader imageLoader;
	PromptDialog promptDialog;

	/**
	 * Used for unread notices, ad banners and opening notices; like presenter, it is read without
	 * a null check.
	 */
	public CommonPresenter commonPresenter;

	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {
		// Builds the Dagger component with a HomeModule bound to this fragment, then injects into
		// the fragment.
		DaggerHomeComponent.builder().appComponent(appComponent)
				.homeModule(new HomeModule(this))
				.build().inject(this);
	}

	@Override
	public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                     @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, null);
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		appComponent = ArmsUtils.obtainAppComponentFromContext(getBaseActivity());
		imageLoaderManager = appComponent.imageLoader();
		User user = presenter.userStore.getUser();
		title.setText(user.realmGet$shopName());
		// The first non-empty name wins, trimmed: shop name, then real name, then username. With
		// an empty shop name and a real name of " Agent ", the title becomes "Agent". If all three
		// are empty, the raw shop name set just above stays.
		if (!StringUtil.isEmpty(user.realmGet$shopName()))
			title.setText(user.realmGet$shopName().trim());
		else if (!StringUtil.isEmpty(user.realmGet$realname()))
			title.setText(user.realmGet$realname().trim());
		else if (!StringUtil.isEmpty(user.realmGet$username()))
			title.setText(user.realmGet$username().trim());

		initBanner();

		// A placeholder adapter built from null gives the pager pages before loadHomeMenus
		// answers; initMenu later replaces it with the real menu pages.
		viewpager.setAdapter(presenter.buildMenuPages(null));

		// Two columns, with vertical scrolling turned off so the grid does not scroll by itself.
		android.support.v7.widget.GridLayoutManager gml = new android.support.v7.widget.GridLayoutManager(getContext(), 2) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		ArmsUtils.configRecyclerView(giftPacketRecyclerView, gml);

		initMenu();

		giftPacketRecyclerView.setAdapter(giftPacketAdapter);
		initPromptDialog();

		refreshLayout.setOnRefreshListener(this);

		presenter.loadUnreadNoticeCount(msg_point);

		// Only a non-empty list starts the chain, and it always restarts from the first notice.
		commonPresenter.loadUnreadNotices(new OrderPresenter.ListCallback<JsonObject>() {
			@Override
			public void onListResult(List<JsonObject> data) {
				if (data.size() > 0) {
					currentIndex = 0;
					showNoticeAlert(data);
				}
			}
		});

		// The static flag is cleared before loading, so the ad dialog appears once each time
		// LoginActivity sets the flag. Only the first returned ad is shown.
		if (LoginActivity.isActive) {
			LoginActivity.isActive = false;
			commonPresenter.loadBanners(new OrderPresenter.ListCallback<AdImage>() {
				@Override
				public void onListResult(List<AdImage> list) {
					if (list != null && list.size() > 0)
						new HomeAdDialog(getBaseActivity(), list.get(0)).show();
				}
			}, "1");
		}
	}

	/**
	 * Index of the notice whose alert is showing; shared by the load callback and the recursive
	 * alert chain.
	 */
	int currentIndex = 0;

	/**
	 * Shows one notice and queues the next on click. With three notices, clicking the first opens
	 * it and shows the second, and clicking the third opens it and ends the chain.
	 */
	void showNoticeAlert(List<JsonObject> notices) {
		final JsonObject notice = notices.get(currentIndex);
		final String content = notice.get("content").getAsString();

		promptDialog.showWarnAlert2(getBaseActivity(), content, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				commonPresenter.openNotice(notice.get("id").getAsString());

				if (currentIndex == notices.size() - 1)
					return;
				currentIndex++;
				showNoticeAlert(notices);
			}

		});

	}

	void initBanner() {
		presenter.loadBanners(banner, this);
	}

	/**
	 * Rebuilds the pager adapter from the loaded menus, so it replaces the placeholder set in
	 * initData.
	 */
	void initMenu() {
		presenter.loadHomeMenus(new OrderPresenter.ListCallback<HomeMenu>() {
			@Override
			public void onListResult(List<HomeMenu> list) {
				viewpager.setAdapter(presenter.buildMenuPages(setupAddService(list)));
			}
		});
	}

	void initPromptDialog() {
		presenter.loadGiftPackets(promptDialog, giftPacketAdapter);
	}

	/**
	 * extractMenus must run before the loop below, because the id of -1 it sets is what keeps
	 * those menus out of the grid. For a menu A matching a key and a menu B with id 7, the pager
	 * gets A and the grid gets B.
	 */
	private List<HomeMenu> setupAddService(List<HomeMenu> list) {
		List<HomeMenu> listAddService = extractMenus(new String[]{"终端直供", "裸机核销"}, list);

		RecyclerView.LayoutManager layoutAddManager = new GridLayoutManager(getContext(), 3) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		ArmsUtils.configRecyclerView(addServiceRecyclerView, layoutAddManager);

		List<HomeMenu> listAdd = new ArrayList<>();
		for (HomeMenu menu : list) {
			// A menu that already arrives with id -1 is also left out of the grid.
			if (menu.id != -1)
				listAdd.add(menu);
		}
		addServiceRecyclerView.setAdapter(new HomeAddServiceItemAdapter(listAdd));

		return listAddService;
	}

	/**
	 * Matches by substring, grouped key by key in key order. It changes the passed-in menu
	 * objects, and a menu that matches both keys is added twice.
	 */
	List<HomeMenu> extractMenus(String[] keys, List<HomeMenu> list) {
		List<HomeMenu> _list = new ArrayList<>();

		for (String key : keys) {
			for (HomeMenu menu : list) {
				if (menu.appName.contains(key)) {
					// id -1 keeps this menu out of the add-service list
					menu.id = -1;
					_list.add(menu);
				}
			}
		}
		return _list;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showWarning(@NonNull String message) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void setData(@Nullable Object data) {

	}


	@Override
	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	@OnClick(R.id.iv_top_bar_msg)
	public void topBarMsg() {
		msg_point.setVisibility(View.GONE);
		Intent intent = new Intent(getActivity(), NoticeListActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.more)
	public void productMore() {
		Intent i = new Intent(getBaseActivity(), ProductActivity.class);
		startActivity(i); 
	}

	@OnClick(R.id.iv_top_bar_right)
	public void onScanCode(View view) {
		// The loading prompt stays up while the camera starts; onScanCodeResult dismisses it when
		// a result event arrives.
		promptDialog.getDefaultBuilder().withAnim(false);
		promptDialog.showLoading("启动相机...");

		startActivity(new Intent(getActivity(), CaptureSquareActivity.class));
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Subscriber(mode = ThreadMode.MAIN)
	public void onScanCodeResult(Result result) {
		promptDialog.dismissImmediately();
		// The prompt is dismissed before this check, so it closes even for ignored results. Only
		// type 0 with a non-empty message continues, and only messages starting with "http" open
		// the web page.
		if (StringUtil.isEmpty(result.msg) || result.type != 0)
			return;
		if (result.msg.startsWith("http")) {
			AgentWebActivity.startWithUrl(getBaseActivity(), result.msg);
		}
	}

	@Subscriber(mode = ThreadMode.MAIN)
	public void onHomeNoticeDetail(HomeNoticeDetail homeNoticeDetail) {
		// Any exception from openNotice is caught and dropped, so this subscriber never throws.
		try {
			commonPresenter.openNotice(homeNoticeDetail.id);
		} catch (Exception ee) {
		}
	}


	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout) {
		initBanner();
		initMenu();
		initPromptDialog();

		// Same fallback order as initData, but here the chosen name is not trimmed.
		User user = presenter.userStore.getUser();
		title.setText(user.realmGet$shopName());
		if (!StringUtil.isEmpty(user.realmGet$shopName()))
			title.setText(user.realmGet$shopName());
		else if (!StringUtil.isEmpty(user.realmGet$realname()))
			title.setText(user.realmGet$realname());
		else if (!StringUtil.isEmpty(user.realmGet$username()))
			title.setText(user.realmGet$username());

		presenter.loadUnreadNoticeCount(msg_point);

		// Notifies other EventBus subscribers of MeRefresh that a refresh happened.
		EventBus.getDefault().post(new MeRefresh());

		// Sends a plugin request with the platform name and the app's version name on every
		// refresh.
		PluginInstaller PluginInstaller = new PluginInstaller(this);
		PluginInstaller.request("android", DeviceUtils.getVersionName(), null);

		final RefreshLayout layout = refreshLayout;
		// The timer emits a single 0L after one second, and the spinner stops then, whether or not
		// the reloads have finished.
		Observable.timer(1, TimeUnit.SECONDS).subscribe(new Observer() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Object o) {
				onTick((Long) o);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			public void onTick(Long tick) {
				layout.finishRefresh();
			}
		});

	}
}
