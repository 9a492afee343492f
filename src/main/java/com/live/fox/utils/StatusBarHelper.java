/*
 * Controls the status and navigation bars: icon color, immersive and fullscreen flags, and a
 * tinted status bar made from a view of status-bar height added to the window. applyStatusBarColor
 * and applyStatusBarAlpha each hide the other's view, make the window draw a transparent bar under
 * its content, then reuse or add their own view found by tag, in the decor view or the content
 * view depending on fitsSystemWindows. Status icon color goes through setLightStatusIcons, which
 * edits the decor view's system UI flags from API 23 on.
 */
package com.live.fox.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 *状态栏设置工具类
 */

public final class StatusBarHelper {

    public static int getStatusBarHeight() {
        Resources resources = AppManager.getApplication().getResources();
        // If the platform dimen is not found, getIdentifier returns 0 and getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 将不透明色和透明度混合
     *
     * @param oriColor
     *            原始颜色
     * @param alpha
     *            透明度
     * @return 混和后新颜色
     */
    private static int mixColorWithAlpha(int oriColor, int alpha) {
        if (alpha == 0)
            return oriColor;
        // Blends toward black: each channel is scaled by 1 - alpha/255 and rounded, and the result
        // is opaque. With alpha 0x70 (112), red 200 becomes 200 * 0.5608 + 0.5, cast to 112; alpha
        // 255 gives black.
        float a = 1 - alpha / 255f;
        int red = (oriColor >> 16) & 0xff;
        int green = (oriColor >> 8) & 0xff;
        int blue = oriColor & 0xff;
        red = (int) (red * a + 0.5);
        green = (int) (green * a + 0.5);
        blue = (int) (blue * a + 0.5);
        return 0xff << 24 | (red << 16) | (green << 8) | blue;
    }

    private static View createAlphaView(Context context, int alpha) {
        View mAlphaView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                getStatusBarHeight());
        mAlphaView.setLayoutParams(params);
        // Black at the given alpha, the overlay applyStatusBarAlpha shows.
        mAlphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        // TAG_ALPHA and TAG_COLOR are how the update and remove methods find these views again; a
        // changed tag breaks those lookups.
        mAlphaView.setTag("TAG_ALPHA");
        return mAlphaView;
    }

