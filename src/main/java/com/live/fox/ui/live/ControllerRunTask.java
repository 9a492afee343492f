/*
 * Runnable that calls switchStreamHost on the PlayLiveFragment it was built with each time it
 * runs.
 */
package com.live.fox.ui.live;

public final class ControllerRunTask implements Runnable {
    private final PlayLiveFragment controller;

    public ControllerRunTask(PlayLiveFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.switchStreamHost();
    }
}
