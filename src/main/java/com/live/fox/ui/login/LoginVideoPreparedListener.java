/*
 * Forwards MediaPlayer's prepared callback to LoginModeSelActivity.onVideoPrepared, passing the
 * prepared player on to the activity.
 */
package com.live.fox.ui.login;

import android.media.MediaPlayer;

public final class LoginVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    
    private final LoginModeSelActivity activity;

    public LoginVideoPreparedListener(LoginModeSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        this.activity.onVideoPrepared(it);
    }
}
