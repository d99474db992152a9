// Stand-in for AgentWeb 4 (com.just.agentweb): loads pages into the WebView.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();

    void loadData(String data, String mimeType, String encoding);
}
