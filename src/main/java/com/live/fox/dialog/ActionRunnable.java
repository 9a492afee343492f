/*
 * Runnable bound to one ShareDialog; running it calls that dialog's runPendingAction.
 */
package com.live.fox.dialog;

public final class ActionRunnable
implements Runnable {
    private final ShareDialog target;

    public ActionRunnable(ShareDialog shareDialog) {
        this.target = shareDialog;
    }

    @Override
    public final void run() {
        this.target.runPendingAction();
    }
}
