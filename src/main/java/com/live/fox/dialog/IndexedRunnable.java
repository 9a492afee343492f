/*
 * Runnable that calls selectIndex on a DismissibleTask.SettingsTask with the index fixed at
 * construction, so the selection can run later.
 */
package com.live.fox.dialog;

public final class IndexedRunnable implements Runnable {
    private final DismissibleTask.SettingsTask target;
    private final int index;

    public IndexedRunnable(DismissibleTask.SettingsTask settingsTask, int i) {
        this.target = settingsTask;
        this.index = i;
    }

    @Override
    public final void run() {
        this.target.selectIndex(this.index);
    }
}
