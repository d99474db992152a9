// Stand-in for AgentWeb 4 (com.just.agentweb): a layout that would hold the WebView (the default frame is used here).
package com.just.agentweb;

public interface IWebLayout {
}
