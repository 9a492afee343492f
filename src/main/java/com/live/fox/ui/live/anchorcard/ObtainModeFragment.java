/*
 * Each tap on the sheet writes a mode into the card editor held in AddAnchorCardFragment.instance
 * and then closes the sheet. onStart pins the dialog window to the bottom of the screen at full
 * width.
 */
package com.live.fox.ui.live.anchorcard;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.ActionBarFragment;

/**
 * Bottom sheet that picks how viewers unlock the anchor's contact card: by an amount (mode 1) or by
 * a gift (mode 2). The choice goes to the open AddAnchorCardFragment.
 */
public class ObtainModeFragment extends ActionBarFragment {

    public static ObtainModeFragment newInstance() {
        return new ObtainModeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_obtain_mode;
    }

    @Override
    protected void isParentInvisible() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The editor is reached through its static field, so the choice is dropped when no editor
        // is attached. A tap on any other view only closes the sheet.
        AddAnchorCardFragment card = AddAnchorCardFragment.instance;
        if (card != null && card.isAdded()) {
            if (id == R.id.tvLj) {
                card.setGainMode(1);
            } else if (id == R.id.tvGift) {
                card.setGainMode(2);
            }
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window is set up. The width fills the screen, the
        // height wraps the options, and the sheet slides in with the action-sheet animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }
}
