// Stand-in for AgentWeb 4 (com.just.agentweb): puts a WebView with a progress line into the given parent, wires the caller's clients, JavaScript objects and error page, and loads pages.
package com.just.agentweb;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

public class AgentWeb {
    public enum SecurityType {
        STRICT_CHECK
    }

    final Activity activity;
    private final CommonBuilder builder;
    private WebView webView;
    private FrameLayout frame;
    private ProgressBar indicator;
    private View errorView;
    private boolean ready;

    private AgentWeb(CommonBuilder builder) {
        this.builder = builder;
        this.activity = builder.activity;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    void ready() {
        if (ready) {
            return;
        }
        ready = true;
        webView = builder.webView != null ? builder.webView : new AgentWebView(activity);
        (builder.settings != null ? builder.settings : AgentWebSettingsImpl.getInstance()).toSetting(webView);

        DefaultWebClient defaultClient = new DefaultWebClient(this, builder.interceptUnknownUrl, builder.openOtherPageWays);
        defaultClient.setDelegate(builder.webViewClient != null ? builder.webViewClient : new WebViewClient());
        WebViewClient client = defaultClient;
        if (builder.middlewareClient != null) {
            builder.middlewareClient.setDelegate(client);
            client = builder.middlewareClient;
        }
        webView.setWebViewClient(client);

        MiddlewareWebChromeBase progress = new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        };
        progress.setDelegate(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());
        WebChromeClient chrome = progress;
        if (builder.middlewareChrome != null) {
            builder.middlewareChrome.setDelegate(chrome);
            chrome = builder.middlewareChrome;
        }
        webView.setWebChromeClient(chrome);

        for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }

        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        if (builder.indicatorColor != -1) {
            indicator.getProgressDrawable().setTint(builder.indicatorColor);
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int height = builder.indicatorHeight > 0 ? builder.indicatorHeight : 3;
        indicator.setVisibility(View.GONE);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, (int) (height * density)));
        builder.parent.addView(frame, builder.layoutParams);
    }

    void showErrorPage() {
        if (builder.errorLayout == 0 || errorView != null) {
            return;
        }
        errorView = LayoutInflater.from(activity).inflate(builder.errorLayout, frame, false);
        View reload = builder.errorClickViewId > 0 ? errorView.findViewById(builder.errorClickViewId) : null;
        (reload != null ? reload : errorView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame.removeView(errorView);
                errorView = null;
                webView.reload();
            }
        });
        frame.addView(errorView);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (frame.getParent() != null) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                // like WebView itself, an empty url loads nothing
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }

            @Override
            public void reload() {
                webView.reload();
            }

            @Override
            public void loadData(String data, String mimeType, String encoding) {
                webView.loadData(data, mimeType, encoding);
            }
        };
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return new JsAccessEntrace() {
            @Override
            public void callJs(String js) {
                webView.evaluateJavascript(js, null);
            }
        };
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A color of -1 keeps the default; the height is in dp, -1 for the default. */
        public CommonBuilder useDefaultIndicator(int color, int height) {
            builder.indicatorColor = color;
            builder.indicatorHeight = height;
            return builder;
        }
    }

    public static final class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor = -1;
        private int indicatorHeight = -1;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IAgentWebSettings settings;
        private MiddlewareWebClientBase middlewareClient;
        private MiddlewareWebChromeBase middlewareChrome;
        private boolean interceptUnknownUrl;
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays;
        private int errorLayout;
        private int errorClickViewId = -1;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /**
         * The interceptor is ignored in this stub, so it is never asked about anything, unlike
         * AgentWeb, which asks it before a page is granted a device permission such as the camera
         * or location.
         */
        public CommonBuilder setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
            return this;
        }

        /**
         * The layout is ignored in this stub, which always puts the WebView in a plain
         * FrameLayout, unlike AgentWeb, which places the WebView inside the given IWebLayout.
         */
        public CommonBuilder setWebLayout(IWebLayout webLayout) {
            return this;
        }

        /**
         * The controller is ignored in this stub, unlike AgentWeb, which routes a page's dialogs
         * and prompts through it.
         */
        public CommonBuilder setAgentWebUIController(AgentWebUIController controller) {
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            interceptUnknownUrl = true;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            middlewareChrome = middleware;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            middlewareClient = middleware;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickViewId = clickViewId;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
