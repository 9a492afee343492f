/*
 * Gives a lottery bet sheet's dialog a bare, full-width bottom window with a transparent
 * background and the action-sheet animation; GameBetDialog calls it from onCreateDialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.live.fox.R;

/**
 * Window set-up shared by the lottery bet sheets.
 */
public class DialogHelper {

    /** Bare, full-width bottom sheet that closes on an outside tap. */
    public static void setupWindow(Dialog dialog) {
        // Must run before the dialog gets its content, since a window feature can only be
        // requested then.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // With no window, only the title and outside-tap settings above take effect.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
    }
}
