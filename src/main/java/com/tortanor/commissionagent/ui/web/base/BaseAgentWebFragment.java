package com.tortanor.commissionagent.ui.web.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseFragment;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.ab;
import com.just.agentweb.an;
import com.just.agentweb.ao;
import com.just.agentweb.ap;
import com.just.agentweb.f;
import com.just.agentweb.g;
import com.just.agentweb.w;

public abstract class BaseAgentWebFragment extends BaseFragment {
    private g webSecurity;
    private ErrorPageConfig errorPageConfig;
    private an webSettingsHolder;
    private ao webCreatorHolder;

    protected AgentWeb agentWeb;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ErrorPageConfig errorPageConfig = getErrorPageConfig();
        agentWeb = AgentWeb.a(this)
                .a(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .a(getIndicatorColor(), getIndicatorHeight())
                .a(getWebView())
                .a(getWebHandler())
                .a(createWebChannel())
                .a(getWebViewClient())
                .a(getPermissionHandler())
                .a(getWebChromeClient())
                .b()
                .a(DefaultWebClient.OpenOtherPageWays.ASK)//打开第三方应用时 弹窗询问
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .a(getWebSecurity())
                .a(errorPageConfig.errorLayoutId,errorPageConfig.extraHeight)
                .a(getWebSettings())
                .a(getWebCreatorHolder())
                .a()
                .a()
                .a(getUrl());


    }
    @NonNull
    protected ErrorPageConfig getErrorPageConfig() {
        if (this.errorPageConfig == null) {
            this.errorPageConfig = new ErrorPageConfig();
        }

        return this.errorPageConfig;
    }
    @Nullable
    protected g getWebSecurity() {
        return this.webSecurity;
    }
    @Override
    public void onPause() {
        if (this.agentWeb != null) {
            this.agentWeb.b().b();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        if (this.agentWeb != null) {
            this.agentWeb.b().a();
        }

        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (this.agentWeb != null) {
            this.agentWeb.b().c();
        }

        super.onDestroy();
    }


    @Nullable
    protected w createWebChannel() {
        return f.a();
    }

    @NonNull
    protected an getWebSettings() {
        return this.webSettingsHolder = new an() {
        };
    }

    @NonNull
    protected ao getWebCreatorHolder() {
        return this.webCreatorHolder = new ao() {
        };
    }

    @NonNull
    protected abstract ViewGroup getWebParent();
    @Nullable
    protected String getUrl(){
        return "";
    }
    @Nullable
    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    @ColorInt
    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }

    @Nullable
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected ab getWebHandler() {
        return null;
    }

    @Nullable
    protected ap getPermissionHandler() {
        return null;
    }

    /**
     * WebView异常页面配置类
     */
    protected static class ErrorPageConfig {
        private int errorLayoutId;
        private int extraHeight;

        protected ErrorPageConfig() {
            this.errorLayoutId = R.layout.agentweb_error_page;
        }
    }
}
