/*
 * Supplies the home screen's data: most methods obtain the HomeApi Retrofit service from the
 * repository manager and return its Observable for the caller to subscribe to, while getMenus
 * builds a local list of five menu entries with no network call. Each network method but one wraps
 * the service Observable in Observable.just and flatMaps it through an identity function, so
 * subscribers receive exactly what the service emits, errors included. loadGiftPacketPage returns
 * the service Observable directly, with the same effect. The only state is the menus field, which
 * getMenus replaces on every call, and loadRawEntity is the one method that goes through MainApi
 * instead of HomeApi.
 */
package com.tortanor.commissionagent.model;

import com.google.gson.JsonObject;
import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.contract.home.HomeModel2;
import com.tortanor.commissionagent.model.api.HomeApi;
import com.tortanor.commissionagent.model.api.MainApi;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeSlideShow;
import com.tortanor.commissionagent.pay.bestpay.BestPayClient;
import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.PageBaseEntitys;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel implements HomeModel2 {
    /**
     * Null until getMenus first runs, then holds the list from the latest call; it is reassigned
     * rather than cleared, so a list handed out earlier keeps its contents.
     */
    List<HomeMenu> menus;

    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntitys<HomeSlideShow>> loadSlideShow(String type) {
        // The service method is called here, when loadSlideShow is invoked, and yields an
        // Observable; the identity flatMap re-emits whatever that Observable emits, including an
        // error, so the chain behaves like the service Observable itself.
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).getHomeSlideShows(type)).flatMap(new Function<Observable<BaseEntitys<HomeSlideShow>>, ObservableSource<BaseEntitys<HomeSlideShow>>>() {
            @Override
            public ObservableSource<BaseEntitys<HomeSlideShow>> apply(@NonNull Observable<BaseEntitys<HomeSlideShow>> baseEntityObservable) throws Exception {
                return baseEntityObservable;
            }
        });
    }

    @Override
    public List<HomeMenu> getMenus() {
        // Both branches use these labels in index order 0 to 4, so only the icon resource differs
        // between the two menu layouts.
        String[] names = {"开卡", "预登录卡", "宽带受理", "手机充值", "补换卡"};
        menus = new ArrayList<>();
        // Picks one of two icon sets; each branch adds exactly five entries in the same label
        // order, so a caller indexing by position gets the same menu item either way.
        if(BestPayClient.isWithinActivity()) {
            menus.add(new HomeMenu(names[0], R.drawable.ico_open_card));
            menus.add(new HomeMenu(names[1], R.drawable.ico_beforehand_login_card));
            menus.add(new HomeMenu(names[2], R.drawable.ico_broad_accept));
            menus.add(new HomeMenu(names[3], R.drawable.ico_phone_up));
            menus.add(new HomeMenu(names[4], R.drawable.ico_matched_card));
        }
        else {
            menus.add(new HomeMenu(names[0], R.drawable.ico_card));
            menus.add(new HomeMenu(names[1], R.drawable.ico_yudengluka));
            menus.add(new HomeMenu(names[2], R.drawable.ico_line));
            menus.add(new HomeMenu(names[3], R.drawable.ico_phone_money));
            menus.add(new HomeMenu(names[4], R.drawable.ico_ic_card));
        }
        return menus;
    }

    @Override
    public Observable<PageBaseEntitys<GiftPacket>> loadGiftPackets(String param) {
        // The second argument is the fixed string "100", sent alongside the caller's param;
        // loadGiftPacketsByPage passes the same value to getBroadbandPage.
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).getUserProductPage(param, "100")).flatMap(new Function<Observable<PageBaseEntitys<GiftPacket>>, ObservableSource<PageBaseEntitys<GiftPacket>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<GiftPacket>> apply(@NonNull Observable<PageBaseEntitys<GiftPacket>> pageBaseEntitysObservable) throws Exception {
                return pageBaseEntitysObservable;
            }
        });
    }

    @Override
    public Observable<PageBaseEntitys<GiftPacket>> loadGiftPacketPage(String param) {
        // Returns the service Observable without the just/flatMap wrapper; subscribers see the
        // same emissions as with the wrapped methods.
        return mRepositoryManager.obtainRetrofitService(HomeApi.class).getGiftPacketPage(param);
    }

    @Override
    public Observable<BaseEntitys<GiftPacket>> loadGiftPacket(String param) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).getProductList(param)).flatMap(new Function<Observable<BaseEntitys<GiftPacket>>, ObservableSource<BaseEntitys<GiftPacket>>>() {
            @Override
            public ObservableSource<BaseEntitys<GiftPacket>> apply(@NonNull Observable<BaseEntitys<GiftPacket>> baseEntitysObservable) throws Exception {
                return baseEntitysObservable;
            }
        });
    }

    @Override
    public Observable<PageBaseEntitys<GiftPacket>> loadGiftPacketsByPage(String param) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).getBroadbandPage(param, "100")).flatMap(new Function<Observable<PageBaseEntitys<GiftPacket>>, ObservableSource<PageBaseEntitys<GiftPacket>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<GiftPacket>> apply(@NonNull Observable<PageBaseEntitys<GiftPacket>> pageBaseEntitysObservable) throws Exception {
                return pageBaseEntitysObservable;
            }
        });
    }

    /**
     * Declared with a raw Observable, so the PageBaseEntitys<HomeMenu> element type is not visible
     * to callers, who must cast what they receive.
     */
    @Override
    public Observable loadMenuPage(String appType) {
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).getHomeMenuPage(appType)).flatMap(new Function<Observable<PageBaseEntitys<HomeMenu>>, ObservableSource<PageBaseEntitys<HomeMenu>>>() {
            @Override
            public ObservableSource<PageBaseEntitys<HomeMenu>> apply(@NonNull Observable<PageBaseEntitys<HomeMenu>> pageBaseEntitysObservable) throws Exception {
                return pageBaseEntitysObservable;
            }
        });
    }

    @Override
    public Observable loadRawResponse(String testurl) {
        // Emits the unparsed JsonObject for the given URL with no BaseEntitys envelope, again
        // under a raw Observable return type.
        return Observable.just(mRepositoryManager.obtainRetrofitService(HomeApi.class).fetchJson(testurl)).flatMap(new Function<Observable<JsonObject>, ObservableSource<JsonObject>>() {
            @Override
            public ObservableSource<JsonObject> apply(@NonNull Observable<JsonObject> mObservable) throws Exception {
                return mObservable;
            }
        });
    }

    @Override
    public Observable<BaseEntitys<JsonObject>> loadRawEntity(String url) {
        // Goes through MainApi rather than HomeApi; the payload is a generic JsonObject wrapped in
        // BaseEntitys, so the caller does its own field lookup.
        return Observable.just(mRepositoryManager.obtainRetrofitService(MainApi.class).getJsonList(url)).flatMap(new Function<Observable<BaseEntitys<JsonObject>>, ObservableSource<BaseEntitys<JsonObject>>>() {
            @Override
            public ObservableSource<BaseEntitys<JsonObject>> apply(@NonNull Observable<BaseEntitys<JsonObject>> baseEntitysObservable) throws Exception {
                return baseEntitysObservable;
            }
        });
    }
}
