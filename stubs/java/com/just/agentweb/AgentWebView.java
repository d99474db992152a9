// Stand-in for AgentWeb 4 (com.just.agentweb): the WebView AgentWeb makes when given none; reports scrolling.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebView extends WebView {
    private OnCustomScroolChangeListener scrollListener;

    public AgentWebView(Context context) {
        super(context);
    }

    public void setOnCustomScroolChangeListener(OnCustomScroolChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnCustomScroolChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
