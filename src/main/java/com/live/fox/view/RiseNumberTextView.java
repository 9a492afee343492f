package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Random;

/**
 * Lottery number cell: startRolling shows changing random numbers until showNumber puts the
 * drawn number in place (after a delay; type 1 lets the number roll up to its value).
 */
public class RiseNumberTextView extends AppCompatTextView {

    private static final long FRAME_MS = 50L;
    private static final long RISE_MS = 500L;

    private final Random random = new Random();
    private Runnable task;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTBTextColor(int color) {
        setTextColor(color);
    }

    /** Random numbers 0..max until showNumber; cycleMs is the time of 20 changes. */
    public void startRolling(long cycleMs, int max) {
        stop();
        final long frame = Math.max(16L, cycleMs / 20);
        task = new Runnable() {
            @Override
            public void run() {
                setText(String.valueOf(random.nextInt(Math.max(1, max) + 1)));
                postDelayed(this, frame);
            }
        };
        post(task);
    }

    /** Shows number after delayMs; type 1 rolls up to a numeric value first. */
    public void showNumber(String number, long delayMs, int type) {
        stop();
        final String value = number == null ? "" : number;
        task = () -> {
            if (type == 1 && value.matches("\\d{1,9}")) {
                rise(value, System.currentTimeMillis());
            } else {
                setText(value);
            }
        };
        postDelayed(task, delayMs);
    }

    /** Counts up to value; the last frame shows value as given (leading zeros kept). */
    private void rise(String value, long start) {
        final int target = Integer.parseInt(value);
        task = new Runnable() {
            @Override
            public void run() {
                float f = Math.min(1f, (System.currentTimeMillis() - start) / (float) RISE_MS);
                if (f < 1f) {
                    setText(String.valueOf((int) (target * f)));
                    postDelayed(this, FRAME_MS);
                } else {
                    setText(value);
                }
            }
        };
        post(task);
    }

    private void stop() {
        if (task != null) {
            removeCallbacks(task);
            task = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
