// Stand-in for AgentWeb 4 (com.just.agentweb): runs JavaScript in the page.
package com.just.agentweb;

public interface JsAccessEntrace {
    void callJs(String js);
}
