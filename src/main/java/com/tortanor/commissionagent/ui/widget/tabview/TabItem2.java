package com.tortanor.commissionagent.ui.widget.tabview;

import android.support.v4.app.Fragment;

/**
 * One tab of a TabView: its icons when selected and not, its text and the fragment it shows.
 */
public class TabItem2 {
    final int selectedIcon;
    final int normalIcon;
    final String text;
    final Fragment fragment;

    public TabItem2(int selectedIcon, int normalIcon, String text, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.text = text;
        this.fragment = fragment;
    }
}
