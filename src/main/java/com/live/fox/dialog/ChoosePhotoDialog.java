/*
 * Bottom action sheet that lets the user pick a photo from the album or take one with the camera.
 * onCreateDialog builds the dialog, wires the three text buttons through forwarding listeners to
 * the click methods here, and pins the window full-width at the bottom. Each choice dismisses the
 * sheet first and then reports a code to the listener: 0 for album, 1 for camera.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class ChoosePhotoDialog extends DialogFragment {
    TextView cancelText;
    TextView takeText;
    TextView albumText;
    PhotoChooseListener listener;

    public static ChoosePhotoDialog newInstance() {
        return new ChoosePhotoDialog();
    }

    /**
     * Called from onCreateDialog after setContentView, so the three ids must exist in
     * dialog_choose_photo.
     */
    public void initViews(Dialog dialog) {
        albumText = (TextView) dialog.findViewById(R.id.tvAlbum);
        takeText = (TextView) dialog.findViewById(R.id.tvTake);
        cancelText = (TextView) dialog.findViewById(R.id.tvCancel);
        albumText.setOnClickListener(new ForwardingClickListener(this));
        takeText.setOnClickListener(new ClickForwarder2(this));
        cancelText.setOnClickListener(new ViewClickAltForwarder(this));
    }

    public void setListener(PhotoChooseListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before a choice is made, because it is called with no null check.
     */
    public void onAlbumClick(View view) {
        dismiss();
        listener.onChoose(0);
    }

    public void onTakeClick(View view) {
        dismiss();
        listener.onChoose(1);
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_choose_photo);
        dialog.setCanceledOnTouchOutside(true);
        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The width and height set above take effect only when the attributes are applied here.
        window.setAttributes(layoutParams);
        return dialog;
    }


    public interface PhotoChooseListener {
        void onChoose(int showCameraAction);
    }

}
