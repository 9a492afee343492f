package com.live.fox.view.videoplayer.controller;

import android.view.View;

import com.live.fox.view.videoplayer.player.VideoView;

/**
 * A part of the player's controls (play button, progress bar, cover). The controller hands it the
 * player and tells it about state changes and progress.
 */
public interface ControlComponent {

    View getView();

    /** The player the controller is attached to (null when detached). */
    void attach(VideoView player);

    /** One of the VideoView.STATE_* values. */
    void onPlayStateChanged(int playState);

    /** Duration and position in ms, about twice a second while playing. */
    void setProgress(int duration, int position);
}
