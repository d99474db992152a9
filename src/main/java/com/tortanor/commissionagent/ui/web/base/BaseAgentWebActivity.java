/*
 * Base activity that hosts an AgentWeb browser. Whenever a layout is set, initAgentWeb builds
 * AgentWeb from overridable hook methods and loads getUrl(). The key, pause, resume and destroy
 * callbacks then forward to it. Subclasses must supply getWebParent, and that container has to
 * exist in the layout passed to setContentView, because the build runs right after inflation.
 * Hooks that return null leave the choice to AgentWeb.
 */
package com.tortanor.commissionagent.ui.web.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortanor.commissionagent.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIController;
import com.just.agentweb.IAgentWebSettings;

public abstract class BaseAgentWebActivity<T extends IPresenter> extends BaseActivity<T> {
    /**
     * Created lazily by getWebConfig and reused afterwards.
     */
    private WebConfig webConfig;
    private MiddlewareWebChromeBase webSettingsHolder;
    private MiddlewareWebClientBase webCreatorHolder;

    protected AgentWeb agentWeb;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Both overloads build the web view right after super installs the content. Calling
     * setContentView again builds a new AgentWeb and replaces agentWeb.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initAgentWeb();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAgentWeb();
    }

    /**
     * The chain fills the parent container (-1 by -1 is match_parent both ways), and each hook
     * supplies a client, view or controller. It also intercepts unknown URLs, sets STRICT_CHECK
     * security, and takes the error page from WebConfig before go loads getUrl().
     */
    protected void initAgentWeb(){
        WebConfig webConfig = getWebConfig();
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebChromeClient(getWebChromeClient())
                .setWebViewClient(getWebViewClient())
                .setWebView(getWebView())
                .setPermissionInterceptor(getPermissionHandler())
                .setWebLayout(getWebHandler())
                .setAgentWebUIController(getWebSecurity())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(getOpenOtherPageWays())
                .useMiddlewareWebChrome(getWebSettingsHolder())
                .useMiddlewareWebClient(getWebCreatorHolder())
                .setAgentWebWebSettings(createWebChannel())
                .setMainFrameErrorView(webConfig.errorLayoutId,webConfig.indicatorHeight)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /**
     * One WebConfig per activity. errorLayoutId defaults to agentweb_error_page and
     * indicatorHeight to 0, and both feed setMainFrameErrorView.
     */
    @NonNull
    protected WebConfig getWebConfig() {
        if(this.webConfig == null) {
            this.webConfig = new WebConfig();
        }

        return this.webConfig;
    }
    public AgentWeb getAgentWeb() {
        return agentWeb;
    }

    /**
     * AgentWeb sees the key first; the activity's own handling runs only when AgentWeb does not
     * consume it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(this.agentWeb != null && this.agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * The web view pauses before super.onPause and resumes before super.onResume. The null check
     * covers the time before any setContentView.
     */
    @Override
    protected void onPause() {
        if(this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        if(this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if(this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }


    /**
     * Returns the shared AgentWebSettingsImpl instance; overriding lets a subclass supply its own
     * settings.
     */
    @Nullable
    public IAgentWebSettings createWebChannel() {
        return AgentWebSettingsImpl.getInstance();
    }

    /**
     * Returns a new, empty middleware on each call and stores it in webSettingsHolder.
     */
    @NonNull
    protected MiddlewareWebChromeBase getWebSettingsHolder() {
        return this.webSettingsHolder = new MiddlewareWebChromeBase() {
        };
    }

    @NonNull
    protected MiddlewareWebClientBase getWebCreatorHolder() {
        return this.webCreatorHolder = new MiddlewareWebClientBase() {
        };
    }

    @NonNull
    protected abstract ViewGroup getWebParent();
    @Nullable
    protected WebViewClient getWebViewClient() {
        return null;
    }
    @Nullable
    protected String getUrl(){
        return null;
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
    protected WebView getWebView() {
        return null;
    }

    @Nullable
    protected IWebLayout getWebHandler() {
        return null;
    }

    @Nullable
    protected PermissionInterceptor getPermissionHandler() {
        return null;
    }

    @Nullable
    public AgentWebUIController getWebSecurity() {
        return null;
    }
    @Nullable
    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays(){
        return null;
    }

    /**
     * Error-page settings read by initAgentWeb. The protected constructor limits creation to this
     * package and subclasses.
     */
    public static class WebConfig {
        public int errorLayoutId;
        public int indicatorHeight;

        protected WebConfig() {
            this.errorLayoutId = R.layout.agentweb_error_page;
        }
    }
}
