/*
 * Wraps each page in a shared shell layout with a title bar, status-bar spacers and a
 * StatusViewManager, and installs the subclass's own layout as that manager's custom view.
 * onCreateView builds the shell and sizes the bars so content can sit under a see-through system
 * status bar, then calls initViews. The fragment tracks whether it is really visible to the user
 * in userVisible and firstLoad, across hide/show, pause/resume, pager hints and nested
 * BaseFragment2 children. From that it calls onFirstShow once per created view and onVisible or
 * onInvisible on each change. Permission results for one request code are passed to a listener.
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

public abstract class BaseFragment2 extends Fragment implements StatusViewOwner {
    /**
     * Shell root inflated from fragment_multifunctional; the status container is added into it, so
     * it must exist before replaceStatusView runs.
     */
    private LinearLayout contentLayout;
    //fragment_multifunctional 根布局
    private boolean activityCreated = false;
    private StatusViewManager statusContainer;
    private PermissionListener permissionListener;
    private int permissionRequestCode = 2102;
    private LinearLayout titleBar;//标题栏
    protected View statusBar;///状态栏
    private View statusBarWhenActionBarHidden;
    /**
     * Stays true until the first visible dispatch fires onFirstShow; onDestroyView sets it back so
     * a recreated view loads again.
     */
    private boolean firstLoad = true;
    /**
     * Last value sent through dispatchUserVisible; a repeated dispatch with the same value is
     * dropped.
     */
    private boolean userVisible = false;
    /**
     * 初始化视图
     */
    public abstract void initViews(Bundle state);

    /**
     * Fragment数据的懒加载
     */
    public void onFirstShow() {
    }

    /**
     * 设置状态状图
     */
    public void setStatusView(StatusViewManager statusView) {
        // Passing null installs a fresh default manager; the page's content view moves into the
        // new container.
        replaceStatusView(statusView);
    }

    /**
     * 滤出未被允许的权限数组
     */
    private String[] filterDeniedPermissions(String[] permissions, int[] grantResults) {
        // Collects indexes rather than names so the second loop can pick the matching entries from
        // permissions. Returns null when nothing was denied, which includes an empty array.
        // Example: results {GRANTED, DENIED, DENIED} yield the names at indexes 1 and 2.
        List<Integer> deniedPermission = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            int grantResult = grantResults[i];
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                deniedPermission.add(i);
            }
        }
        if (deniedPermission.size() == 0) {
            return null;
        }
        String[] permissionStrings = new String[deniedPermission.size()];
        for (int i = 0; i < deniedPermission.size(); i++) {
            permissionStrings[i] = permissions[deniedPermission.get(i)];
        }
        return permissionStrings;
    }

    /**
     * titleBar and the other bar views are found in onCreateView, so the bar methods work only
     * after it has run.
     */
    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void addTitleBarView(View view) {
        titleBar.addView(view);
    }

    public View getContentLayout()
    {
        return this.contentLayout;
    }

    /** The page's own layout (getLayoutId), inflated in onCreateView. */
    public View getContentView() {
        return contentView;
    }

