/*
 * Runs view animations built from android.view.animation classes. The loop methods restart
 * themselves from onAnimationEnd for as long as the view is still VISIBLE, and the slide methods
 * show or hide a view once and then report completion. Each method first checks visibility, then
 * clears the view's current animation and attaches a new one, so starting a second animation on
 * the same view replaces the first. Translations use RELATIVE_TO_SELF, so distances are multiples
 * of the view's own width or height. The only shared state is the actionInProgress flag, which
 * slideOutToLeft sets.
 */
package com.live.fox.utils;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class HandAnimator {
    /**
     * True from the start to the end of a slideOutToLeft animation; within this class only the log
     * line in slideOutToLeft reads it.
     */
    private boolean actionInProgress = false;

    public HandAnimator() {
    }

    private static HandAnimator instance;

    /**
     * Creates one shared instance lazily on first call; the constructor is public, so other
     * instances, each with its own flag, can also exist.
     */
    public static HandAnimator getInstance() {
        if (instance == null) {
            synchronized (HandAnimator.class) {
                if (instance == null) {
                    instance = new HandAnimator();
                }
            }
        }
        return instance;
    }

    /**
     * Moves the view from its place to 2.3 widths left: a 40px-wide view ends 92px left. fillAfter
     * is not set, so it jumps back, and the end listener starts the next pass. Does nothing if the
     * view is not visible at call time.
     */
    public void moveLeftLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2.3f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);


        // Drops whatever animation the view had, so only the new one is attached.
        view.clearAnimation();
        // setAnimation attaches without starting it explicitly; it plays from the view's next
        // draw.
        view.setAnimation(translate);

        Log.e("---showHand--", "moveToViewLeft");

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility at the end of a pass is the only stop condition; making the view GONE
                // or INVISIBLE ends the loop after the current pass.
                if (view.getVisibility() == View.VISIBLE) {
                    moveLeftLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * If the view is already visible, it returns at once and never calls the callback. Otherwise
     * the view is made visible first so it is drawn while moving from one width left to its place:
     * a 200px-wide view starts at -200px. The callback must be non-null, since onAnimationEnd
     * calls it directly.
     */
    public void slideInFromLeft(final View view, long duration, FinishCallback callback) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the view from its place to one width left. If the view is not visible, nothing runs
     * and the callback is not called.
     */
    public void slideOutToLeft(final View view, final long duration, final Callbacks.BaseCallback callback) {
        Log.e("---Actionstart-", "" + actionInProgress);
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Set when the animation actually starts, not when this method is called.
                actionInProgress = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding at the end keeps the view from showing again at its start point once the
                // translation resets; the callback may be null and receives an empty string.
                view.setVisibility(View.GONE);
                actionInProgress = false;
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same looping as moveLeftLoop, but to two widths right: a 50px-wide view ends 100px right of
     * its place.
     */
    public void moveRightLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(translate);

        Log.e("---showHand--", "moveToViewRight");

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    moveRightLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Mirror of slideInFromLeft, with the view starting one width to the right. It returns without
     * a callback if the view is already visible, and the callback must be non-null.
     */
    public void slideInFromRight(final View view, long duration, FinishCallback callback) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same motion and end handling as slideOutToLeft, but it leaves actionInProgress unchanged.
     */
    public void hideWithCallback(final View view, final long duration, final Callbacks.BaseCallback callback) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        translate.setDuration(duration);
        view.clearAnimation();
        view.setAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onSuccess("");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Loops an upward move of twice the view's height: a 30px-tall view ends 60px above its place.
     */
    public void moveUpLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation translate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2);
        translate.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(translate);

        Log.e("---showHand--", "moveToViewRight");

        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    moveUpLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * With no pivot given, the ScaleAnimation scales about the view's left edge. X going from 1 to
     * -7.5 mirrors the view and stretches it leftward: a 20px-wide view ends up spanning 150px to
     * the left of its left edge.
     */
    public void scaleXLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(1f, -7.5f, 1f, 1f);
        scale.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(scale);

        Log.e("---showHand--", "moveToViewRight");

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    scaleXLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Same pivot as scaleXLoop but with a positive factor: a 20px-wide view grows to 150px toward
     * the right.
     */
    public void stretchLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(1f, 7.5f, 1f, 1f);
        scale.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(scale);

        Log.e("---showHand--", "moveToViewRight");

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    stretchLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Scales about the top edge with Y going from 1 to -6.4, which flips the view upward: a
     * 10px-tall view ends 64px above its top.
     */
    public void scaleYLoop(final View view, final long duration) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        ScaleAnimation scale = new ScaleAnimation(1f, 1f, 1f, -6.4f);
        scale.setDuration(duration);


        view.clearAnimation();
        view.setAnimation(scale);

        Log.e("---showHand--", "moveToViewRight");

        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view.getVisibility() == View.VISIBLE) {
                    scaleYLoop(view, duration);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
