// Stand-in for the Facebook login SDK (com.facebook), a sign-in service: sign-in always reports cancel.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
