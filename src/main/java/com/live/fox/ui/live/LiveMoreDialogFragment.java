/*
 * Shows a bottom sheet of live-room options and turns each tap into an action code for the host.
 * newInstance packs the anchor into the arguments. onCreateDialog builds the sheet, makes this
 * fragment the click listener of all five option views and shows the user's gift-sound setting.
 * onClick closes the sheet and then reports the chosen PlayLiveActivity code. The host must call
 * setListener to receive these codes; without a listener a tap only closes the sheet.
 */
package com.live.fox.ui.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.utils.UserManager;

public class LiveMoreDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the action codes. It stays null until setListener is called, so every click branch
     * checks for null before calling it.
     */
    private OnMoreActionListener actionListener;
    private TextView shareView;
    private ImageView giftNotImage;
    private LinearLayout giftLayout;
    private TextView hdView;
    private TextView noView;

    /**
     * Stores the anchor as a serializable argument under the key "anchor"; fragment arguments
     * survive when the framework recreates the fragment.
     */
    public static LiveMoreDialogFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveMoreDialogFragment fragment = new LiveMoreDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called before or after the sheet is shown, because the listener is read only when a
     * click happens.
     */
    public void setListener(OnMoreActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            LiveListV2Entity.ListDataVosBean serializable = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the BottomDialog theme and a window with no title, so the layout alone fills the
        // sheet; a tap outside the sheet cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_livemore_setting);
        dialog.setCanceledOnTouchOutside(true);
        // The small-window view is needed here only to register its click, so it stays a local
        // variable instead of a field.
        TextView smallView = dialog.findViewById(R.id.tvSmall);
        shareView = dialog.findViewById(R.id.tvShare);
        noView = dialog.findViewById(R.id.tvNo);
        giftLayout = dialog.findViewById(R.id.llGift);
        giftNotImage = dialog.findViewById(R.id.ivGiftNot);
        hdView = dialog.findViewById(R.id.tvHd);
        smallView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        noView.setOnClickListener(this);
        hdView.setOnClickListener(this);
        // A resource id of 0 leaves the ImageView with no drawable, so the gold mark shows only
        // while isGiftSound is true.
        giftNotImage.setImageResource(UserManager.getUser().isGiftSound() ? R.drawable.ic_set_gold_s : 0);
        // Makes the sheet full width and as tall as its content, pinned to the bottom on a
        // transparent background; the edited attributes take effect only once setAttributes writes
        // them back.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        // Listeners branch on these action codes, so keep them stable.
        switch (v.getId()) {
            // Every branch dismisses first, so the sheet is already closing when the host reacts
            // to the code.
            case R.id.tvShare:
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(PlayLiveActivity.ACTION_SHARE);
                }
                break;
            case R.id.llGift:
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(PlayLiveActivity.ACTION_GIFT_EFFECTS);
                }
                break;
            case R.id.tvNo:
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(PlayLiveActivity.ACTION_NOT_INTERESTED);
                }
                break;
            case R.id.tvHd:
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(PlayLiveActivity.ACTION_QUALITY);
                }
                break;
            // The small-window option follows the same order, dismiss and then notify. A click on
            // a view whose id is not listed here does nothing.
            case R.id.tvSmall:
                dismiss();
                if (actionListener != null) {
                    actionListener.onAction(PlayLiveActivity.ACTION_SMALL_WINDOW);
                }
                break;
        }
    }

    /**
     * Implemented by the host. The action argument is one of the PlayLiveActivity ACTION_
     * constants that onClick sends.
     */
    public interface OnMoreActionListener {
        void onAction(int action);
    }
}
