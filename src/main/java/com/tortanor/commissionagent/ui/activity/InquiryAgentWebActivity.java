/*
 * A WeiAgentWebActivity variant for an inquiry identified by the "id" extra. The delete button and
 * the system back key both send that id to the presenter and run closeActivity only when the
 * result callback fires. The top-bar back button does nothing.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.base.BaseActivity;

public class InquiryAgentWebActivity extends WeiAgentWebActivity {
    public static void start(BaseActivity baseActivity, String url, String id) {
        Intent intent = new Intent(baseActivity, InquiryAgentWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("isClose", true);
        intent.putExtra("id", id);
        baseActivity.startActivity(intent);
    }

    @Override
    public void showLoading() {
        promptDialog.showLoading(getString(R.string.loading));
    }

    @Override
    public void showWarning(@NonNull String message) {
        promptDialog.showWarnAlert(getActivity(), message);
    }

    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void back() {
    }

    @Override
    @OnClick(R.id.delete)
    public void delete() {
        deleteInquiry();
    }

    /**
     * super.onBackPressed is not called, so pressing back never finishes the activity by itself;
     * it only starts deleteInquiry.
     */
    @Override
    public void onBackPressed() {
        deleteInquiry();
    }

    void deleteInquiry() {
        // The id comes from the launching intent, which start fills from its id argument.
        mPresenter.getTradeDetails(getIntent().getStringExtra("id"), new OrderPresenter.ResultCallback() {
            @Override
            public void onResult(Object o) {
                closeActivity();
            }
        });
    }
}
