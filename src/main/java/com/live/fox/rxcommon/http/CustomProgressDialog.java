/*
 * Shows a loading dialog whose content view is inflated by the Builder, which also starts the
 * layout's frame animation at once. The Builder collects the view, an optional theme and a cancel
 * flag. build picks the themed constructor only when a theme was set, and onCreate then installs
 * the view and applies the flag to both outside touches and the back key. The message can be set
 * on the builder before build or on the dialog afterwards, since both act on the same inflated
 * view.
 */
package com.live.fox.rxcommon.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;

/**
 * 描述：自定义ProgressDialog
 */
public class CustomProgressDialog extends Dialog {

    /**
     * Applied in onCreate to both touch-outside and back-key cancellation; it defaults to false,
     * so by default the user cannot dismiss the dialog.
     */
    private boolean cancelTouchOutside;
    private View mDialogView;

    /**
     * Uses the context's default dialog theme; build takes this path when setTheme was never
     * called.
     */
    public CustomProgressDialog(Builder builder) {
        super(builder.context);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;
    }

    private CustomProgressDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view comes from the builder, so a message set on the builder before build is already
        // visible here.
        setContentView(mDialogView);
        setCanceledOnTouchOutside(cancelTouchOutside);// 点击加载框以外的区域
        setCancelable(cancelTouchOutside);// 按返回键是否取消
    }

    /**
     * 设置提示内容
     *
     * @param strMessage 提示内容
     */
    public void setMessage(String strMessage) {
        // The text view is looked up in the shared content view on each call; if the layout has no
        // such view, the message is ignored.
        TextView tipTextView = mDialogView.findViewById(R.id.tipTextView);// 提示文字

        if (tipTextView != null) {
            tipTextView.setText(strMessage);// 设置加载信息
        }
    }


    public static final class Builder {
        /**
         * -1 means no theme was chosen, and build checks for it to pick a constructor.
         */
        private int resStyle = -1;
        private View mDialogView;
        private boolean cancelTouchOutside;
        Context context;
        private AnimationDrawable animationDrawable;

        /**
         * Initialize a new CustomProgressDialog.Builder instance and set base some parameters.
         *
         * @param context context
         */
        public Builder(Context context) {
            this.context = context;
            // 获得布局
            this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null, false);
            // The background set on the next line must be an AnimationDrawable, or the cast below
            // throws ClassCastException.
            ImageView ivLoading = this.mDialogView.findViewById(R.id.ivLoading);
            ivLoading.setBackgroundResource(R.drawable.loading_animation);
            animationDrawable = (AnimationDrawable) ivLoading.getBackground();
            // The animation runs from builder creation onward, before the dialog is ever shown.
            animationDrawable.start();
        }


        /**
         * create the CustomProgressDialog instance.
         *
         * @return CustomProgressDialog instance
         */
        public CustomProgressDialog build() {
            CustomProgressDialog dialog = null;
            // Example: after setTheme(R.style.ProgressDialogStyle), resStyle is no longer -1, so
            // the themed private constructor is used; a builder without setTheme gets the default
            // theme.
            if (resStyle != -1) {
                dialog = new CustomProgressDialog(this, resStyle);
            } else {
                dialog = new CustomProgressDialog(this);
            }
            return dialog;
        }

        /**
         * set the touch outside cancelable.
         *
         * @param cancelTouchOutside boolean value.
         * @return this instance
         */
        public Builder cancelTouchOutside(boolean cancelTouchOutside) {
            // The same flag also decides whether the back key cancels the dialog, in onCreate.
            this.cancelTouchOutside = cancelTouchOutside;
            return this;
        }

        /**
         * 设置提示内容
         *
         * @param strMessage 提示内容
         */
        public Builder setMessage(String strMessage) {
            TextView tipTextView = mDialogView.findViewById(R.id.tipTextView);// 提示文字
            if (tipTextView != null) {
                tipTextView.setText(strMessage);// 设置加载信息
            }
            return this;
        }

        /**
         * Set this dialog style.
         *
         * @param resStyle style
         * @return this instance
         */
        public Builder setTheme(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }
    }
}
