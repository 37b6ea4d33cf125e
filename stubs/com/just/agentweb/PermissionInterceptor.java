// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only what the app calls.
package com.just.agentweb;

/** Asked before a page gets a permission; true keeps it from the page. */
public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
