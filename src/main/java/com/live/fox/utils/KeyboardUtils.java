/*
 * Estimates the soft keyboard's height as the gap between the content root's bottom and the bottom
 * of the window's visible frame, then builds visibility checks and a change listener on that
 * number. Hiding, showing and toggling go through the system InputMethodManager. The listener's
 * last-seen height sits in one static field that every registered listener shares.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * Shared across calls to setKeyboardListener, so listeners on several activities read and
     * overwrite the same baseline.
     */
    private static int keyboardHeight;

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShow, int height);
    }

    public static int getKeyboardHeight(Activity activity) {
        View rootView = activity.findViewById(android.R.id.content);
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // E.g. a root bottom of 2000 and a visible frame bottom of 1200 give 800 pixels.
        return (rootView.getBottom() - rect.bottom);
    }

    public static void setKeyboardListener(final Activity activity, final OnKeyboardChangeListener listener) {

        View rootView = activity.findViewById(android.R.id.content);

        // Seeds the baseline so the first layout pass reports only if the height has changed since
        // registration.
        keyboardHeight = getKeyboardHeight(activity);

        final int threshold = DimensionUtils.dp2px(activity, 50f);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listener != null) {
                    int currentKeyboardHeight = getKeyboardHeight(activity);
                    // Reports only changes: going from 0 to 800 px with the threshold at 150 px
                    // calls back with isShow true, and a change from 0 to 40 still calls back but
                    // with isShow false.
                    if (keyboardHeight != currentKeyboardHeight) {
                        boolean isShow = currentKeyboardHeight > threshold;
                        listener.onKeyboardChanged(isShow, currentKeyboardHeight);
                        keyboardHeight = currentKeyboardHeight;
                    }
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) AppManager.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new View made here supplies the window token passed to
        // hideSoftInputFromWindow.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static boolean isKeyboardHeightAtLeast(Activity activity, int height) {
        return getKeyboardHeight(activity) >= height;
    }

    public static boolean isKeyboardVisible(Activity activity) {
        // This 200 is in pixels, unlike the 50dp threshold in setKeyboardListener.
        return isKeyboardHeightAtLeast(activity, 200);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppManager.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A forced toggle hides the keyboard when it is shown and shows it when it is hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void toggleKeyboardIfShown(Activity activity) {
        if (isKeyboardVisible(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // Focuses the view and forces the soft keyboard to show for it.
    static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) AppManager.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.setFocusable(true);
        // Focusable in touch mode is needed for requestFocus to succeed while the device is in
        // touch mode.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void showKeyboardDelayed(View view) {
        // Posts ViewRunnable on the view's message queue after 50 ms, so it runs on the UI thread.
        view.postDelayed(new ViewRunnable(view), 50);
    }


}
