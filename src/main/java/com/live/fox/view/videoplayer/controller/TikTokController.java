package com.live.fox.view.videoplayer.controller;

import android.content.Context;

/**
 * Controller for the full-screen video feed: a tap anywhere pauses or resumes the video.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
        setOnClickListener(v -> togglePlay());
    }
}
