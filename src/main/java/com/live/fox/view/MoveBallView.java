/*
 * Tracks a drag in handleDrag, which both touch methods call and which keeps its state in the
 * fields. DOWN records the finger and view positions; MOVE past touch slop starts dragging and
 * moves the view inside its parent; UP or CANCEL after a drag animates it to the nearer side.
 * Interception waits for the drag, so children keep their taps until then.
 */
package com.live.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Floating ball over a full-screen game: it can be dragged anywhere inside its parent and snaps
 * to the nearer side when released. A touch that does not move is a normal click.
 */
public class MoveBallView extends FrameLayout {

    private final int touchSlop;
    /**
     * Raw screen coordinates, because the view moves during the drag and would shift view-local
     * coordinates.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public MoveBallView(Context context) {
        this(context, null);
    }

    public MoveBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // children get clicks; moves are taken over for dragging
        handleDrag(ev);
        // Stays false until the finger passes touch slop, so children keep taps; from then on the
        // gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
            performClick();
        }
        // Always consumes, so it still gets MOVE and UP when no child takes DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void handleDrag(MotionEvent ev) {
        View parent = (View) getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downRawX;
                float dy = ev.getRawY() - downRawY;
                // With a slop of 8 px a move of (5, 5) is 7.07 and not a drag; (6, 6) is 8.49 and
                // starts one.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && parent != null) {
                    // Start position plus finger offset, clamped between 0 and the free space. If
                    // the parent is narrower than the ball, max is negative and clamp gives 0.
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && parent != null) {
                    // Compares the ball's centre with the parent's middle; only x snaps, y stays
                    // where the finger left it.
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    animate().x(left ? 0 : parent.getWidth() - getWidth()).setDuration(200).start();
                }
                break;
            default:
                break;
        }
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(max, value));
    }
}
