/*
 * A Runnable that calls execute on the given GameWebDialog action each time it runs.
 */
package com.live.fox.dialog;

public final class RunnableCallback implements Runnable {
    private final GameWebDialog.Action action;
    public RunnableCallback(GameWebDialog.Action action) {
        this.action = action;
    }
    @Override
    public final void run() {
        this.action.execute();
    }
}
