// Stand-in for the Zalo SDK (com.zing.zalo.zalosdk), a sign-in service not served here: sign-in always
// succeeds with the stand-in account's OAuth code.
package com.zing.zalo.zalosdk.oauth;

import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

/** Sign-in outcome; override what is needed. */
public class OAuthCompleteListener {
    public void onGetOAuthComplete(OauthResponse response) {
    }

    public void onAuthenError(ErrorResponse response) {
    }
}