//替换状态视图容器
    private void replaceStatusView(StatusViewManager statusView) {
        // The old container is taken out of the shell before the new one goes in.
        if (statusContainer != null) {
            contentLayout.removeView(statusContainer.getRootView());
            // Emptying the old container also detaches contentView from it; without this, adding
            // contentView to the new container fails, because a view can have only one parent.
            statusContainer.clearViews();
            statusContainer = null;
        }

        if (statusView == null) {
            statusContainer = new StatusViewManager(getContext());
        } else {
            statusContainer = statusView;
        }
        // With height 0 and weight 1, the container takes the height contentLayout has left after
        // its other children when that layout is vertical.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        contentLayout.addView(statusContainer.getRootView(), params);
        // Makes sure a status view exists, since the loading, empty and error show methods use it
        // directly.
        if (statusContainer.getStatusView() == null) {
            DefaultStatusView emptyStatusView = new DefaultStatusView(getContext());
            statusContainer.setStatusView(emptyStatusView);
        }
        // Relies on contentView being inflated in onCreateView before the first call; the page
        // always starts on its own layout.
        statusContainer.setCustomView(contentView);
        statusContainer.showCustomView();
    }

    public void setStatusBarColor3(int color)
    {
        statusBarWhenActionBarHidden.setBackgroundColor(color);
    }

    @Override
    public StatusViewManager getStatusViewContainer() {
        return statusContainer;
    }

    public abstract int getLayoutId();
    private View contentView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentLayout = (LinearLayout) inflater.inflate(R.layout.fragment_multifunctional, null);
        // Has to be inflated before replaceStatusView below, which installs it as the custom view.
        contentView = inflater.inflate(getLayoutId(), null);
        titleBar = (LinearLayout) contentLayout.findViewById(R.id.ll_tittle_bar);
        statusBar = contentLayout.findViewById(R.id.status_bar);
        statusBarWhenActionBarHidden = contentLayout.findViewById(R.id.status_bar_when_actionbar_hide);
        replaceStatusView(new StatusViewManager(getContext()));
        // From KitKat on, the system status bar is made see-through and the title bar and spacer
        // grow to cover it; older versions hide the spacer instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
                getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);//透明
            } else {//4.4到5.0
                Window.addFlags(getActivity().getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            }
            // The title bar gets the status-bar height plus the pixel value dp2px gives for 48; if
            // these are 72 and 144, the bar is 216 px tall.
            titleBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dp2px(getContext(), 48.0F);
            titleBar.requestLayout();
//把状态栏的高度设置成statusBarView的高度
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();

            params.height = ScreenUtils.getStatusBarHeight(getContext());

            // The same params object, now carrying the status-bar height, is given to the second
            // spacer, so both views share it.
            statusBarWhenActionBarHidden.setLayoutParams(params);
            statusBar.requestLayout();
        }
        else {
            statusBar.setVisibility(View.GONE);
        }
        // Runs last so subclasses can already reach the title bar, status container and content
        // view.
        initViews(savedInstanceState);
        return contentLayout;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        // For a page that is already shown, the first visible dispatch happens here, because hints
        // that arrived earlier were ignored.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisible(true);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activityCreated = false;
        // Resetting lets onFirstShow fire again for the next created view.
        this.firstLoad = true;
    }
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
        // Dispatches only if this page was counted visible and is still the current pager page;
        // onResume brings it back.
        if (userVisible && getUserVisibleHint()) {
            dispatchUserVisible(false);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String[] deniedPermissions = filterDeniedPermissions(permissions, grantResults);
        if (requestCode != permissionRequestCode || permissionListener == null) {
            return;
        }
        // An empty grantResults array has no denied entries, so the filter returns null and this
        // branch sends requestPermissionFail(null).
        if (deniedPermissions == null && grantResults.length > 0) {
            permissionListener.requestPermissionSuccess();
        } else {
            permissionListener.requestPermissionFail(deniedPermissions);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Before the first load, the first visible dispatch belongs to onActivityCreated or
        // setUserVisibleHint; after it, this restores visibility when returning from a pause.
        if (!firstLoad) {
            if (!isHidden() && !userVisible && getUserVisibleHint()) {
                dispatchUserVisible(true);
            }
        }
    }




    /**
     * 设置亮色状态栏（深色图标），布局延伸到状态栏下方
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getActivity().getWindow().getDecorView().getSystemUiVisibility();
                // Sets the decor flags as a whole, replacing any earlier ones. Exceptions, such as
                // a null activity after detaching, are only printed.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            }catch (Exception e)
            {
                e.printStackTrace();
            }



        }
    }

    /**
     * Replaces all decor flags with the layout-fullscreen one, so a light status bar set earlier
     * gets dark icons dropped.
     */
    public void setFullScreen()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            try {
                View decorView = getActivity().getWindow().getDecorView();

                //布局内容全屏显示，会延伸到屏幕顶部
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the second spacer, which only has the status-bar height when onCreateView ran on
     * KitKat or later.
     */
    public void showStatusBarWhenActionBarHidden()
    {
        statusBarWhenActionBarHidden.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar()
    {
        titleBar.setVisibility(View.GONE);
    }
    /**
     * Fragment对用户可见时回调
     */
    public void onVisible() {

    }
    /**
     * Fragment对用户不可见时回调
     */
    public void onInvisible() {

    }

    public void hideStatusBar()
    {
        statusBarWhenActionBarHidden.setVisibility(View.GONE);
    }
    /**
     * Becoming visible is refused while a BaseFragment2 parent is not visible; the child gets it
     * later from that parent's dispatchVisibleToChildren.
     */
    private void dispatchUserVisible(boolean visible) {
        if (visible) {
            if (isParentInvisible()) {
                return;
            }
        }

        // 父可见的前提下，本身已经 setUserVisibleHint(visible), 不做处理
        if (userVisible == visible) {
            return;
        }

        // Set before the children are notified, so each child's isParentInvisible check already
        // sees this fragment as visible.
        userVisible = visible;
        if (visible) {
            // Showing runs onFirstShow, onVisible, then the children; hiding runs the other way
            // round, children first, then onInvisible.
            if (firstLoad) {
                firstLoad = false;
                onFirstShow();
            }
            onVisible();
            dispatchVisibleToChildren(true);   // 分发给内嵌的 fragment
        } else {
            dispatchVisibleToChildren(false);
            onInvisible();
        }
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // Only BaseFragment2 parents are checked; with no parent or another parent type, the
        // parent counts as visible.
        if (parentFragment instanceof BaseFragment2) {
            BaseFragment2 fragment = (BaseFragment2) parentFragment;
            return !fragment.isUserVisible();
        }
        return false;
    }

    private void dispatchVisibleToChildren(boolean visible) {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments.isEmpty()) return;
        for (Fragment item : fragments) {
            // Children that are hidden or are not the current pager page are skipped; they
            // dispatch for themselves when shown.
            if (item instanceof BaseFragment2
                    && !item.isHidden()) {
                BaseFragment2 fragment = (BaseFragment2) item;
                if (fragment.getUserVisibleHint()) {
                    fragment.dispatchUserVisible(visible); // 分发给 child
                }
            }
        }
    }

    private boolean isUserVisible() {
        return userVisible;
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the activity is created are left for onActivityCreated.
        if (!activityCreated) return;
        // Acts only when the hint differs from the tracked state, so repeated hints do not re-fire
        // callbacks.
        if (isVisibleToUser && !userVisible) {
            dispatchUserVisible(true);
        } else if (!isVisibleToUser && userVisible) {
            dispatchUserVisible(false);
        }
    }



}
