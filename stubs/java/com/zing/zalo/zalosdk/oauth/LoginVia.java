// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always
// succeeds with the stand-in account's OAuth code.
package com.zing.zalo.zalosdk.oauth;

public enum LoginVia {
    APP, WEB, APP_OR_WEB
}
