// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always reports cancel.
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
