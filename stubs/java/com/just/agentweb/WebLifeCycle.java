// Stand-in for AgentWeb 4 (com.just.agentweb): passes the screen's lifecycle to the WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onPause();

    void onDestroy();
}
