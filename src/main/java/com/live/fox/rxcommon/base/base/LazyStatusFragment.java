/*
 * Builds every page from a shared layout holding a title bar, two status bar spacers and a status
 * container that wraps the page's own layout, then hands off to the subclass's initView. A
 * status-view manager owns the content area: setStatusView removes the previous manager's root,
 * attaches the new one with the remaining height and shows the content view in it. Alongside this,
 * a visibility tracker combines hidden state, userVisibleHint, pause/resume and the parent's
 * visibility into onFirstUserVisible, onUserVisible and onUserInvisible, and forwards changes to
 * nested pages of the same type. Permission results are reduced to the denied names and reported
 * to a listener.
 */
package com.live.fox.rxcommon.base.base;

import android.content.pm.PackageManager;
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

/**
 * 带标题栏、状态栏、状态页容器和懒加载可见性分发的 Fragment
 */
public abstract class LazyStatusFragment extends androidx.fragment.app.DialogFragment
        implements StatusViewOwner {
    /**
     * These views are found in onCreateView, and every setter below dereferences them, so none may
     * be called before onCreateView has run.
     */
    private LinearLayout rootLayout;
    private LinearLayout actionBarLayout;
    protected View statusBarView;
    private View statusBarWhenActionbarHide;
    private View contentView;
    /**
     * The current manager for the content area; setStatusView keeps just one of them attached to
     * rootLayout.
     */
    private StatusViewManager statusViewContainer;

    public void setStatusViewContainer(StatusViewManager statusViewManager) {
        setStatusView(statusViewManager);
    }

    public abstract void initView(@Nullable final Bundle savedInstanceState);

    public void setActionBarBackground(int color) {
        actionBarLayout.setBackgroundColor(color);
    }

    public void addToActionBar(View view) {
        actionBarLayout.addView(view);
    }

    public View getRootView() {
        return rootLayout;
    }

    /** The page's own layout (getLayoutId), inside the status container. */
    public View getContentView() {
        return contentView;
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
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout_* attributes of both layouts are not
        // applied until the views are added to a parent.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional, null);
        // contentView must exist before setStatusView below, which installs it as the container's
        // custom view.
        contentView = inflater.inflate(getLayoutId(), null);
        actionBarLayout = (LinearLayout) rootLayout.findViewById(R.id.ll_tittle_bar);
        statusBarView = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenActionbarHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        // A plain manager goes in first so the content shows even if initView never replaces it.
        setStatusView(new StatusViewManager(getContext()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0 is a fully transparent colour, so the page draws behind the status bar and the
                // spacers below make up its height.
                this.getActivity().getWindow().setStatusBarColor(0);
            } else {
                Window.addFlags(
                        this.getActivity().getWindow(),
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // The title bar height is the status bar height plus 48dp; for example, a 72px status
            // bar and 48dp at 3x density (144px) give 216px.
            this.actionBarLayout.getLayoutParams().height =
                    ScreenUtils.getStatusBarHeight(this.getContext())
                            + ScreenUtils.dp2px(this.getContext(), 48.0F);
            this.actionBarLayout.requestLayout();
            // The same params object is handed to both spacers, so each gets the status bar
            // height, and mutating these params later affects both views.
            ViewGroup.LayoutParams layoutParams = this.statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(this.getContext());
            this.statusBarWhenActionbarHide.setLayoutParams(layoutParams);
            this.statusBarView.requestLayout();
        } else {
            // On older versions the layout does not extend under the status bar, so the spacer is
            // removed from layout.
            this.statusBarView.setVisibility(View.GONE);
        }
        // Called last so initView can rely on every view field and the default container being in
        // place.
        this.initView(savedInstanceState);
        return rootLayout;
    }

    private PermissionListener permissionListener;

    // 运行时权限请求码值
    private int requestCode = 2102;

    /**
     * The denied list is computed before the listener check, and nothing is reported when there is
     * no listener. A foreign request code is reported as failure even if all permissions were
     * granted, in which case the array passed is null.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 获取被拒绝的权限
        String[] refusedPermissions = getDeniedPermissions(permissions, grantResults);
        if (permissionListener == null) {
            return;
        }
        if (requestCode != this.requestCode) {
            permissionListener.requestPermissionFail(refusedPermissions);
        } else if (refusedPermissions == null) {
            // 动态权限请求成功
            permissionListener.requestPermissionSuccess();
        } else {
            // 动态权限请求失败
            permissionListener.requestPermissionFail(refusedPermissions);
        }
    }

    /**
     * 获取被拒绝的权限
     *
     * @param requestPermissions 请求权限字符串数组
     * @param grantResults 请求权限返回码数组
     * @return 返回被拒绝的权限数组，如果没有被拒绝的权限则返回 null
     */
    private String[] getDeniedPermissions(String[] requestPermissions, int[] grantResults) {
        // Indexes come from grantResults and are used in requestPermissions, so both arrays must
        // line up; e.g. [CAMERA, RECORD_AUDIO] with [PERMISSION_GRANTED, PERMISSION_DENIED]
        // collects index 1 and returns [RECORD_AUDIO].
        List<Integer> deniedPermissionIndex = new ArrayList<>();
        for (int index = 0; index < grantResults.length; ++index) {
            // 如果权限拒绝
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // 添加到索引列表中
                deniedPermissionIndex.add(index);
            }
        }

        // Empty results return null just as all-granted results do, and the caller treats null as
        // success.
        if (deniedPermissionIndex.size() == 0) {
            return null;
        }

        String[] refusedPermissions = new String[deniedPermissionIndex.size()];
        for (int index = 0; index < deniedPermissionIndex.size(); ++index) {
            // 从传递过来的字符串数组中获取被拒绝的权限名称字符串
            refusedPermissions[index] = requestPermissions[deniedPermissionIndex.get(index)];
        }

        return refusedPermissions;
    }

    private void setStatusView(StatusViewManager statusViewManager) {
        // The old manager's root is detached and its views cleared before the replacement is
        // added.
        if (this.statusViewContainer != null) {
            this.rootLayout.removeView(this.statusViewContainer.getRootView());
            this.statusViewContainer.clearViews();
            this.statusViewContainer = null;
        }

        // A null argument falls back to a fresh plain manager, so the field is non-null after this
        // method.
        if (null == statusViewManager) {
            this.statusViewContainer = new StatusViewManager(this.getContext());
        } else {
            this.statusViewContainer = statusViewManager;
        }

        // Width MATCH_PARENT (-1) and height 0 with weight 1: the container takes whatever
        // vertical space the title bar and spacers leave.
        LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        this.rootLayout.addView(this.statusViewContainer.getRootView(), rootLayoutParams);
        // A manager without its own status view gets the default one.
        if (this.statusViewContainer.getStatusView() == null) {
            DefaultStatusView statusView = new DefaultStatusView(this.getContext());
            this.statusViewContainer.setStatusView(statusView);
        }

        this.statusViewContainer.setCustomView(contentView);
        this.statusViewContainer.showCustomView();
    }

    /**
     * userVisible is the last state dispatched, firstVisiblePending makes onFirstUserVisible fire
     * once per view, and viewCreated keeps setUserVisibleHint from dispatching before
     * onActivityCreated.
     */
    private boolean userVisible; // 保存当前可见状态
    private boolean firstVisiblePending = true; // 是否首次可见
    private boolean viewCreated = false;

    /** 将可见状态同步给未隐藏且 userVisibleHint 为 true 的子 Fragment */
    private void dispatchVisibilityToChildren(boolean visible) {
        // Only direct children of this type that are not hidden and whose own hint is true follow
        // the parent; each child then applies its own checks in dispatchUserVisible.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;

        for (Fragment f : fragments) {
            if (f instanceof LazyStatusFragment) {
                if (f.isHidden()) continue;
                if (!f.getUserVisibleHint()) continue; // 子 Fragment 本身 user hint = false，跳过
                ((LazyStatusFragment) f).dispatchUserVisible(visible);
            }
        }
    }

    /**
     * 只负责 onUserVisible/onUserInvisible， 以及 onFirstUserVisible 的串联触发
     */
    private void dispatchUserVisible(boolean visible) {
        // Becoming visible is refused while a LazyStatusFragment parent is invisible, but becoming
        // invisible always goes through; a call repeating the current state does nothing.
        if (visible && isParentInvisible()) return; // 父 UI 不可见，不触发
        if (userVisible == visible) return; // 无变化不回调
        userVisible = visible;

        // When shown, the page's own callbacks run before its children's; when hidden, children
        // are told first and the page reports invisible afterwards.
        if (visible) {
            if (firstVisiblePending) {
                firstVisiblePending = false;
                // Example: a tab created with hint false skips the dispatch in onActivityCreated;
                // when its hint turns true, userVisible goes from false to true here and
                // onFirstUserVisible fires before onUserVisible.
                onFirstUserVisible();
            }
            onUserVisible();
            dispatchVisibilityToChildren(true); // 同步给子 Fragment
        } else {
            dispatchVisibilityToChildren(false);
            onUserInvisible();
        }
    }

    /** 对外可见状态 */
    private boolean isCurrentlyVisible() {
        return userVisible;
    }

    /**
     * 首次可见,可以在这里加载数据
     */
    public void onFirstUserVisible() {}

    /**
     * 用户可见回调
     */
    public void onUserVisible() {}

    /**
     * 用户不可见回调
     */
    public void onUserInvisible() {}

    /** 判断父 Fragment 是否不可见 */
    private boolean isParentInvisible() {
        // Only a direct parent of this type is checked; any other parent, or none, counts as
        // visible.
        Fragment parent = getParentFragment();
        if (parent instanceof LazyStatusFragment) {
            // 父 UI 是否可见，取决于父 Fragment 的 userVisible
            return !((LazyStatusFragment) parent).isCurrentlyVisible();
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // From here on setUserVisibleHint may dispatch.
        viewCreated = true;
        // 显式补一发onUserVisible
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisible(true);
        }
    }

    /** 隐藏状态变化时分发可见性 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisible(false);
        } else {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as leaving view, so onUserInvisible runs and the children are told as
        // well.
        if (userVisible && getUserVisibleHint()) {
            dispatchUserVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果首次可见已触发，且当前未标记为可见，且满足用户可见条件
        if (!firstVisiblePending && !isHidden() && !userVisible && getUserVisibleHint()) {
            dispatchUserVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated, super only stores the hint; onActivityCreated reads it back
        // through getUserVisibleHint.
        if (!viewCreated) return; // 视图未创建时不分发
        if (isVisibleToUser && !userVisible) {
            dispatchUserVisible(true);
        } else if (!isVisibleToUser && userVisible) {
            dispatchUserVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 页面销毁后，允许再次走首次可见逻辑
        viewCreated = false;
        // With the flag reset, a rebuilt view goes through onFirstUserVisible again, which in
        // ActionBarFragment means a fresh loadData.
        firstVisiblePending = true;
    }
}
