/*
 * Shows a bottom sheet dialog with two tabs for an anchor: a share list and a fans list. The
 * anchor comes from the "anchor" argument, and the tab pages are built in setupPages, which runs
 * from the base class's isParentInvisible hook. Each child page reports back through a callback,
 * which dismisses this dialog. onStart styles the dialog window as a full-width sheet that slides
 * in from the bottom.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.entity.Anchor;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.view.tab.SimpleTabLayout;

public class LiveShareFragment extends ActionBarFragment {

    /**
     * Read from the arguments under the key "anchor" and passed to both child fragments.
     */
    private Anchor anchor;
    SimpleTabLayout tabLayout;
    ViewPager vp;
    TabFragmentAdapter<Fragment> pagerAdapter;
    LiveShareListFragment shareListFragment;
    LiveFansListFragment fansListFragment;

    /**
     * getArguments must not be null here, so callers must supply a Bundle with "anchor" before
     * this hook runs.
     */
    private void initArgs() {
        anchor = (Anchor) getArguments().getSerializable("anchor");
        setupPages();
    }

    private void setupPages() {
        // The position of each title decides which fragment it gets: index 0 is the share list and
        // every later index is the fans list.
        String[] tabTitles = {
                getString(R.string.share),
                getString(R.string.fan_not_m),
        };
        // Child fragments go through getChildFragmentManager, so they belong to this fragment and
        // not to the activity.
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) {
                shareListFragment = LiveShareListFragment.newInstance(anchor);
                pagerAdapter.addFragment(shareListFragment, tabTitles[i]);
            } else {
                fansListFragment = LiveFansListFragment.newInstance(anchor);
                pagerAdapter.addFragment(fansListFragment, tabTitles[i]);
            }
        }
        // A limit equal to the tab count, 2 here, keeps both pages alive, so switching tabs does
        // not rebuild either list.
        vp.setOffscreenPageLimit(tabTitles.length);
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp);
        // 设置监听
        shareListFragment.setStatusView(new LiveShareListFragment.ShareActionListener() {
            @Override
            public void onShared() {
                onShareListClose();
            }
        });
        // An invite in the fans list also closes the whole dialog.
        fansListFragment.setInviteCallback(new LiveFansListFragment.InviteCallback() {
            @Override
            public void onInvited() {
                onFansListClose();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_livemore_share;
    }

    /**
     * This base-class hook is the only caller of initArgs, and each call builds a new adapter and
     * new child fragments.
     */
    @Override
    protected void isParentInvisible() {
        initArgs();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Only ivClose is handled here; LiveShareFragment_ViewBinding attaches it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: {
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Called after the share list reports a share, so picking any share target closes the sheet.
     */
    public void onShareListClose() {
        dismiss();
    }

    public void onFansListClose() {
        dismiss();
    }

    /**
     * Window settings are applied in onStart because getDialog has a window by then, and each
     * setting is skipped when the window, activity or window manager is null.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager manager = getActivity().getWindowManager();
                if (manager != null) {
                    manager.getDefaultDisplay().getMetrics(dm);
                    // Bottom gravity plus match-parent width and wrap-content height make the
                    // dialog a full-width sheet only as tall as its content.
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }


}
