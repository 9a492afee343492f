// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always reports cancel.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
