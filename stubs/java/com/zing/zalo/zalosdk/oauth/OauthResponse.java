// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always fails.
package com.zing.zalo.zalosdk.oauth;

/** A successful sign-in (never produced here). */
public class OauthResponse {
    private String oauthCode;

    public String getOauthCode() {
        return oauthCode;
    }
}
