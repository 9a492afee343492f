package com.live.fox.rxcommon.http.permission;

/**
 * Told the outcome of a runtime permission request.
 */
public interface PermissionListener {
    void requestPermissionSuccess();

    /** deniedPermissions lists the refused permissions (may be null). */
    void requestPermissionFail(String[] deniedPermissions);
}
