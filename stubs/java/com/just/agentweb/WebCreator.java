// Stand-in for AgentWeb 4 (com.just.agentweb): hands out the WebView AgentWeb made or was given.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
