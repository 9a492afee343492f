/*
 * Shows a bottom-anchored dialog with two tabs, an opening-history page (KjFragment2 with argument
 * 1) and a betting-history page (TzFragment with argument 2), paged by a ViewPager linked to
 * SimpleTabLayout. onCreateView inflates the layout, and initViews builds the pager and subscribes
 * the dialog to the default EventBus; onDestroy unsubscribes it. A MessageEvent of type 1 closes
 * the dialog, as does the close icon. onStart sets the window to full width and 496dp tall at the
 * bottom of the screen, with a transparent background.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.ui.live.KjFragment2;
import com.live.fox.ui.live.TzFragment;
import com.live.fox.utils.UiUtils;
import com.live.fox.view.tab.SimpleTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryDialog extends DialogFragment {
    public static HistoryDialog newInstance() {
        return new HistoryDialog();
    }

    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;
    TabFragmentAdapter<LoadingActionBarFragment> pagerAdapter;
    /**
     * Holds the tab pages in tab order; it needs at least as many slots as there are titles,
     * because initViews reads pages[i] for each title.
     */
    LoadingActionBarFragment[] pages = new LoadingActionBarFragment[2];
    KjFragment2 kjFragment = KjFragment2.newInstance(1);
    TzFragment tzFragment = TzFragment.newInstance(2);

    private void initViews(View view) {
        this.tabLayout = view.findViewById(R.id.tabLayout_);
        this.viewPager = view.findViewById(R.id.viewpager_);

        view.findViewById(R.id.ivClose).setOnClickListener(v -> onCloseClick(v));

        pages[0] = kjFragment;
        pages[1] = tzFragment;

        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // the hosting activity.
        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        String[] titles = {getString(R.string.prize_opening_history), getString(R.string.betting_history)};


        for (int i = 0; i < titles.length; i++) {
            pagerAdapter.addFragment(pages[i], titles[i]);
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setViewPager(viewPager);

        // onCreateView can run again for the same instance, and EventBus rejects a second
        // registration of one subscriber, so the registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kj, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The event is delivered on the main thread, so dismiss runs where UI work is allowed; any
     * other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);

            // 设置窗口背景为透明
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            // 设置窗口尺寸
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Size, gravity and animation are applied only when both the activity and its window
            // manager are available; otherwise the window keeps its default layout, though the
            // transparent background and outside-touch cancel above still apply.
            Activity activity = getActivity();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT; // 使用系统常量
                    params.height = UiUtils.DensityUtils.dpToPx(requireContext(), 496.0F);

                    window.setAttributes(params);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
