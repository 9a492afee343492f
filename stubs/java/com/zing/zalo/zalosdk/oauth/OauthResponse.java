// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always
// succeeds with the stand-in account's OAuth code.
package com.zing.zalo.zalosdk.oauth;

/** A successful sign-in. */
public class OauthResponse {
    private final String oauthCode;

    public OauthResponse(String oauthCode) {
        this.oauthCode = oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }
}
