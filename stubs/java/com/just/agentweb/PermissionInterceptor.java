// Stand-in for AgentWeb 4 (com.just.agentweb): asked before a page gets a device permission (none is asked here).
package com.just.agentweb;

public interface PermissionInterceptor {
}
