/*
 * Declares the home screen's requests that HomePresenter calls: the slide show, gift packets in
 * several paged and unpaged forms, the menu page and raw replies. Each returns an Observable to
 * subscribe to, except getMenus.
 */
package com.tortanor.commissionagent.contract.home;

import com.tortanor.commissionagent.contract.HomeContract;
import com.tortanor.commissionagent.model.entity.GiftPacket;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.model.entity.HomeSlideShow;

import com.jess.arms.base.BaseEntitys;
import com.jess.arms.base.PageBaseEntitys;

import com.google.gson.JsonObject;
import io.reactivex.Observable;
import java.util.List;

/** The requests of HomeModel, as HomePresenter sees it. */
public interface HomeModel2 extends HomeContract.Model {
    Observable<BaseEntitys<HomeSlideShow>> loadSlideShow(String type);
    /**
     * Returns the menus directly, so its caller gets them without subscribing.
     */
    List<HomeMenu> getMenus();
    Observable<PageBaseEntitys<GiftPacket>> loadGiftPackets(String param);
    Observable<PageBaseEntitys<GiftPacket>> loadGiftPacketPage(String param);
    Observable<BaseEntitys<GiftPacket>> loadGiftPacket(String param);
    Observable<PageBaseEntitys<GiftPacket>> loadGiftPacketsByPage(String param);
    Observable loadMenuPage(String appType);
    Observable loadRawResponse(String testurl);
    Observable<BaseEntitys<JsonObject>> loadRawEntity(String url);
}
