/*
 * Wraps a subclass's content layout in a fixed shell made of a title bar, status-bar spacers and a
 * StatusLayoutManager. It also turns the lifecycle, hidden-change and user-visible-hint callbacks
 * into three hooks: onFirstShow, onUserVisible and onUserHidden. onCreateView builds the shell and
 * calls initData, and onActivityCreated marks the view ready and runs the first visibility pass.
 * Every transition goes through setUserVisibleState, which drops repeats, refuses to show a
 * fragment while its BaseStatusFragment parent is not visible, and fires onFirstShow once per
 * created view. Permission results reach a PermissionListener either as success or as the list of
 * denied names.
 */
package com.live.fox.rxcommon.base.base;

import android.annotation.TargetApi;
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
import com.live.fox.rxcommon.base.status.StatusContainerProvider;
import com.live.fox.rxcommon.base.status.StatusLayoutManager;
import com.live.fox.rxcommon.http.permission.PermissionListener;
import com.live.fox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ru.oleg543.utils.Window;

public abstract class BaseStatusFragment extends Fragment implements StatusContainerProvider {

    /**
     * Spacer sized to the system status bar height on KitKat and later, and hidden below that; it
     * is protected, so subclasses reach it directly.
     */
    protected View statusBar;
    private LinearLayout titleBar;
    private LinearLayout rootLayout;
    /**
     * Second status-bar spacer, toggled by showStatusBarWhenHide and hideStatusBarWhenHide; on
     * KitKat and later it shares statusBar's LayoutParams object, so both spacers get the same
     * height.
     */
    private View statusBarWhenHide;
    private StatusLayoutManager statusLayoutManager;
    /**
     * The subclass layout; it moves into whichever StatusLayoutManager is attached and is what
     * showCustom reveals.
     */
    private View contentView;
    /**
     * Only results carrying this request code with no denials count as success; every other result
     * reaches requestPermissionFail.
     */
    private int permissionRequestCode = 2102;
    private PermissionListener permissionListener;

    /**
     * Stays true until the first visible transition after view creation; onDestroyView sets it
     * back, so onFirstShow runs again for a recreated view.
     */
    private boolean initPending = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; until it is set, setUserVisibleHint
     * changes are ignored and children without a view are not shown.
     */
    private boolean viewCreated = false;
    /**
     * Last state dispatched through setUserVisibleState, compared against the wanted state so each
     * hook fires only on a real change.
     */
    private boolean userVisible = false;

    /**
     * These title-bar and spacer helpers dereference views looked up in onCreateView, so they must
     * not be called before it runs.
     */
    public void addTitleBarView(View view) {
        titleBar.addView(view);
    }

    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void showStatusBarWhenHide() {
        statusBarWhenHide.setVisibility(View.VISIBLE);
    }

    public void hideStatusBarWhenHide() {
        statusBarWhenHide.setVisibility(View.GONE);
    }

    public void setStatusBarWhenHideColor(int color) {
        statusBarWhenHide.setBackgroundColor(color);
    }

    @Override
    public StatusLayoutManager getStatusViewContainer() {
        return statusLayoutManager;
    }

    /**
     * Replaces the decor view's UI flags with light status bar plus fullscreen layout, so other
     * flags set earlier are dropped; below API 23 nothing happens, and failures such as having no
     * activity are only printed.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setLightStatusBarMode() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getActivity().getWindow().getDecorView().getSystemUiVisibility();
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets only the fullscreen-layout flag, which also clears a light status bar set by
     * setLightStatusBarMode.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void setFullScreenLayout() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 布局文件 ID
     */
    public abstract int getContentLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Installs a caller's manager, or a new default one when given null; the current content view
     * moves into it.
     */
    public void setStatusViewContainer(StatusLayoutManager statusLayoutManager) {
        attachStatusView(statusLayoutManager);
    }

