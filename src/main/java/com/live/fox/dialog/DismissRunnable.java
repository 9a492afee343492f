/*
 * A Runnable that calls sendPostMsg on its GameWebDialog each time it runs.
 */
package com.live.fox.dialog;

public final class DismissRunnable implements Runnable {
    private final GameWebDialog owner;
    public DismissRunnable(GameWebDialog gameWebDialog) {
        this.owner = gameWebDialog;
    }
    @Override
    public final void run() {
        this.owner.sendPostMsg();
    }
}
