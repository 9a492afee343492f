package com.live.fox.view.danmukux;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-line danmu for draw results: shows one entry at a time, sliding in from the right and
 * out at the left. danmuList holds the queue (head = the entry on screen); when an entry leaves,
 * it is dropped and the DanmuDrawResultManager is asked to schedule the next one.
 */
public class DanmuKJJGViewa extends FrameLayout {

    /** Pending entries; the head is the one on screen. */
    public List<DanmuEntity> danmuList = new ArrayList<>();
    /** True while an entry is on screen. */
    public boolean isShowing;

    private DanmuConverter<DanmuEntity> converter;
    private DanmuDrawResultManager leader;
    /** Pixels moved per frame (16 ms). */
    private int speed = 3;
    private ValueAnimator animator;

    public DanmuKJJGViewa(Context context) {
        this(context, null);
    }

    public DanmuKJJGViewa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConverter(DanmuConverter<DanmuEntity> converter) {
        this.converter = converter;
    }

    public void setLeader(DanmuDrawResultManager leader) {
        this.leader = leader;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    /** Slides the entry's view across once; nothing happens without a converter or view. */
    public void addDanmu(DanmuEntity entity) {
        if (converter == null) {
            return;
        }
        final View view = converter.createView(entity);
        if (view == null) {
            return;
        }
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        view.measure(0, 0);
        isShowing = true;
        float start = getWidth();
        float end = -view.getMeasuredWidth();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration((long) ((start - end) / speed * 16));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> view.setTranslationX((Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                isShowing = false;
                if (!danmuList.isEmpty()) {
                    danmuList.remove(0);
                }
                if (leader != null) {
                    leader.flushPendingResults();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (leader != null) {
            leader.cancelPending();
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
