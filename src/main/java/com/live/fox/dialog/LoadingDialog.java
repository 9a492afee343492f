package com.live.fox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal "please wait" dialog: a spinner over an optional message on a dark rounded card.
 * Built by {@link Builder} or {@link LoadingDialogBuilder}; the back key closes it only when it is
 * cancelable or back-cancel is switched on.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private boolean cancelOnBack;

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(pad, pad, pad, pad);
        card.setMinimumWidth((int) (96 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        card.setBackground(bg);

        progressBar = new ProgressBar(context);
        card.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        card.addView(messageView);
        setContentView(card);
        setMessage(message);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setDimAmount(0.2f);
        }
        setOnKeyListener((dialog, keyCode, event) -> {
            // Back closes a non-cancelable dialog only when back-cancel is on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelOnBack) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** Shows (true) or hides (false) the spinner, leaving the text alone. */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setTouchOutsideEnabled(boolean enabled) {
        setCanceledOnTouchOutside(enabled);
    }

    /** The back key closes the dialog even when it is not cancelable. */
    public void setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
    }

    /** Same switch as {@link #setCancelOnBack}: the user may close it with back. */
    public void setAutoDismiss(boolean autoDismiss) {
        this.cancelOnBack = autoDismiss;
    }

    /** Builder used by the mvp dialog fragments. */
    public static class Builder {
        private final Context context;
        private String message;
        private boolean cancelable = true;
        private boolean cancelOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setText(String text) {
            return setMessage(text);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }

        public LoadingDialog build() {
            return create();
        }
    }

    /** Builder used by the rxcommon activities and fragments. */
    public static class LoadingDialogBuilder extends Builder {

        public LoadingDialogBuilder(Context context) {
            super(context);
        }

        public LoadingDialogBuilder setCancelOutside(boolean cancelOutside) {
            setCanceledOnTouchOutside(cancelOutside);
            return this;
        }
    }
}
