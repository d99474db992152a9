/*
 * Shows web content in a screen started by one of two launchers: startWithUrl puts a page address
 * in the intent, and startWithHtml puts an HTML string. initData reads both extras from the
 * intent. It always passes the URL to the inherited agentWeb loader, and when HTML is present it
 * loads that string and hides the more button. The top-bar back view moves back through the web
 * content, delete closes the activity, and more does nothing. getWebParent and initStatus are
 * hooks that the BaseAgentWebActivity base class calls to get the web container and to style the
 * status bar.
 */
package com.tortanor.commissionagent.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.ui.web.base.BaseAgentWebActivity;
import com.tortanor.commissionagent.util.StringUtil;
import com.jess.arms.a.a.AppComponent;
import com.jess.arms.base.BaseActivity;

public class AgentWebActivity<T extends com.jess.arms.mvp.IPresenter> extends BaseAgentWebActivity<T> {

    /**
     * Intent extra keys; each launcher sets only one of them, so initData sees the other one as
     * null.
     */
    public static String EXTRA_URL = "html_url";
    public static String EXTRA_HTML_DATA = "htmlData";

    @BindView(R.id.iv_top_bar_left)
    TextView back;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.more)
    ImageView more;

    public static void startWithUrl(BaseActivity context, String url) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static void startWithHtml(BaseActivity context, String html) {
        Intent intent = new Intent(context, AgentWebActivity.class);
        intent.putExtra(EXTRA_HTML_DATA, html);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_web_detail;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(EXTRA_URL);
        String htmlData = getIntent().getStringExtra(EXTRA_HTML_DATA);
        // Runs on both launch paths; on the HTML path the URL extra was never set.
        agentWeb.getUrlLoader().loadUrl(url);
        // When non-empty HTML is present, loadData is issued after loadUrl, so the HTML is the
        // last content requested. The page also gets a fixed title and loses the more button.
        if (!StringUtil.isEmpty(htmlData)) {
            // The charset in the MIME type makes the string decode as UTF-8, so the Chinese text
            // in it displays correctly.
            agentWeb.getUrlLoader().loadData(htmlData, "text/html; charset=UTF-8", null);
            more.setVisibility(View.GONE);
            setTitle("详情");
        }
    }

    @OnClick(R.id.iv_top_bar_left)
    public void back() {
        // Steps back inside the web content instead of closing the screen; delete is the control
        // that finishes the activity.
        agentWeb.back();
    }

    @OnClick(R.id.delete)
    public void delete() {
        finish();
    }

    @OnClick(R.id.more)
    public void more() {
    }

    @NonNull
    @Override
    protected ViewGroup getWebParent() {
        // The layout's container view is returned as the parent that the base class asks for; the
        // cast assumes the view with id container is a ViewGroup.
        return (ViewGroup) findViewById(R.id.container);
    }

    @Override
    protected void initStatus() {
        // setStatusBarColor only exists from API 21, which is why this branch is gated by the
        // version check. Below that the translucent-status window flag is the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            //让应用的主体内容占用系统状态栏的空间，并使用深色状态栏图标
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // ORing keeps the window's existing flags and only adds translucent status.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }
}
