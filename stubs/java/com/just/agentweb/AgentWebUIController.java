// Stand-in for AgentWeb 4 (com.just.agentweb): the dialogs a page may show (the defaults are used here).
package com.just.agentweb;

public abstract class AgentWebUIController {
}
