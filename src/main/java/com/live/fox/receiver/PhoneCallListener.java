package com.live.fox.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tencent.live2.V2TXLivePlayer;

/**
 * Mutes the given player's sound while a phone call rings or is taken, and turns it back on
 * when the line is idle again.
 */
public class PhoneCallListener extends PhoneStateListener {
    private final V2TXLivePlayer player;
    private boolean paused;

    public PhoneCallListener(V2TXLivePlayer player) {
        this.player = player;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        if (player == null) {
            return;
        }
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (paused) {
                player.resumeAudio();
                paused = false;
            }
        } else if (!paused) {
            player.pauseAudio();
            paused = true;
        }
    }
}
