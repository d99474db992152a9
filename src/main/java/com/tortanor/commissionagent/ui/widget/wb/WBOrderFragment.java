/*
 * A fragment on the framework's BaseFragment whose four hooks, for component setup, view creation,
 * data delivery and initialization, all have empty bodies; initView returns null rather than a
 * layout, so the fragment builds no view and loads no data of its own.
 */
package com.tortanor.commissionagent.ui.widget.wb;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.a.a.AppComponent;

public class WBOrderFragment extends BaseFragment {


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return null;
    }

    @Override
    public void setData(@Nullable Object o) {

    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

}