    /**
     * The old manager is detached from the root and emptied first, which also frees contentView
     * from its old parent; adding it to the new container while it still had a parent would throw
     * IllegalStateException.
     */
    private void attachStatusView(StatusLayoutManager statusLayoutManager) {
        if (this.statusLayoutManager != null) {
            //remove
            this.rootLayout.removeView(this.statusLayoutManager.getView());
            this.statusLayoutManager.clearViews();
            this.statusLayoutManager = null;
        }
        if (statusLayoutManager == null) {
            this.statusLayoutManager = new StatusLayoutManager(getContext());
        } else {
            this.statusLayoutManager = statusLayoutManager;
        }
        // Zero height with weight 1 lets the manager take whatever space the root LinearLayout has
        // left after the title bar and spacers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        this.rootLayout.addView(this.statusLayoutManager.getView(), layoutParams);
        // A manager that arrives without a status view gets a DefaultStatusView, because the show*
        // calls dereference it.
        if (this.statusLayoutManager.getStatusView() == null) {
            DefaultStatusView statusView = new DefaultStatusView(getContext());
            this.statusLayoutManager.setStatusView(statusView);
        }
        // The content is set last and shown at once, so a newly attached manager starts in the
        // custom state.
        this.statusLayoutManager.setCustomView(contentView);
        this.statusLayoutManager.showCustom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 已初始化且未隐藏时，恢复可见状态
        if (!initPending && !this.isHidden() && !userVisible && getUserVisibleHint()) {
            setUserVisibleState(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional, null);
        // The subclass layout is inflated on its own and placed inside the status manager rather
        // than directly in the root.
        contentView = inflater.inflate(getContentLayoutId(), null);
        titleBar = rootLayout.findViewById(R.id.ll_tittle_bar);
        statusBar = rootLayout.findViewById(R.id.status_bar);
        statusBarWhenHide = rootLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        attachStatusView(new StatusLayoutManager(getContext()));
        // On KitKat and later, content is drawn under the status bar: Lollipop and up make the bar
        // transparent, KitKat sets the translucent flag, and the spacers make room for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window.addFlags(this.getActivity().getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Title bar height is the status bar height plus 48 dp; for example, if dp2px gives
            // 144 px for 48 dp, a 72 px status bar yields 216 px.
            titleBar.getLayoutParams().height = DisplayUtils.getStatusBarHeight(getContext()) + DisplayUtils.dp2px(getContext(), 48f);
            titleBar.requestLayout();

            ViewGroup.LayoutParams barLayoutParams = statusBar.getLayoutParams();
            barLayoutParams.height = DisplayUtils.getStatusBarHeight(getContext());
            // statusBarWhenHide receives the very same LayoutParams object as statusBar, so both
            // stay at status bar height.
            statusBarWhenHide.setLayoutParams(barLayoutParams);
            statusBar.requestLayout();
        } else {
            statusBar.setVisibility(View.GONE);
        }
        // initData runs before the view is returned and before onActivityCreated, so it always
        // precedes onFirstShow.
        initData(savedInstanceState);
        return rootLayout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // View readiness is flagged here rather than in onCreateView, so the first visibility
        // pass, and onFirstShow with it, waits until the activity is created.
        viewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            setUserVisibleState(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Resetting initPending gives the next created view its own onFirstShow.
        initPending = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show calls map straight onto the visibility state; repeats are absorbed by the
        // equality check in setUserVisibleState.
        if (hidden) {
            setUserVisibleState(false);
        } else {
            setUserVisibleState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen hides only a fragment that is both marked visible and still hinted
        // visible.
        if (userVisible && getUserVisibleHint()) {
            setUserVisibleState(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied names are computed before the listener check, and with no listener the result is
        // dropped. Success needs the matching code, at least one result and no denials; otherwise
        // requestPermissionFail gets the denied names, or null when none were denied, for example
        // a different request code with everything granted.
        String[] failPermissions = filterDeniedPermissions(permissions, grantResults);
        if (permissionListener == null) {
            return;
        }
        if (requestCode == permissionRequestCode && grantResults.length > 0 && failPermissions == null) {
            permissionListener.requestPermissionSuccess();
        } else {
            permissionListener.requestPermissionFail(failPermissions);
        }
    }

    /**
     * Empty hooks for subclasses: onFirstShow runs once per created view, before the first
     * onUserVisible, and onUserVisible and onUserHidden run on each real change of visibility.
     */
    public void onFirstShow() {
    }

    public void onUserVisible() {
    }

    public void onUserHidden() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //懒加载处理
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser && !userVisible) {
            setUserVisibleState(true);
        } else if (!isVisibleToUser && userVisible) {
            setUserVisibleState(false);
        }
    }

    /**
     * Dispatch visibility recursively and keep implementation simple.
     */
    private void dispatchVisibilityToChildren(boolean visible) {
        // Only BaseStatusFragment children that are not hidden and are still hinted visible follow
        // the parent. When showing, children without a created view are skipped, but hiding
        // reaches them too. Each child's own setUserVisibleState then recurses into its children.
        List<Fragment> children = getChildFragmentManager().getFragments();
        if (children.isEmpty()) return;
        for (Fragment child : children) {
            if (child instanceof BaseStatusFragment) {
                // 策略: 若该子 Fragment 自身未隐藏则按父状态同步
                if (!child.isHidden() && child.getUserVisibleHint()
                        && (!visible || ((BaseStatusFragment) child).viewCreated)) {
                    ((BaseStatusFragment) child).setUserVisibleState(visible);
                }
            }
        }
    }

    /**
     * Check if parent fragment is currently hidden (if parent is BaseStatusFragment).
     */
    private boolean isParentHidden() {
        // A parent that is not a BaseStatusFragment, or no parent at all, never blocks; otherwise
        // the parent's last dispatched visibility decides.
        Fragment p = getParentFragment();
        if (p instanceof BaseStatusFragment) {
            return !((BaseStatusFragment) p).isUserVisible();
        }
        return false;
    }

    /**
     * Central visibility state transition.
     *
     * @param visible Current desired visibility
     */
    private void setUserVisibleState(boolean visible) {
        // Guard: if parent hidden and we attempt visible -> ignore
        if (visible && isParentHidden()) return;
        // Equal states return early, so overlapping callbacks from resume, hint and hidden changes
        // fire no duplicate hooks.
        if (userVisible == visible) return;
        userVisible = visible;
        // userVisible is assigned before dispatching, so children checking isParentHidden already
        // see the new value. Showing runs this fragment's hooks before its children's; hiding runs
        // the children's first.
        if (visible) {
            // onFirstShow runs only on the first show after view creation, and always before
            // onUserVisible.
            if (initPending) {
                initPending = false;
                onFirstShow();
            }
            onUserVisible();
            dispatchVisibilityToChildren(true);
        } else {
            dispatchVisibilityToChildren(false);
            onUserHidden();
        }
    }

    /**
     * Read-only accessor so a child fragment can check parent state.
     */
    private boolean isUserVisible() {
        return userVisible;
    }


    /**
     * Returns the permissions whose result is PERMISSION_DENIED, in request order, or null when
     * none are; for example, names {A, B, C} with results {granted, denied, denied} give {B, C}.
     * Indexes come from grantResults, so permissions must be at least as long.
     */
    private String[] filterDeniedPermissions(String[] permissions, int[] grantResults) {
        List<Integer> deniedIndex = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                deniedIndex.add(i);
            }
        }
        if (deniedIndex.size() == 0) {
            return null;
        }
        String[] deniedPermissions = new String[deniedIndex.size()];
        for (int i = 0; i < deniedIndex.size(); i++) {
            deniedPermissions[i] = permissions[deniedIndex.get(i)];
        }
        return deniedPermissions;
    }
}
