/*
 * setTabItems builds the whole bar. It removes pages restored into the container, creates one
 * icon-and-text tab per item, and selects the default position, clamped to the last tab.
 * setCurrentPage recolours every tab on each call. It runs a fragment transaction only when the
 * position changes, adding a page the first time it is selected and hiding the others.
 */
package com.tortanor.commissionagent.ui.widget.tabview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page area over a bottom bar of tabs. Each tab shows its TabItem2's icon and text, and
 * selecting it shows its fragment through the FragmentManager given to setTabItems (the others
 * stay added, hidden). A click first asks the OnTabChildClickListener, which may keep the current
 * tab by returning true. Set the colours, height, gravity and default position before
 * setTabItems.
 */
public class TabView extends LinearLayout {

    /**
     * icon and text are the clicked tab's own views, so a listener can restyle them.
     */
    public interface OnTabChildClickListener {
        /**
         * @return true to consume the click, so the tab does not change
         */
        boolean onTabChildClick(int position, ImageView icon, TextView text);
    }

    /**
     * The bar: child i is the tab of item i.
     */
    public LinearLayout tabContainer;

    /**
     * Carries android.R.id.tabcontent, which is both the transaction container and the way
     * restored pages are recognised.
     */
    private final FrameLayout pageContainer;
    /**
     * Same order as the children of tabContainer.
     */
    private final List<TabItem2> items = new ArrayList<>();
    /**
     * Stays null until setTabItems. Before then, items is empty, so setCurrentPage returns early.
     */
    private FragmentManager fragmentManager;
    private OnTabChildClickListener listener;
    private int selectedColor = Color.BLUE;
    private int unSelectedColor = Color.GRAY;
    private int tabViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int tabGravity = Gravity.CENTER;
    /**
     * -1 means no page is shown, so the first setCurrentPage always runs a transaction.
     */
    private int currentPosition = -1;
    /**
     * Defaults to 0. setTabItems clamps it to the last tab.
     */
    private int defaultPosition;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pageContainer = new FrameLayout(context);
        pageContainer.setId(android.R.id.tabcontent);
        // Height 0 with weight 1 lets the page take all the height the bar leaves.
        addView(pageContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabContainer = new LinearLayout(context);
        // tabViewHeight is still WRAP_CONTENT here. setTabViewHeight changes it later.
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabViewHeight));
    }

    public void setTextViewSelectedColor(int color) {
        selectedColor = color;
    }

    public void setTextViewUnSelectedColor(int color) {
        unSelectedColor = color;
    }

    public void setTabViewBackgroundColor(int color) {
        tabContainer.setBackgroundColor(color);
    }

    public void setTabViewHeight(int height) {
        tabViewHeight = height;
        // Layout params exist because the constructor added the bar.
        tabContainer.getLayoutParams().height = height;
        tabContainer.requestLayout();
    }

    /**
     * Gravity of the icon and text inside each tab.
     */
    public void setTabViewGravity(int gravity) {
        // Read only while setTabItems builds tabs, so existing tabs keep their gravity. The
        // colours, by contrast, are read on every setCurrentPage.
        tabGravity = gravity;
    }

    public void setTabViewDefaultPosition(int position) {
        defaultPosition = position;
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    public void setTabItems(List<TabItem2> tabItems, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        // Pages restored into the container after a recreation give way to the new items.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Without this removal, a page restored after recreation would sit under the new
            // fragment in the same container.
            if (fragment.getId() == pageContainer.getId()) restored.remove(fragment);
        }
        // Runs at once, so the removals finish before setCurrentPage adds the new pages.
        restored.commitNowAllowingStateLoss();
        items.clear();
        items.addAll(tabItems);
        tabContainer.removeAllViews();
        // Forces the transaction in the coming setCurrentPage, even at the same position as
        // before.
        currentPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(tabGravity | Gravity.CENTER_HORIZONTAL);
            final ImageView icon = new ImageView(getContext());
            // A 24 dp square icon.
            int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            final TextView text = new TextView(getContext());
            text.setText(items.get(i).text);
            text.setTextSize(11);
            tab.addView(text);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && listener.onTabChildClick(position, icon, text)) return;
                    setCurrentPage(position);
                }
            });
            // Zero width with weight 1 splits the bar evenly between tabs.
            tabContainer.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // For example, default 5 with three items selects 2. A negative default selects nothing,
        // because setCurrentPage ignores it.
        if (!items.isEmpty()) setCurrentPage(Math.min(defaultPosition, items.size() - 1));
    }

    /**
     * Selects a tab without asking the listener.
     */
    public void setCurrentPage(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= items.size()) return;
        for (int i = 0; i < items.size(); i++) {
            ViewGroup tab = (ViewGroup) tabContainer.getChildAt(i);
            TabItem2 item = items.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == position ? item.selectedIcon : item.normalIcon);
            ((TextView) tab.getChildAt(1)).setTextColor(i == position ? selectedColor : unSelectedColor);
        }
        // Reselecting the shown tab only refreshes the colours and icons.
        if (position == currentPosition) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < items.size(); i++) {
            Fragment fragment = items.get(i).fragment;
            if (i == position) {
                if (fragment.isAdded()) transaction.show(fragment);
                else transaction.add(pageContainer.getId(), fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Runs synchronously, and also after the activity state has been saved.
        transaction.commitNowAllowingStateLoss();
        currentPosition = position;
    }
}
