/*
 * Shows a searchable list of schools. The activity gets its presenter through injection, attaches
 * an adapter that starts empty to the list, and passes that adapter to the presenter's list
 * binding. Each tap on search trims the typed keyword and shows a toast if nothing is left.
 * Otherwise it asks the presenter to load matching schools and replaces the adapter's data with
 * the list the callback delivers. Loading is shown and hidden through the prompt dialog field.
 */
package com.tortanor.commissionagent.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.di.component.DaggerAppComponent;
import com.tortanor.commissionagent.di.module.PresenterModule;
import com.tortanor.commissionagent.mvp.contract.CommonView;
import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.ui.adapter.SelectGzSchoolAdapter;
import com.tortanor.commissionagent.ui.fragment.ApplyCardFragment;
import com.tortanor.commissionagent.ui.widget.popwindow.PromptDialog;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.a.a.AppComponent;

import java.util.ArrayList;

public class SelectGuizhouSchoolActivity extends BaseActivity<CommonPresenter> implements CommonView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    /**
     * Starts with an empty list so the RecyclerView has an adapter before any search runs; each
     * search result replaces its data in full.
     */
    SelectGzSchoolAdapter adapter = new SelectGzSchoolAdapter(new ArrayList<>());

    PromptDialog promptDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the injection graph with a PresenterModule tied to this activity as the view,
        // which is how mPresenter is set before initData uses it.
        DaggerAppComponent
                .builder()
                .initialize(appComponent)
                .presenterModule(new PresenterModule(this))
                .build()
                .injectSelectGuizhouSchoolActivity(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The returned layout must contain the recyclerView, searchEdit and search ids, because
        // the view binding requires all three.
        return R.layout.activity_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Keeps the keyboard hidden when the screen opens, even though the screen has a text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        setTitle("\u9009\u62e9\u5b66\u6821");
        // Passes null for the refresh layout because this screen has no pull-to-refresh; only the
        // adapter and the dialog are linked to the presenter.
        mPresenter.bindList(adapter,null,promptDialog);

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void closeActivity() {
        finish();
    }
    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        promptDialog.dismissImmediately();
    }


    @OnClick(R.id.search)
    public void search(View view) {
        String keyword = searchEdit.getText().toString().trim();
        // Input made only of spaces is empty after trim, so it shows the prompt toast and sends no
        // request.
        if (StringUtil.isEmpty(keyword)) {
            showToast("\u8bf7\u8f93\u5165\u5173\u952e\u5b57");
            return;
        }
        // Results are not appended: each search overwrites the adapter's contents with the raw
        // ArrayList the callback receives.
        mPresenter.loadSchoolResume(new ApplyCardFragment.ArrayListCallback() {
            @Override
            public void onLoaded(ArrayList datas) {
                adapter.setData(datas);
            }
        }, keyword);
    }

}
