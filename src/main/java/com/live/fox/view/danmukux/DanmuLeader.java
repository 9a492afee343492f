package com.live.fox.view.danmukux;

/**
 * Told by a danmu view when an entry has left the screen and when the view is detached.
 */
public interface DanmuLeader {

    void onDanmuFinished();

    void onDetached();
}
