package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Hands the code request built after the sign-up captcha back to its callback on the UI thread.
 */
final class RegisterRunnable implements Runnable {
    private final RegisterVerifyCallback callback;
    private final RegisterEntity entity;

    RegisterRunnable(RegisterVerifyCallback callback, RegisterEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {
        callback.forwardEntity(entity);
    }
}
