package com.live.fox.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In-app floating live window. The room hands over its player layout with setContentView; the
 * window then sits in the corner of whatever screen is in front, follows the user from screen to
 * screen, and gives the layout back to the room when it is hidden.
 */
public class FloatView {

    private static final int WIDTH_DP = 120;
    private static final int HEIGHT_DP = 200;
    private static final int MARGIN_DP = 12;

    private final FrameLayout container;
    private ViewGroup homeParent;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;
    private View content;
    private boolean showing;

    public FloatView(Context context) {
        container = new FrameLayout(context.getApplicationContext());
        container.setBackgroundColor(Color.BLACK);
    }

    /** Moves the view into the window (remembering where it came from) and shows it on top. */
    public void setContentView(View view) {
        restoreContent();
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            homeParent = parent;
            homeIndex = parent.indexOfChild(view);
            homeParams = view.getLayoutParams();
            parent.removeView(view);
        }
        content = view;
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        Activity top = com.live.fox.utils.ActivityUtils.getCurrentActivity();
        if (top != null) {
            attachTo(top);
        }
    }

    /** Shows the window on this screen (true) or takes it off the screen (false). */
    public void show(boolean show, Activity activity) {
        if (show && content != null) {
            showing = true;
            attachTo(activity);
        } else {
            detach();
        }
    }

    /** Closes the window and returns the layout to the room. */
    public void hide() {
        setShowing(false, null);
    }

    /** false closes the window and returns the layout; true shows it again on this screen. */
    public void setShowing(boolean show, Activity activity) {
        if (show) {
            show(true, activity);
            return;
        }
        showing = false;
        detach();
        restoreContent();
    }

    /** Follows the app: moves onto the screen coming to front, leaves when the app goes back. */
    public void onForegroundChanged(boolean foreground, Activity activity) {
        if (!showing || activity == null) {
            return;
        }
        if (foreground) {
            attachTo(activity);
        } else if (isOn(activity)) {
            detach();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    private boolean isOn(Activity activity) {
        return container.getParent() != null
                && container.getParent() == activity.findViewById(android.R.id.content);
    }

    private void attachTo(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (root == null || container.getParent() == root) {
            return;
        }
        detach();
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (WIDTH_DP * density), (int) (HEIGHT_DP * density), Gravity.END | Gravity.BOTTOM);
        int margin = (int) (MARGIN_DP * density);
        lp.setMargins(margin, margin, margin, margin * 6);
        root.addView(container, lp);
    }

    private void detach() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }

    private void restoreContent() {
        if (content == null) {
            return;
        }
        container.removeView(content);
        if (homeParent != null) {
            int index = Math.min(homeIndex, homeParent.getChildCount());
            if (homeParams != null) {
                homeParent.addView(content, index, homeParams);
            } else {
                homeParent.addView(content, index);
            }
        }
        content = null;
        homeParent = null;
        homeParams = null;
    }
}
