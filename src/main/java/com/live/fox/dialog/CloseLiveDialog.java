/*
 * Bottom sheet for closing a live room, built by hand in onCreateDialog from the liveId argument.
 * A tap on the reason field opens a popup menu of the live_close_reasons strings. The menu's
 * clicks go to a PopupItemClickForwarder built on this fragment, and onPopupItemClick copies the
 * chosen title into the field. Confirm calls kickLive with the live id and a CloseLiveCallback
 * only once the field has text; otherwise it shows a centred toast. Cancel just dismisses.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.utils.ToastUtils;

/**
 * Lets the anchor or a room manager end a live: a reason is picked from a popup menu, then
 * confirm asks the server to close the live (the answer is handled by CloseLiveCallback).
 */
public class CloseLiveDialog extends DialogFragment {
    /**
     * Read from the arguments each time the dialog is created, so it is restored along with the
     * fragment.
     */
    private long liveId;
    /**
     * Also holds the chosen reason: confirm checks its text, so empty text means no reason has
     * been picked.
     */
    private TextView reasonView;

    public static CloseLiveDialog newInstance(long liveId) {
        CloseLiveDialog dialog = new CloseLiveDialog();
        Bundle args = new Bundle();
        args.putLong("liveId", liveId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        liveId = requireArguments().getLong("liveId");
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_close_live);
        reasonView = dialog.findViewById(R.id.tvReason);
        reasonView.setOnClickListener(v -> {
            // Rebuilt on each tap and anchored under the field, so the reasons always come from
            // the current resources.
            PopupMenu menu = new PopupMenu(requireContext(), reasonView);
            for (String reason : getResources().getStringArray(R.array.live_close_reasons)) {
                menu.getMenu().add(reason);
            }
            menu.setOnMenuItemClickListener(new PopupItemClickForwarder(this));
            menu.show();
        });
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> confirm());
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    private void confirm() {
        // This check holds only while the field starts out empty; text already set in the layout
        // would let confirm go through without a pick.
        if (TextUtils.isEmpty(reasonView.getText())) {
            ToastUtils.showCenteredText(getString(R.string.live_close_reason));
            return;
        }
        LiveApi.getInstance().kickLive(liveId, new CloseLiveCallback(this));
    }

    /** A reason was picked in the popup menu. */
    public boolean onPopupItemClick(MenuItem item) {
        // The title is only shown in the field; returning true marks the menu click as handled.
        reasonView.setText(item.getTitle());
        return true;
    }

    /**
     * Delegates to onPopupItemClick, as do the two methods below.
     */
    public boolean handleMenuItemClick(MenuItem item) {
        return onPopupItemClick(item);
    }

    public boolean onMenuItemSelected(MenuItem item) {
        return onPopupItemClick(item);
    }

    public boolean onPopupMenuItemClick(MenuItem item) {
        return onPopupItemClick(item);
    }
}
