package com.live.fox.view.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.live.fox.R;
import com.live.fox.view.videoplayer.controller.ControlComponent;
import com.live.fox.view.videoplayer.player.VideoView;

/**
 * One page of the video feed (its title, author and cover come from the layout). As a control
 * component it hides the cover image (R.id.ivThumb) once the video plays and shows it again
 * when the player stops.
 */
public class CustomVideoView extends FrameLayout implements ControlComponent {

    public CustomVideoView(Context context) {
        super(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(VideoView player) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        View thumb = findViewById(R.id.ivThumb);
        if (thumb == null) {
            return;
        }
        boolean showing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED;
        thumb.setVisibility(showing ? GONE : VISIBLE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }
}
