/*
 * Confirm dialog fragment with a title, a body and up to two buttons, each filled from private
 * fields when the view is created. onCreateDialog styles the window with a rounded white
 * background and no dim. onCreateView inflates dialog_common and looks up its views, and onResume
 * sizes the window to the screen width less 32dp. A button appears only when its click listener is
 * set, and a blank title hides the title view.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;

public class CommonDialog extends DialogFragment {

    private String title;

    private String content;

    private String cancelText;

    private String confirmText;

    private View.OnClickListener cancelListener;

    private View.OnClickListener confirmListener;

    private Dialog dialog;

    private TextView titleText;

    private TextView contentText;

    private TextView cancelButton;

    private TextView confirmButton;

    private void initViews(View view) {
        titleText = view.findViewById(R.id.dialog_common_title);
        contentText = view.findViewById(R.id.dialog_common_content);
        cancelButton = view.findViewById(R.id.dialog_common_cancel);
        confirmButton = view.findViewById(R.id.dialog_common_confirm);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because onResume resizes this same dialog's window once the fragment
        // resumes.
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.shape_corners_10_white));
        // Zero removes the dimming, so the activity behind stays fully visible.
        window.setDimAmount(0);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Example: on a 1080-pixel-wide screen at density 3, 32dp is 96 pixels, so the dialog is
        // 984 pixels wide with 48 pixels free on each side.
        attributes.width = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext()) - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 32.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (TextUtils.isEmpty(title))
            titleText.setVisibility(View.GONE);
        else
            titleText.setText(title);
        // An empty body or button text leaves the text from the layout in place.
        if (!TextUtils.isEmpty(content))
            contentText.setText(content);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText))
            confirmButton.setText(confirmText);
        // A null listener hides the button rather than leaving it shown with no action.
        if (cancelListener == null)
            cancelButton.setVisibility(View.GONE);
        else
            cancelButton.setOnClickListener(cancelListener);
        if (confirmListener == null)
            confirmButton.setVisibility(View.GONE);
        else
            confirmButton.setOnClickListener(confirmListener);
    }
}
