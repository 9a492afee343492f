/*
 * Dialog fragment announcing a level-up with an anchor or user icon and a congratulation text
 * ending in the level number. setLevelInfo stores level and role and redraws at once if the view
 * already exists; otherwise onViewCreated draws them. While its view exists the fragment is
 * registered on the default EventBus. A MessageEvent of type 1 or a tap on cancel dismisses it,
 * and isShowing tracks whether the content is on screen.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.roundview.RoundTextView;
import com.live.fox.R;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.ClickThrottle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelUpDialog extends DialogFragment implements View.OnClickListener {

    /**
     * True from onViewCreated until dismiss; decides whether setLevelInfo redraws immediately.
     */
    public boolean         isShowing = false;
    ImageView levelIcon;
    TextView  levelTipText;
    int       level;
    boolean   isAnchor;


    public static LevelUpDialog newInstance() {
        LevelUpDialog fragment = new LevelUpDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setLevelInfo(int level, boolean isAnchor) {
        this.level = level;
        this.isAnchor = isAnchor;
        if (isShowing) {
            refreshContent();
        }
    }


    public void initViews(View view) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this);
        levelIcon = view.findViewById(R.id.iv_);
        levelTipText = view.findViewById(R.id.tv_leveltip);
        RoundTextView cancelTv = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }


    public void refreshContent() {
        // Skips drawing once detached from an activity, since the string lookups need a context.
        if (getActivity() == null) return;

        if (isAnchor) {
            levelIcon.setImageResource(R.drawable.levelup_anchor_ic);
            // Example: level 5 gives the congratGrading string followed directly by 5, with no
            // separator added.
            levelTipText.setText(getActivity().getString(R.string.congratGrading)+level);
        } else {
            levelIcon.setImageResource(R.drawable.levelup_user_ic);
            levelTipText.setText(getContext().getString(R.string.congratGrad)+level);
        }
    }


    @Override
    public void dismiss() {
        isShowing = false;
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String str) {
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, str);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = this.getArguments();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The dialog already exists here because DialogFragment creates it before asking for the
        // view.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        return inflater.inflate(R.layout.dialog_levelup, container, false);
    }

    /**
     * Delivered on the main thread, so dismiss runs on the UI thread whichever thread posted the
     * event.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(final MessageEvent messageEvent) {
        final int type = messageEvent.getType();
        if (type == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        isShowing = true;
        initViews(view);
        refreshContent();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