    private static View createColorView(Context context, int color, int alpha) {
        View mStatusBarTintView = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                                                                                getStatusBarHeight());
        mStatusBarTintView.setLayoutParams(params);
        mStatusBarTintView.setBackgroundColor(mixColorWithAlpha(color, alpha));
        mStatusBarTintView.setTag("TAG_COLOR");
        return mStatusBarTintView;
    }

    private static void removeAlphaView(Activity activity) {
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        // Only hides the view, which stays in the hierarchy for updateAlphaView to show again;
        // searching the decor view also reaches views added under the content view.
        View mAlphaView = decorViewGroup.findViewWithTag("TAG_ALPHA");
        if (mAlphaView != null) {
            mAlphaView.setVisibility(View.GONE);
        }
    }

    private static void removeColorView(Activity activity) {
        ViewGroup decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        View mStatusBarTintView = decorViewGroup.findViewWithTag("TAG_COLOR");
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(View.GONE);
        }
    }

    public static void setStatusBarAlpha(Activity activity, int alpha) {
        applyStatusBarAlpha(activity, alpha, false);
    }

    private static void updateColorView(Activity activity, int color, int alpha, boolean fitsSystemWindows) {
        ViewGroup decorViewGroup;
        // true adds the view to the decor view, false to the android.R.id.content group, and the
        // lookup below searches only the chosen group.
        if (fitsSystemWindows) {
            decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        View statusBarTintView = decorViewGroup.findViewWithTag("TAG_COLOR");
        // An existing view is reused, so repeated calls recolor one view rather than stacking new
        // ones; a hidden one is shown again.
        if (statusBarTintView != null) {
            if (statusBarTintView.getVisibility() == View.GONE) {
                statusBarTintView.setVisibility(View.VISIBLE);
            }
            statusBarTintView.setBackgroundColor(mixColorWithAlpha(color, alpha));
        } else {
            decorViewGroup.addView(createColorView(decorViewGroup.getContext(), color, alpha));
        }
    }

    private static void updateAlphaView(Activity activity, int alpha, boolean fitsSystemWindows) {
        ViewGroup decorViewGroup;
        if (fitsSystemWindows) {
            decorViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        } else {
            decorViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        View mAlphaView = decorViewGroup.findViewWithTag("TAG_ALPHA");
        if (mAlphaView != null) {
            if (mAlphaView.getVisibility() == View.GONE) {
                mAlphaView.setVisibility(View.VISIBLE);
            }
            mAlphaView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        } else {
            decorViewGroup.addView(createAlphaView(decorViewGroup.getContext(), alpha));
        }
    }

    public static void setLightStatusBar(Activity context, boolean enable) {
        // enable true passes false, clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the icons turn
        // light; the reverse of setStatusBarMode.
        setLightStatusIcons(context.getWindow(), !enable);
    }

    /** darkIcons true gives dark status bar icons (for a light bar), false light ones. */
    public static void setStatusBarMode(Activity activity, boolean darkIcons) {
        setLightStatusIcons(activity.getWindow(), darkIcons);
    }

    /** Same as setStatusBarMode. */
    public static void setDarkText(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    /** Same as setStatusBarMode. */
    public static void setLightMode(Activity activity, boolean darkIcons) {
        setStatusBarMode(activity, darkIcons);
    }

    /** true lets the page draw under a transparent status bar; false undoes it. */
    public static void setImmersive(Activity activity, boolean immersive) {
        View view = activity.getWindow().getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lays content out under the status bar; turning off
        // clears only these two flags and leaves the bar color as it was.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int vis = view.getSystemUiVisibility();
        view.setSystemUiVisibility(immersive ? vis | flags : vis & ~flags);
        if (immersive) {
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    /** darkIcons true gives dark navigation bar buttons, false light ones (API 26+). */
    public static void setNavigationBarMode(Activity activity, boolean darkIcons) {
        // Below API 26 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View view = activity.getWindow().getDecorView();
            int vis = view.getSystemUiVisibility();
            vis = darkIcons ? vis | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : vis & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            view.setSystemUiVisibility(vis);
        }
    }

    @TargetApi(19)
    public static void setImmersiveStatusBar(Window window) {
        View view = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Replaces every system UI flag with hide-navigation and sticky immersive, so
        // light-status-bar or layout flags set earlier are dropped; a swipe shows the bars for a
        // while.
        int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiFlags);
    }

    public static void setLightStatusIcons(Window window, boolean lightStatusIcons) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = window.getDecorView();
            if (view != null) {
                int vis = view.getSystemUiVisibility();
                // true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving dark icons for a light bar,
                // and false clears it; other flags are kept since the current value is read first.
                // Below API 23 nothing changes.
                if (lightStatusIcons) {
                    ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                view.setSystemUiVisibility(vis);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // 0x70 goes to mixColorWithAlpha, so the bar shows the color darkened by about 44%, not
        // the color itself.
        applyStatusBarColor(activity, color, 0x70, false);
    }

    public static void applyStatusBarColor(Activity activity,
                                           int color,
                                           int statusBarAlpha,
                                           boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: the overlay is hidden so only the color view shows, the window is
            // prepared, then the color view is shown or added. Below API 19 nothing happens.
            removeAlphaView(activity);
            setupStatusBarWindow(activity);
            updateColorView(activity, color, statusBarAlpha, fitsSystemWindows);
        }
    }

    public static void applyStatusBarAlpha(Activity activity,
                                           int statusBarAlpha,
                                           boolean fitsSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            removeColorView(activity);
            setupStatusBarWindow(activity);
            updateAlphaView(activity, statusBarAlpha, fitsSystemWindows);
        }
    }

    public static void setFullScreenFlag(Activity activity, boolean fullScreen) {
        setWindowFullScreenFlag(activity.getWindow(), fullScreen);
    }

    public static void setWindowFullScreenFlag(Window window, boolean fullScreen) {
        if (fullScreen) {
            // fullScreen true clears FLAG_FULLSCREEN, so the status bar shows; false passes
            // FLAG_FULLSCREEN to ru.oleg543.utils.Window.addFlags.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void resetStatusBar(Activity activity) {
        // Shows the black overlay at alpha 0x70 under android.R.id.content and hides any color
        // view.
        applyStatusBarAlpha(activity, 0x70, false);
    }

    private static void setupStatusBarWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // This replaces all system UI flags, dropping a light-status-bar flag set earlier,
                // so setLightStatusIcons has to run after applyStatusBarColor or
                // applyStatusBarAlpha for dark icons to stay.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                ru.oleg543.utils.Window.addFlags(window, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

}
