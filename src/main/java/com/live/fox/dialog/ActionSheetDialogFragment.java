/*
 * A bottom action sheet hosted in a DialogFragment. onCreateDialog builds the dialog from the
 * dialog_news_more layout, wires its three buttons through bindButtons, then sizes and styles the
 * window. Each button's forwarder calls back into the matching on...Click method, and all three
 * handlers end by dismissing the sheet.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class ActionSheetDialogFragment extends DialogFragment {
    public static ActionSheetDialogFragment newInstance() {
        return new ActionSheetDialogFragment();
    }

    /**
     * This must run after setContentView, because the three ids are looked up in the dialog's
     * content. Each forwarder holds this fragment and routes its click to the matching handler.
     */
    public void bindButtons(Dialog dialog) {
        dialog.findViewById(R.id.tvCancel).setOnClickListener(new CancelClickForwarder(this));
        dialog.findViewById(R.id.tvDelete).setOnClickListener(new ViewClickForwarder(this));
        dialog.findViewById(R.id.tvRead).setOnClickListener(new ReadClickForwarder(this));
    }

    public void setListener(ActionListener actionListener) {
    }

    public void onCancelClick(View view) {
        dismiss();
    }

    public void onDeleteClick(View view) {
        dismiss();
    }

    public void onReadClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_news_more);
        dialog.setCanceledOnTouchOutside(true);
        bindButtons(dialog);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(80);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // The width and height changes to attrs take effect only when they are written back here.
        window.setAttributes(attrs);

        return dialog;
    }

    public interface ActionListener {
    }
}
