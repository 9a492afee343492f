/*
 * Adapts an RxJava Consumer<Boolean> so each emitted value is passed on to
 * LoginInfoActivity.handleResult.
 */
package com.live.fox.ui.login;

import io.reactivex.functions.Consumer;

public final class LoginInfoConsumer implements Consumer<Boolean> {
    
    private final LoginInfoActivity activity;

    public LoginInfoConsumer(LoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean it) throws Exception {
        this.activity.handleResult(it);
    }
}
