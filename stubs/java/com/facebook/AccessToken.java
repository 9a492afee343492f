// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always succeeds
// with the stand-in account's token.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
