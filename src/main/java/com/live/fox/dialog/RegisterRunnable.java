/*
 * Captures a RegisterEntity together with a RegisterCallback and, when run, passes that entity to
 * onRegistered, so the callback can be handed off and invoked later.
 */
package com.live.fox.dialog;

import com.live.fox.entity.RegisterEntity;

public final class RegisterRunnable implements Runnable {

    private final RegisterDialog.RegisterCallback callback;
    private final RegisterEntity entity;

    public RegisterRunnable(RegisterDialog.RegisterCallback callback, RegisterEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public final void run() {
        callback.onRegistered(entity);
    }
}
