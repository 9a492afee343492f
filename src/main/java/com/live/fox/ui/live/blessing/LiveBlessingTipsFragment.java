/*
 * newInstance stores the rules text in the arguments under "agreement", and isParentInvisible
 * copies it into tvContent. The close button dismisses the dialog, and onStart widens its window
 * to the full screen width.
 */
package com.live.fox.ui.live.blessing;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.ActionBarFragment;

/**
 * Shows the rules (agreement text) of a lucky bag, closed by its close button.
 */
public class LiveBlessingTipsFragment extends ActionBarFragment {
    TextView tvContent;

    public static LiveBlessingTipsFragment newInstance(String agreement) {
        LiveBlessingTipsFragment fragment = new LiveBlessingTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("agreement", agreement);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_tips;
    }

    @Override
    protected void isParentInvisible() {
        // Relies on newInstance having set the arguments; the text shown is the agreement passed
        // there.
        tvContent.setText(getArguments().getString("agreement"));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the width is forced to match the screen; the height follows the content and no
        // gravity is set.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
