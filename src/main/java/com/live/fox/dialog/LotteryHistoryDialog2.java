/*
 * Shows a two-tab bottom sheet for one lottery: a draw-history page and a betting-history page.
 * newInstance stores the lottery name and nickname in the arguments; onCreateView inflates the
 * layout, and initViews reads them back, picks a draw-history fragment for the lottery name, pairs
 * it with a TzRecordFragment and hands both to a pager adapter bound to the tab strip. Every
 * draw-history fragment is created with type -1. The sheet closes from its close icon or on any
 * MessageEvent of type 1, and the EventBus registration made in initViews is removed in onDestroy.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.entity.MessageEvent;
import com.live.fox.ui.live.TzRecordFragment;
import com.live.fox.utils.UiUtils;
import com.live.fox.view.tab.SimpleTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistoryDialog2 extends DialogFragment {

    private String lotteryName, nickName;
    /**
     * Slot 0 holds the draw-history page and may stay null; slot 1 always gets the betting-history
     * page.
     */
    Fragment[] fragments = new Fragment[2];
    TabFragmentAdapter<Fragment> pagerAdapter;

    private SimpleTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Both values go into the arguments bundle, from which initViews reads them when the view is
     * built.
     */
    public static LotteryHistoryDialog2 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog2 dialog = new LotteryHistoryDialog2();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kj_record, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.tabLayout_);
        viewPager = view.findViewById(R.id.viewpager_);
        view.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        lotteryName = getArguments().getString("lotteryName");
        nickName = getArguments().getString("nickName");
        // Unknown lottery names keep -1 and get no draw-history page
        int id = -1;
        // Two-step lookup: the name first becomes an index, and the second switch maps indices to
        // page classes, so several names can share one page class.
        switch (lotteryName) {
            case "txssc":
                id = 0;
                break;
            case "jsks":
                id = 1;
                break;
            case "jsks5":
                id = 2;
                break;
            case "tz":
                id = 3;
                break;
            case "pk10":
                id = 4;
                break;
            case "yflhc":
                id = 5;
                break;
            case "yuxx":
                id = 6;
                break;
            case "223":
                id = 7;
                break;
            case "yncp30s":
                id = 8;
                break;
            case "272":
                id = 9;
                break;
            case "xyft":
                id = 10;
                break;
            case "race1m":
                id = 11;
                break;
            case "ft":
                id = 12;
                break;

        }
        // For example, "xyft" becomes 10 and shares LotteryHistoryDialog7 with 9, 11 and 12, while
        // "pk10" becomes 4 and gets LotteryResultDialog, whose type -1 hides its title bar.
        switch (id) {
            case 3:
                fragments[0] = LotteryHistoryDialog5.newInstanceWithType(lotteryName, nickName, -1);
                break;
            case 4:
                fragments[0] = LotteryResultDialog.newInstance(lotteryName, nickName, -1);
                break;
            case 5:
                fragments[0] = LotteryHistoryDialog6.newInstance(lotteryName, nickName, -1);
                break;
            case 6:
                fragments[0] = LotteryHistoryDialog8.newInstance(lotteryName, nickName, -1);
                break;
            case 7:
            case 8:
                fragments[0] = LotteryHistoryDialog.newInstance(lotteryName, nickName, -1);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                fragments[0] = LotteryHistoryDialog7.newInstance(lotteryName, nickName, -1);
                break;
            case 0:
                fragments[0] = LotteryHistorySscDialog.newInstance(lotteryName, nickName, -1);
                break;
            case 1:
            case 2:
                fragments[0] = LotteryHistoryDialog5.newInstanceWithType(lotteryName, nickName, -1);
                break;
        }
        // The betting-history page is built for every lottery name, including unknown ones.
        fragments[1] = TzRecordFragment.newInstance(lotteryName);

        pagerAdapter = new TabFragmentAdapter<>(getChildFragmentManager());
        String[] tabName = new String[]{
                getString(R.string.prize_opening_history),
                getString(R.string.betting_history)
        };
        // tabName[i] names fragments[i], so both arrays must keep the same length and order: 0 is draw
        // history, 1 is betting history.
        for (int i = 0; i < tabName.length; i++) {
            // With an unknown name only the betting page is added, so it becomes the only tab, at
            // position 0.
            if (fragments[i] == null) continue;
            pagerAdapter.addFragment(fragments[i], tabName[i]);
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // Registration comes last, after the pages exist; the check keeps a repeated view creation
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }


    public void onCloseClick(View view) {
        dismiss();
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Type 1 closes this sheet on the main thread; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is full width, 496 dp tall and bottom aligned, with a light 0.05 dim so the
        // screen behind stays visible.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = UiUtils.DensityUtils.dp2px(requireContext(), 496f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }
}
