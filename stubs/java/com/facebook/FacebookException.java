// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always succeeds
// with the stand-in account's token.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
