/*
 * Shows a centred play icon only in the PAUSED state, and a bottom SeekBar whose max and progress
 * are the duration and position in milliseconds passed to setProgress. While the user drags the
 * bar, polled progress is ignored; when the drag ends the player seeks to the chosen millisecond.
 */
package com.live.fox.view.videoplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.live.fox.view.videoplayer.controller.ControlComponent;
import com.live.fox.view.videoplayer.player.VideoView;

/**
 * On-demand playback controls: a play icon in the middle while paused and a seek bar at the
 * bottom that follows the position and seeks when dragged.
 */
public class VodControlView extends FrameLayout implements ControlComponent {

    private final ImageView playIcon;
    private final SeekBar seekBar;
    private VideoView player;
    /**
     * True from touch start to touch stop, so the half-second progress updates do not pull the
     * thumb away from the finger.
     */
    private boolean tracking;

    public VodControlView(Context context) {
        super(context);
        playIcon = new ImageView(context);
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        playIcon.setVisibility(GONE);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                tracking = false;
                if (player != null) {
                    // The bar's max is the duration, so its progress is already a millisecond
                    // position.
                    player.seekTo(bar.getProgress());
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(VideoView player) {
        this.player = player;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        playIcon.setVisibility(playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
        // IDLE follows a release, so the bar starts from zero for the next video.
        if (playState == VideoView.STATE_IDLE) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // The duration is 0 before the player is prepared; skipping then keeps the bar's max from
        // being set to 0.
        if (!tracking && duration > 0) {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
        }
    }
}
