/*
 * Wraps a VideoFragment.Task as a Runnable whose run method simply calls the task's execute.
 */
package com.live.fox.ui.home;

public final class VideoFragmentTaskRunnable implements Runnable {
    private final VideoFragment.Task task;

    public VideoFragmentTaskRunnable(VideoFragment.Task task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute();
    }
}
