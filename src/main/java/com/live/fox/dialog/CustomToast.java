/*
 * Builds a custom centered toast from the dialog_toast layout, showing a message and a status
 * icon. The caller sets the message and success flag on ToastBuilder, then calls build(duration)
 * to get a ready toast it still has to show.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.live.fox.R;

public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }

    public static class ToastBuilder {

        private final Context context;

        private boolean success = true;
        private int style = 0;//2 失败
        private String message;

        public ToastBuilder(Context context) {
            this.context = context;
        }

        public ToastBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        /**
         * With success true the success icon is visible; with false the failure icon is set but
         * hidden, and only a style of 2 shows it. An empty or null message leaves the layout's own
         * text in place.
         */
        public CustomToast build(int duration) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
            CustomToast toast = new CustomToast(context);
            TextView textView = view.findViewById(R.id.t_text);
            ImageView tImage = (ImageView) view.findViewById(R.id.t_image);
            if (!TextUtils.isEmpty(message)) {
                textView.setText(message);
            }
            if (success) {
                tImage.setImageResource(R.drawable.ic_toast_success);
                tImage.setVisibility(View.VISIBLE);
            } else {
                tImage.setImageResource(R.drawable.ic_toast_failure);
                tImage.setVisibility(View.GONE);
            }

            if (style == 2) {
                tImage.setImageResource(R.drawable.ic_toast_failure);
                tImage.setVisibility(View.VISIBLE);
            }


            toast.setView(view);
            toast.setDuration(duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }
    }
}
