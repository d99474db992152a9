/*
 * Loads HTML text taken from the saved instance state into an agent web view placed in the
 * layout's container, two seconds after setup.
 */
package com.tortanor.commissionagent.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.web.base.BaseAgentWebFragment;
import com.jess.arms.a.a.AppComponent;

public class BusinessDetailFragment extends BaseAgentWebFragment {

    /**
     * Bundle key under which initData looks up the HTML text.
     */
    public static String HTML_DATA_KEY = "html_data";

    @NonNull
    @Override
    protected ViewGroup getWebParent() {
        // Relies on getView, so it only works once the layout from initView has been created.
        return (ViewGroup) getView().findViewById(R.id.container);
    }

    String htmlData;


    @Nullable
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_appy_card_detail, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        if (null != savedInstanceState)
            htmlData = savedInstanceState.getString(HTML_DATA_KEY);

        // Nothing is scheduled when the web view is missing or there is no HTML, which includes
        // every call made without saved state.
        if (agentWeb == null || null == htmlData || "".equals(htmlData)) {
            return;
        }

        // The load is posted to a Handler with a 2000 ms delay; any exception it throws is
        // printed, and the page stays empty.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    agentWeb.getUrlLoader().loadData(htmlData, "text/html; charset=UTF-8", null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


}
