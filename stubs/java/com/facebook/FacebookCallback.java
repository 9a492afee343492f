// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always succeeds
// with the stand-in account's token.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
