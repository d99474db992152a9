/*
 * Loads the home screen's content from the model and writes it straight into the widgets, adapters
 * and callbacks passed in: banner slides, paged menu grids, gift packet lists, number portability
 * products, the unread notice count and the index notice. Every request reads the token of the
 * user held in userStore at call time, and two of them add it to the url only when it is not
 * empty. Handlers treat status 1 as success and otherwise return silently or toast the server
 * message; requests made with subscribeWithLoading hide the loading indicator in both handlers.
 * Menus whose appName contains the marker text start fetchSsoUrl, which later fills in their url
 * in place.
 */
package com.tortanor.commissionagent.presenter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.contract.home.HomeView;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeSlideShow;
import com.tortanor.commissionagent.model.entity.User;
import com.tortanor.commissionagent.ui.adapter.HomeGiftPacketItemAdapter;
import com.tortanor.commissionagent.ui.adapter.HomeGridMenuAdapter;
import com.tortanor.commissionagent.ui.adapter.NumPortabilityItemAdapter;
import com.tortanor.commissionagent.ui.adapter.ViewPagerAdapter;
import com.tortanor.commissionagent.ui.activity.ApplyCardActivity;
import com.tortanor.commissionagent.ui.activity.WeiAgentWebActivity;
import com.tortanor.commissionagent.ui.fragment.HomeFragment;
import com.tortanor.commissionagent.ui.fragment.HomeFragment2;
import com.tortanor.commissionagent.ui.holder.HomeTeleServiceItemHolder;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HomePresenter extends BasePresenter<HomeModel2, HomeView, PromptDialog> {
    /**
     * Passed to every ErrorHandleSubscriber in this class; no code here assigns it.
     */
    RxErrorHandler errorHandler;
    /**
     * Set by the caller and handed to each banner before its images; it is read only when a banner
     * reply arrives, so it must be in place by then.
     */
    public ImageLoader imageLoader;

    /**
     * Each request reads the current user from here when it is made, not when the presenter is
     * built, so a later login is picked up.
     */
    public UserRepository userStore = new UserRepository();



    public HomePresenter(HomeModel2 model, HomeView rootView) {
        super(model, rootView);
        // Built once from the view's activity; methods without a dialog parameter report errors on
        // it.
        promptDialog = new PromptDialog(rootView.getBaseActivity());
    }


    /**
     * Does nothing when no user is stored: no request is made and the banner is left untouched.
     */
    public void loadBanners(Banner banner ,HomeFragment fragment){
        User user = userStore.getUser();
        if( user==null){
            Log.v("loadBanners","not login");
            return;
        }

        AppUtils.subscribeNoLoading(((HomeModel2)model).loadSlideShow(user.realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntitys<HomeSlideShow>)o);
            }

            public void handleResponse( BaseEntitys<HomeSlideShow> entitys) {
                if( entitys.status!=1){
                    return ;
                }
                // Two parallel lists keep slides with an empty imager out of the banner while
                // keeping positions aligned: slides A (no image), B, C give images [B, C], and a
                // click on position 0 resolves to B, not A.
                List<String>  imageUrls = new ArrayList<>();
                List<HomeSlideShow> shownSlides = new ArrayList<>();
                for( HomeSlideShow item :entitys.data ){
                    if( StringUtil.isEmpty( item.imager)==false)
                    { imageUrls.add(item.imager); shownSlides.add(item); }
                }
                banner.setImageLoader(imageLoader);
                banner.setImages(imageUrls);
                // Here the banner starts before its click listener is set; loadBannersForFragment
                // sets the listener first.
                banner.start();
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        HomeSlideShow item = shownSlides.get(position);
                        if( StringUtil.isEmpty(item.itemName)){
                            return ;
                        }
                        // An itemName other than notice, link or product falls through the switch
                        // and the click does nothing.
                        switch (item.itemName){
                            case  "notice" :
                                // The notice is opened through the fragment's commonPresenter, so
                                // the fragment passed in must have it set by the time a slide is
                                // clicked.
                                fragment.commonPresenter.openNotice(item.itemId);
                                break;
                            case  "link" :
                                // Opens the slide's url in the web activity with an empty title;
                                // unlike loadBannersForFragment, the url is not checked first.
                                WeiAgentWebActivity.startWithTitle(rootView.getBaseActivity(),item.url,"");
                                break;
                            case  "product" :
                                Intent intent = new Intent( rootView.getBaseActivity(), ApplyCardActivity.class);
                                // The product id travels to ApplyCardActivity under the product_id
                                // extra key.
                                intent.putExtra( "product_id",item.itemId);
                                rootView.getBaseActivity().startActivity(intent);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * Same request and slide filtering as loadBanners, for HomeFragment2; link slides are routed
     * by their url, and the banner starts only after its images and listener are in place.
     */
    public void loadBannersForFragment(Banner banner ,HomeFragment2 fragment){
        User user = userStore.getUser();
        if( user==null){
            Log.v("loadBanners","not login");
            return;
        }

        AppUtils.subscribeNoLoading(((HomeModel2)model).loadSlideShow(user.realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntitys<HomeSlideShow>)o);
            }

            public void handleResponse( BaseEntitys<HomeSlideShow> entitys) {
                if( entitys.status!=1){
                    return ;
                }
                List<String>  imageUrls = new ArrayList<>();
                List<HomeSlideShow> shownSlides = new ArrayList<>();
                for( HomeSlideShow item :entitys.data ){
                    if( StringUtil.isEmpty( item.imager)==false)
                    { imageUrls.add(item.imager); shownSlides.add(item); }
                }
                banner.setImageLoader(imageLoader);
                banner.setImages(imageUrls);
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        HomeSlideShow item = shownSlides.get(position);
                        if( StringUtil.isEmpty(item.itemName)){
                            return ;
                        }
                        switch (item.itemName){
                            case  "notice" :
                                fragment.commonPresenter.openNotice(item.itemId);
                                break;
                            case  "link" :
                                // A null url is ignored. A url containing "http" opens in the web
                                // activity, and anything else goes to
                                // HomeTeleServiceItemHolder.openByMenuType with the slide's appName.
                                if( item.url !=null ){
                                if( item.url.contains("http") ){
                                    WeiAgentWebActivity.startWithTitle(rootView.getBaseActivity(),item.url,"");
                                }else{
                                    HomeTeleServiceItemHolder.openByMenuType(item.url,rootView.getBaseActivity(),item.appName);
                                }
                                }

                                break;
                            case  "product" :
                                Intent intent = new Intent( rootView.getBaseActivity(), ApplyCardActivity.class);
                                intent.putExtra( "product_id",item.itemId);
                                rootView.getBaseActivity().startActivity(intent);
                                break;
                        }
                    }
                });
                banner.start();
            }
        });
    }


    /**
     * Builds one grid page per group of eight menus, with the model's fixed menus first and the
     * passed items after them. The list returned by getMenus is appended to with addAll, and the
     * lock on the presenter keeps concurrent builds from modifying it at the same time.
     */
    public ViewPagerAdapter buildMenuPages(List<HomeMenu> items){
            synchronized (this){
                List<HomeMenu> staticItems = ((HomeModel2)model).getMenus();
                if( items !=null){
                    for (HomeMenu menu: items) {
                        // Each passed menu whose appName contains the marker text gets an sso url
                        // request; the reply sets menu.url later, on the same object the grid
                        // shows.
                        if( menu.appName.contains("终端直供") ){
                            fetchSsoUrl(menu);
                        }
                    }
                    // A null items list skips both the sso requests and the append, so only the
                    // model's menus are paged.
                    staticItems.addAll(items);
                }
                int count = staticItems.size();
                // Rounds up so a partial last page still gets a view: 17 menus give ceil(17 / 8) =
                // 3 pages holding 8, 8 and 1, and 0 menus give 0 pages and an empty pager.
                int recycleViewNum = (int)Math.ceil(count*1.0/8);
                List<View> views =new ArrayList<>();
                for (int i=0;i<recycleViewNum;i++){
                    RecyclerView view =(RecyclerView)View.inflate(rootView.getBaseActivity(),R.layout.ui_homepage_menue_recycleview,null);
                    // Every page adapter gets the full list plus its page index i and page size 8,
                    // which has to match the divisor above for the pages to line up.
                    HomeGridMenuAdapter adapter = new HomeGridMenuAdapter(staticItems,i,8);
                    view.setAdapter(adapter);
                    // Four columns per page; vertical scrolling is turned off so each page stays a
                    // fixed grid and does not scroll.
                    ArmsUtils.configRecyclerView(view, new GridLayoutManager( rootView.getBaseActivity(),4){
                        @Override
                        public boolean canScrollVertically() {
                            // 禁止滑动
                            return false;
                        }
                    });
                    views.add(view);
                }
                ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(views);
                return  pagerAdapter;
            }
    }

    /**
     * Fetches a single url string for one menu and stores it in menu.url. It uses
     * subscribeWithLoading, so each marked menu shows the loading indicator while its request
     * runs.
     */
    private void fetchSsoUrl(HomeMenu menu) {
        String url = "https://openapi.backend.example/base-service/app/ssoUrl?token="+userStore.getUser().realmGet$token()+"&platform=0";
        AppUtils.subscribeWithLoading(model.loadRawResponse(url),rootView,new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((JsonObject)o);
            }
            public void handleResponse(JsonObject res){
                rootView.hideLoading();
                // A status other than 1 leaves menu.url as it was, so the menu keeps its previous
                // link.
                if( res.get("status").getAsInt()!=1){
                    return;
                }
                // The menu object is changed in place and nothing is refreshed here, so a view
                // showing the menu sees the new url only when it next reads it.
                menu.url = res.get("data").getAsString();
            }
            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getBaseActivity(),t,promptDialog);
            }
        });
    }

    /**
     * Fills the gift packet adapter from loadGiftPackets; a non-1 status changes nothing and shows
     * nothing, and errors go to the dialog passed in rather than promptDialog.
     */
    public void loadGiftPackets(PromptDialog dialog ,HomeGiftPacketItemAdapter adapter ){

        AppUtils.subscribeNoLoading(((HomeModel2)model).loadGiftPackets(userStore.getUser().realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( PageBaseEntitys<GiftPacket> entitys) {
                if( entitys.status!=1){
                    return ;
                }
                adapter.setData(entitys.dataList);
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(),t,dialog);
            }
        });
    }

    /**
     * Like loadGiftPackets but also ends the pull-to-refresh. finishRefresh is called only on
     * status 1, so on a failed status or an error the refresh layout is not finished by this
     * method.
     */
    public void refreshGiftPackets(PromptDialog dialog ,HomeGiftPacketItemAdapter adapter, SmartRefreshLayout refreshLayout ){

        AppUtils.subscribeNoLoading(((HomeModel2)model).loadGiftPackets(userStore.getUser().realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( PageBaseEntitys<GiftPacket> entitys) {
                if( entitys.status!=1){
                    return ;
                }
                adapter.setData(entitys.dataList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(),t,dialog);
            }
        });
    }

    /**
     * Asks for up to 1000 rows in one request, so all products arrive as a single page; the reply
     * is read as PageBaseEntitys of GiftPacket through loadGiftPacketPage. A failed status toasts
     * the server message and leaves the refresh running.
     */
    public void loadPortabilityProducts(PromptDialog dialog ,NumPortabilityItemAdapter adapter ,SmartRefreshLayout refreshLayout){
        String url = "https://openapi.backend.example/telecom-service/product/getNumPortabilityProduct?token="+userStore.getUser().realmGet$token()+"&rows=1000"+"&platform=1";
        AppUtils.subscribeNoLoading(model.loadGiftPacketPage(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( PageBaseEntitys<GiftPacket> entitys) {
                if( entitys.status!=1){
                    rootView.getBaseActivity().showToast(entitys.message);
                    return ;
                }
                adapter.setData(entitys.dataList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(),t,dialog);
            }
        });
    }

    /**
     * Same as loadPortabilityProducts against the ByPage endpoint, filling any DefaultAdapter
     * rather than a specific item adapter.
     */
    public void loadPortabilityProductsByPage(PromptDialog dialog , DefaultAdapter adapter ,SmartRefreshLayout refreshLayout){
        String url = "https://openapi.backend.example/telecom-service/product/getNumPortabilityProductByPage?token="+userStore.getUser().realmGet$token()+"&rows=1000"+"&platform=1";
        AppUtils.subscribeNoLoading(model.loadGiftPacketPage(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( PageBaseEntitys<GiftPacket> entitys) {
                if( entitys.status!=1){
                    rootView.getBaseActivity().showToast(entitys.message);
                    return ;
                }
                adapter.setData(entitys.dataList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(),t,dialog);
            }
        });
    }

    /**
     * Unlike the other list loads, a non-1 status still answers the callback, with an empty list,
     * so the caller always hears back on a reply; on a request error the callback is not called.
     */
    public void loadGiftPacketList(OrderPresenter.ListCallback<GiftPacket> callback){
        AppUtils.subscribeWithLoading(((HomeModel2)model).loadGiftPacket(userStore.getUser().realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( BaseEntitys<GiftPacket> entitys) {
                rootView.hideLoading();
                if( entitys.status!=1){
                    callback.onListResult(new ArrayList<>());
                    return ;
                }
                callback.onListResult(entitys.data);
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getBaseActivity(),t,promptDialog);
            }
        });
    }


    /**
     * Same handling as refreshGiftPackets, but the data comes from loadGiftPacketsByPage.
     */
    public void reloadGiftPackets(PromptDialog dialog ,HomeGiftPacketItemAdapter adapter, SmartRefreshLayout refreshLayout ){

        AppUtils.subscribeNoLoading(((HomeModel2)model).loadGiftPacketsByPage(userStore.getUser().realmGet$token()), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<GiftPacket> )o);
            }

            public void handleResponse( PageBaseEntitys<GiftPacket> entitys) {
                if( entitys.status!=1){
                    return ;
                }
                adapter.setData(entitys.dataList);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(),t,dialog);
            }
        });
    }

    /**
     * Passes the menu page's dataList straight to the untyped callback, with no null check here,
     * unlike loadMenusByType; a non-1 status ends silently without calling it.
     */
    public void loadHomeMenus(OrderPresenter.ListCallback callback){
        String url = "https://openapi.backend.example/base-service/systemApp/selectBySystemList?token="+userStore.getUser().realmGet$token();
        AppUtils.subscribeNoLoading(model.loadMenuPage(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<HomeMenu>) o);
            }

            public void handleResponse( PageBaseEntitys<HomeMenu> entitys) {
                if (entitys.status != 1) {
                    return;
                }
                  List<HomeMenu> items = entitys.dataList;
                  callback.onListResult(items);
                }

            @Override
            public void onError(Throwable t) {
                // promptDialog is dismissed before handleError reports the error on the same
                // dialog.
                promptDialog.dismissImmediately();
                AppUtils.handleError(rootView.getBaseActivity(), t, promptDialog);
            }
        });
    }

    /**
     * rows and type always go in the query, and the token is added only when it is not empty: rows
     * 8, type 2 and token abc give selectBySystemList?rows=8&type=2&token=abc.
     */
    public void loadMenusByType(OrderPresenter.ListCallback<HomeMenu> callback,int type,int rows){
        String token = userStore.getUser().realmGet$token();
        String url = "https://openapi.backend.example/base-service/systemApp/selectBySystemList?rows="+rows+"&type="+type;
        if(  StringUtil.isEmpty(token)==false ){
            url +="&token="+token;
        }
        AppUtils.subscribeWithLoading(model.loadMenuPage(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((PageBaseEntitys<HomeMenu>) o);
            }

            public void handleResponse( PageBaseEntitys<HomeMenu> entitys) {
                rootView.hideLoading();
                if (entitys.status != 1) {
                    return;
                }
                // A missing dataList becomes an empty list, so the callback and the loop below
                // never see null.
                List<HomeMenu> items = entitys.dataList==null?new ArrayList<>() :entitys.dataList;
                callback.onListResult(items);
                // The sso requests start after the callback, so the callback receives these menus
                // before their urls are filled in; the urls arrive later on the same objects.
                for (HomeMenu menu: items) {
                    if( menu.appName.contains("终端直供") ){
                        fetchSsoUrl(menu);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getBaseActivity(), t, promptDialog);
            }
        });
    }

    /**
     * Shows the unread notice count for the stored user, sent with both its token and its user id.
     * A failed status toasts the server message and leaves the view unchanged.
     */
    public void loadUnreadNoticeCount(TextView view){
        User user = userStore.getUser();
        String url ="https://openapi.backend.example/base-service/notice/getUnreadCount?token="+user.realmGet$token()+"&userId="+user.realmGet$id();
        AppUtils.subscribeNoLoading(model.loadRawResponse(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((JsonObject) o);
            }

            public void handleResponse( JsonObject res) {
                if( res.get("status").getAsInt()!=1){
                    rootView.getBaseActivity().showToast(res.get("message").getAsString());
                    return;
                }
                // The count is shown as text first, and a count of 0 or below then hides the view.
                // Visibility is only ever set to GONE here, so a view hidden by an earlier zero
                // stays hidden when a later count is positive.
                view.setText(res.get("data").getAsString());
                if( res.get("data").getAsInt()<=0){
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable t) {
                AppUtils.handleError(rootView.getBaseActivity(), t, promptDialog);
            }
        });
    }

    //首页公告
    public void loadIndexNotice(OrderPresenter.ListCallback<JsonObject> callback){
        // The token goes in as the only query parameter, hence the leading ?; an empty token
        // leaves the bare url with no query. A failed status toasts the message and the callback
        // is not called.
        String token = userStore.getUser().realmGet$token();
        String url = "https://openapi.backend.example/base-service/notice/getIndexNotice";
        if(  StringUtil.isEmpty(token)==false ){
            url +="?token="+token;
        }
        AppUtils.subscribeWithLoading(model.loadRawEntity(url), rootView, new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object o) {
                handleResponse((BaseEntitys<JsonObject>) o);
            }

            public void handleResponse( BaseEntitys<JsonObject> entity) {
                rootView.hideLoading();
                if( entity.status!=1){
                    rootView.getBaseActivity().showToast(entity.message);
                    return ;
                }
                // The JsonObject list is passed on as received, and each object's fields are left
                // for the caller to read.
                callback.onListResult(entity.data);
            }

            @Override
            public void onError(Throwable t) {
                rootView.hideLoading();
                AppUtils.handleError(rootView.getBaseActivity(), t, promptDialog);
            }
        });
    }
}
