/*
 * Builds every screen from a fixed shell. onCreate inflates activity_multifunctional as the root
 * LinearLayout and inflates the subclass layout from getLayoutResId as the content view. That
 * content is placed inside a StatusViewManager, which fills the height left under the title bar.
 * The window is then set to draw behind a transparent status bar, the title bar and the status-bar
 * spacers are sized to the status bar height, and initContent runs last. setStatusView can later
 * swap the manager, and the content view moves into the new one. Permission results are passed to
 * a PermissionListener as success or as failure with the denied list.
 */
package com.live.fox.rxcommon.base.base;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.StatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewOwner;
import com.live.fox.rxcommon.http.permission.PermissionListener;
import com.live.fox.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import ru.oleg543.utils.Window;

public abstract class MultifunctionalActivity extends FragmentActivity
        implements StatusViewOwner {
    private StatusViewManager statusContainer;
    private View contentView;
    private LinearLayout titleBar;
    private LinearLayout rootLayout;

    private View statusBarWhenActionbarHideView;
    private View statusBarView;
    private PermissionListener permissionListener;
    private int permissionRequestCode = 2102;

    /**
     * permissions and grantResults are parallel arrays. Denied entries are collected in request
     * order, and null is returned rather than an empty array when nothing was denied. For example,
     * [A, B, C] with results [granted, denied, denied] gives [B, C].
     */
    private String[] getDeniedPermissions(String[] permissions, int[] grantResults) {
        List<Integer> noPermissionIndex = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                noPermissionIndex.add(i);
            }
        }
        if (noPermissionIndex.size() == 0) {
            return null;
        }
        String[] deniedPermissions = new String[noPermissionIndex.size()];
        for (int i = 0; i < noPermissionIndex.size(); i++) {
            deniedPermissions[i] = permissions[noPermissionIndex.get(i)];
        }
        return deniedPermissions;
    }

    /**
     * The old container is taken out of rootLayout and cleared before the new one is added, so
     * only one manager is in the layout at a time.
     */
    private void replaceStatusView(@Nullable StatusViewManager newStatusView) {
        if (statusContainer != null) {
            rootLayout.removeView(statusContainer.getRootView());
            statusContainer.clearViews();
            statusContainer = null;
        }
        // A null argument falls back to a plain StatusViewManager.
        if (newStatusView == null) {
            statusContainer = new StatusViewManager(this);
        } else {
            statusContainer = newStatusView;
        }
        // A height of 0 with weight 1 lets the container take all the height its siblings in
        // rootLayout leave free.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
        rootLayout.addView(statusContainer.getRootView(), params);
        // A manager that brings no status view of its own gets a DefaultStatusView.
        if (statusContainer.getStatusView() == null) {
            DefaultStatusView statusView = new DefaultStatusView(this);
            statusContainer.setStatusView(statusView);
        }
        // The content view is handed to each new manager and shown by default.
        statusContainer.setCustomView(contentView);
        statusContainer.showCustomView();
    }

    /**
     * 在 onCreate 最后调用，子类在这里初始化视图和数据
     */
    public abstract void initContent(Bundle savedInstanceState);

    public void setStatusView(StatusViewManager statusViewManager) {
        replaceStatusView(statusViewManager);
    }


    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    /**
     * Runs before super.onCreate, before any view exists.
     */
    protected void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * Colours the spacer view used when the title bar is hidden, not the system status bar itself.
     */
    public void setStatusBarColor2(int color) {
        statusBarWhenActionbarHideView.setBackgroundColor(color);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return resources;

    }

    @Override
    public StatusViewManager getStatusViewContainer() {
        return statusContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        rootLayout = (LinearLayout) inflater.inflate(R.layout.activity_multifunctional, null);
        setContentView(rootLayout);
        // The content is inflated apart from the root and only reaches the screen through the
        // status container.
        contentView = inflater.inflate(getLayoutResId(), null);
        statusBarView = findViewById(R.id.status_bar);
        statusBarWhenActionbarHideView = findViewById(R.id.status_bar_when_actionbar_hide);
        titleBar = (LinearLayout) findViewById(R.id.ll_tittle_bar);
        // Starts with a plain manager; BaseActivity later swaps in its refresh manager through
        // setStatusView.
        replaceStatusView(new StatusViewManager(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //4.4以上需要适配状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // LAYOUT_FULLSCREEN lets content draw under the status bar. LIGHT_STATUS_BAR asks
                // for dark icons and only takes effect from API 23.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else { //4.4--5.0
                Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The title bar height is the status bar height plus 48dp. For example, a 72 px status
            // bar at density 3 gives 72 + 144 = 216 px.
            titleBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getApplicationContext())
                    + ScreenUtils.dp2px(getApplicationContext(), 48.0f);
            titleBar.requestLayout();
            // The same LayoutParams object is given to both spacer views, so both take the status
            // bar height and stay linked.
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getApplicationContext());
            statusBarView.requestLayout();
            statusBarWhenActionbarHideView.setLayoutParams(layoutParams);
        } else { //4.4以下不需要适配状态栏
            // Below KitKat the window does not draw under the status bar, so no spacer is shown.
            statusBarView.setVisibility(View.GONE);
        }
        // initContent runs last, once the shell, the status container and the bar sizes are all in
        // place.
        initContent(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] deniedPermissions = getDeniedPermissions(permissions, grantResults);
        // Success requires request code 2102 and no denied entry; every other result goes to
        // requestPermissionFail.
        if (requestCode == permissionRequestCode && deniedPermissions == null) {
            if (permissionListener != null) {
                permissionListener.requestPermissionSuccess();
            }
        } else {
            if (permissionListener != null) {
                permissionListener.requestPermissionFail(deniedPermissions);
            }
        }
    }

    public View getRootView() {
        return rootLayout;
    }

    public abstract int getLayoutResId();

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Hides the status-bar-height spacer, so the content starts at the top edge;
     * showStatusBarWhenActionbarHide restores it.
     */
    public void hideStatusBarWhenActionbarHide() {
        statusBarWhenActionbarHideView.setVisibility(View.GONE);
    }

    public void setActionBar(View view) {
        titleBar.addView(view);
    }

    /**
     * Only on API 23 and up. It replaces the flags set in onCreate with LAYOUT_FULLSCREEN alone,
     * which drops LAYOUT_STABLE and the light status bar.
     */
    public void setLowProfile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void showStatusBarWhenActionbarHide() {
        statusBarWhenActionbarHideView.setVisibility(View.VISIBLE);
    }
}
