/*
 * Shows one message string in a dialog that is centred, sized to the screen width less a side
 * margin and not closed by touches outside it. The text is fixed when the dialog is built, and
 * show and dismiss only defer to Dialog.
 */
package com.live.fox.dialog.LoadingDialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.fox.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class MaintainDialog extends Dialog {

    private TextView message;


    /**
     * The width is the screen width minus 40dp converted to pixels. For example, on a
     * 1080-pixel-wide screen where 40dp is 120 pixels, the dialog is 960 pixels wide, and its
     * height wraps the layout.
     */
    public MaintainDialog(Context context, String desc) {
        super(context, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
        // Without a window the size, background and animation setup is skipped, but the layout and
        // message below are still set.
        if (getWindow() != null) {
            setCanceledOnTouchOutside(false);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            if (context != null) {
                WindowManager windowManager = getWindow().getWindowManager();
                if (windowManager != null) {
                    windowManager.getDefaultDisplay().getMetrics(d);
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.gravity = Gravity.CENTER;
                    lp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 40.0F);
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    getWindow().setAttributes(lp);
                    getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }

            }
        }
        setContentView(R.layout.dialog_maintain_fragment);
        // The layout dialog_maintain_fragment must contain tvMsg, or findViewById returns null and
        // setText throws.
        message = (TextView) findViewById(R.id.tvMsg);
        message.setText(desc);


    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
