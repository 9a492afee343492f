/*
 * Builds a plain fragment's view from the shared layout with a title bar, two status bar spacers
 * and a status container wrapping the page layout from getLayoutId, then calls the subclass's
 * initView. setStatusView swaps the manager that owns the content area, keeping one attached to
 * the root at a time and showing the page content in it. Permission results are reduced to the
 * denied names and passed to a listener. Unlike LazyStatusFragment, it does no visibility
 * tracking.
 */
package com.live.fox.rxcommon.base.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.rxcommon.base.status.DefaultStatusView;
import com.live.fox.rxcommon.base.status.StatusViewManager;
import com.live.fox.rxcommon.base.status.StatusViewOwner;
import com.live.fox.rxcommon.http.permission.PermissionListener;
import com.live.fox.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import ru.oleg543.utils.Window;

public abstract class StatusBarFragment extends Fragment implements StatusViewOwner {

    /**
     * These views are found in onCreateView and the setters dereference them, so the setters may
     * only be called from initView onward.
     */
    private LinearLayout rootLayout;

    private LinearLayout actionBarLayout;
    protected View statusBarView;
    private View statusBarWhenActionbarHide;

    public abstract void initView(@Nullable final Bundle savedInstanceState);

    /**
     * Public and nullable; it stays null until onCreateView inflates it, and setStatusView
     * installs whatever it holds at that moment.
     */
    @Nullable
    public View contentView;

    private StatusViewManager statusViewContainer;

    public void setStatusViewContainer(StatusViewManager statusViewManager) {
        setStatusView(statusViewManager);
    }

    public void setActionBarBackground(int color) {
        actionBarLayout.setBackgroundColor(color);
    }

    public void addToActionBar(View view) {
        actionBarLayout.addView(view);
    }

    public View getRootView() {
        return rootLayout;
    }

    public void setStatusBarBackground(int color) {
        statusBarWhenActionbarHide.setBackgroundColor(color);
    }

    @Override
    public StatusViewManager getStatusViewContainer() {
        return statusViewContainer;
    }

    public abstract int getLayoutId();

    public void hideActionBar() {
        actionBarLayout.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        statusBarWhenActionbarHide.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional, null);
        actionBarLayout = rootLayout.findViewById(R.id.ll_tittle_bar);
        // Inflated before setStatusView below, which needs it as the container's custom view.
        contentView = inflater.inflate(getLayoutId(), null);
        statusBarView = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenActionbarHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        setStatusView(new StatusViewManager(getContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A transparent status bar lets the page draw beneath it, with the spacers
                // standing in for its height.
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            }else{
                Window.addFlags(getActivity().getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // For example, a 63px status bar plus 48dp at 2.625x density (126px) gives a 189px
            // title bar.
            actionBarLayout.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext())
                    + ScreenUtils.dp2px(getContext(), 48);
            actionBarLayout.requestLayout();
            // One params object serves both spacers, so both get the status bar height.
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBarWhenActionbarHide.setLayoutParams(layoutParams);
            statusBarView.requestLayout();
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        // Runs last, after the views and the default container exist.
        initView(savedInstanceState);
        return rootLayout;
    }


    private PermissionListener permissionListener;

    //运行时权限请求码值
    private int requestCode = 2102;

    /**
     * Nothing is reported when there is no listener. Other request codes report failure even when
     * refusedPermissions is null, and code 2102 reports success only when nothing was denied.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //获取被拒绝的权限
        String[] refusedPermissions = getDeniedPermissions(permissions, grantResults);
        if (permissionListener == null) {
            return;
        }
        if (requestCode != this.requestCode) {
            permissionListener.requestPermissionFail(refusedPermissions);
        } else if (refusedPermissions == null) {
            //动态权限请求成功
            permissionListener.requestPermissionSuccess();
        } else {
            //动态权限请求失败
            permissionListener.requestPermissionFail(refusedPermissions);
        }
    }

    /**
     * 获取被拒绝的权限
     *
     * @param requestPermissions 请求权限字符串数组
     * @param grantResults       请求权限返回码数组
     * @return 返回被拒绝的权限数组，如果没有被拒绝的权限则返回 null
     */
    private String[] getDeniedPermissions(String[] requestPermissions, int[] grantResults) {
        // Example: results [PERMISSION_DENIED, PERMISSION_DENIED] for permissions [A, B] return
        // [A, B]; all-granted or empty results return null.
        List<Integer> deniedPermissionIndex = new ArrayList<>();
        for (int index = 0; index < grantResults.length; index++) {
            //如果权限拒绝
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                //添加到索引列表中
                deniedPermissionIndex.add(index);
            }
        }

        if (deniedPermissionIndex.size() == 0) {
            return null;
        }

        String[] refusedPermissions = new String[deniedPermissionIndex.size()];
        for (int index = 0; index < deniedPermissionIndex.size(); index++) {
            //从传递过来的字符串数组中获取被拒绝的权限名称字符串
            refusedPermissions[index] = requestPermissions[deniedPermissionIndex.get(index)];
        }

        return refusedPermissions;
    }

    private void setStatusView(StatusViewManager statusViewManager) {
        // The old container's root is detached and its views cleared before the new one goes in.
        if (statusViewContainer != null) {
            rootLayout.removeView(statusViewContainer.getRootView());
            statusViewContainer.clearViews();
            statusViewContainer = null;
        }
        // Null falls back to a plain manager, so statusViewContainer is non-null afterwards.
        if (null == statusViewManager) {
            statusViewContainer = new StatusViewManager(getContext());
        } else {
            statusViewContainer = statusViewManager;
        }
        // Full width and zero height with weight 1 let the container fill the space under the
        // bars.
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        rootLayout.addView(statusViewContainer.getRootView(), rootLayoutParams);
        if (statusViewContainer.getStatusView() == null) {
            DefaultStatusView statusView = new DefaultStatusView(getContext());
            statusViewContainer.setStatusView(statusView);
        }
        // Each swap hands the same contentView to the new manager and shows it.
        statusViewContainer.setCustomView(contentView);
        statusViewContainer.showCustomView();
    }

}
