// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always reports cancel.
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful login (never produced here). */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
