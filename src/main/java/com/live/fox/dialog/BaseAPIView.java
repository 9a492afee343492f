package com.live.fox.dialog;

/**
 * Callbacks the lottery bet sheets hand back to the game sheet that opened them.
 */
public interface BaseAPIView {

    /** Told after a bet went through. */
    interface SuccessCallback {
        void onSuccess();
    }
}
