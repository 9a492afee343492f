package com.live.fox.view.videoplayer.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.live.fox.view.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay on a VideoView that holds the control components, passes them the player state and
 * polls the playback position. Private components live in another view tree (e.g. the page's
 * cover) and are dropped when the player is released.
 */
public class BaseVideoController extends FrameLayout {

    private static final long PROGRESS_MS = 500L;

    protected VideoView player;
    private final List<ControlComponent> components = new ArrayList<>();
    private final List<ControlComponent> privateComponents = new ArrayList<>();

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                int duration = player.getDuration();
                int position = player.getCurrentPosition();
                for (ControlComponent c : components) {
                    c.setProgress(duration, position);
                }
            }
            postDelayed(this, PROGRESS_MS);
        }
    };

    public BaseVideoController(Context context) {
        super(context);
    }

    /** Adds components whose views are laid over the video. */
    public void addControlComponent(ControlComponent... list) {
        for (ControlComponent c : list) {
            attachTo(c, false);
        }
    }

    /**
     * Adds one component; a private one keeps its view where it is and is removed again when the
     * player is released.
     */
    public void attachTo(ControlComponent component, boolean isPrivate) {
        components.add(component);
        if (isPrivate) {
            privateComponents.add(component);
        } else {
            View view = component.getView();
            if (view.getParent() == null) {
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        component.attach(player);
        if (player != null) {
            component.onPlayStateChanged(player.getPlayState());
        }
    }

    /** Called by VideoView.setVideoController. */
    public void setPlayer(VideoView player) {
        this.player = player;
        for (ControlComponent c : components) {
            c.attach(player);
        }
    }

    /** Called by the player on every state change. */
    public void onPlayStateChanged(int playState) {
        for (ControlComponent c : components) {
            c.onPlayStateChanged(playState);
        }
        removeCallbacks(progressTask);
        if (playState == VideoView.STATE_PLAYING) {
            post(progressTask);
        }
    }

    /** Called by VideoView.release: forgets the private components. */
    public void removePrivateComponents() {
        for (ControlComponent c : privateComponents) {
            c.attach(null);
            components.remove(c);
        }
        privateComponents.clear();
    }

    /** Pauses a playing video, otherwise plays. */
    protected void togglePlay() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else if (player.getPlayState() == VideoView.STATE_PAUSED) {
            player.resume();
        } else {
            player.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTask);
        super.onDetachedFromWindow();
    }
}
