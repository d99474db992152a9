/*
 * Shows one page of a shared HomeMenu list in a grid: each instance receives the whole list plus a
 * page index and page size, and turns its page-local positions into list indexes by adding
 * pageIndex * pageSize. getItemCount, getItemId, getItem and onBindViewHolder all use that offset,
 * so several instances can show the pages of one list.
 */
package com.tortanor.commissionagent.ui.adapter;

import android.view.View;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.model.entity.HomeMenu;
import com.tortanor.commissionagent.ui.holder.HomeGridMenuHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 *
 *     首页菜单的适配器
 */
public class HomeGridMenuAdapter extends DefaultAdapter<HomeMenu> {

    /**
     * Zero-based page this adapter shows; multiplied by pageSize it gives the slice's first index.
     */
    private int pageIndex = 0;
    /**
     * Largest number of menus one page shows.
     */
    private int pageSize = 0;

    public HomeGridMenuAdapter(List<HomeMenu> infos, int pageIndex, int pageSize) {
        super(infos);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public BaseHolder<HomeMenu> getHolder(View v, int viewType) {
        return new HomeGridMenuHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ui_homepage_menue_item;
    }


    /***
     * 显示的数量
     * @return
     */
    @Override
    public int getItemCount() {
        // Full pages show pageSize, and the last page shows the remainder: with 10 menus and
        // pageSize 8, page 0 shows 8 and page 1 shows 10 - 8 = 2. With exactly 16 menus, page 1
        // gives 16 - 8 = 8.
        return mInfos.size() > (pageIndex + 1) * pageSize ? pageSize : (mInfos.size() - pageIndex * pageSize);
    }

    /***
     * 获取index
     * @param position
     * @return
     */
    @Override
    public long getItemId(int position) {
        // Page 1 with pageSize 8 turns position 0 into id 8, the menu's index in the full list.
        return position + pageIndex * pageSize;
    }

    /**
     * 获取HomeMenu对象
     * @param position
     * @return
     */
    public HomeMenu getMenu(int position) {
        return mInfos.get(position + pageIndex * pageSize);
    }

    @Override
    public HomeMenu getItem(int position) {
        return getMenu(position);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // Overridden so the holder gets the menu from this page's slice; the position passed on
        // stays page-local.
        holder.setData(getMenu(position), position);
    }
}
