/*
 * Centered tip dialog with an optional title, description and up to two buttons, where the second
 * button can be gated behind a verification code check. The constructor inflates the layout, hides
 * title and description, and installs click handlers that forward to listeners set later through
 * setConfirmButton and setCancelButton. Each setter shows its button row and calls updateDividers
 * so the divider lines match the visible rows. Neither button dismisses the dialog itself; the
 * listener receives the dialog and decides.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class RegisterTipDialog extends Dialog {

    private TextView descriptionText;
    private TextView titleText;
    private Button confirmButton;
    private Button cancelButton;
    private View line1;
    private View line2;
    private RelativeLayout layout1;
    private RelativeLayout layout2;
    private OnTipClickListener confirmListener;
    private OnTipClickListener cancelListener;
    /**
     * When true, a cancel-button click reaches cancelListener only after the typed code matches
     * the displayed one.
     */
    private boolean needVerify = false; // 默认不验证
    private EditText verifyInput;

    private Context context;
    private TextView verifyCodeText;

    public RegisterTipDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);

        // Width and height are set on the window attributes and re-applied, so the dialog spans
        // the screen width and fits its content height.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());

        // A non-Activity context still works; only the owner activity stays unset.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        this.context = context;
        setContentView(R.layout.dialog_tip_register);

        descriptionText = findViewById(R.id.tv_des);
        titleText = findViewById(R.id.tvPromptTitle);
        line1 = findViewById(R.id.line_1);
        confirmButton = findViewById(R.id.btn_1);
        line2 = findViewById(R.id.line_2);
        cancelButton = findViewById(R.id.btn_2);
        layout1 = findViewById(R.id.rl_layout1);
        layout2 = findViewById(R.id.rl_layout2);
        RelativeLayout relativeLayout1 = findViewById(R.id.reYZM);
        verifyInput = findViewById(R.id.etYZM);
        verifyCodeText = findViewById(R.id.tvYZM);
        titleText.setVisibility(View.GONE);
        descriptionText.setVisibility(View.GONE);
        // A tap before a listener is set does nothing.
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onTipClick(view, RegisterTipDialog.this);
                }
            }
        });

        cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelListener != null) {

                    // The displayed code is passed through StringUtils.removeWhitespace, while the
                    // typed text is compared as entered with case-sensitive equals; empty input or
                    // a mismatch shows a toast and returns without calling the listener, leaving
                    // the dialog open.
                    if (needVerify) {
                        String verificationCode = verifyCodeText.getText().toString();
                        String verificationCodeByTest = StringUtils.removeWhitespace(verificationCode);
                        String inputCode = verifyInput.getText().toString();
                        if (TextUtils.isEmpty(inputCode)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification));
                            return; // 阻止进一步操作
                        }

                        if (!verificationCodeByTest.equals(inputCode)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification_error));
                            return; // 阻止进一步操作
                        }
                    }

                    cancelListener.onTipClick(view, RegisterTipDialog.this);
                }
            }
        });
    }

    /**
     * A single visible row shows only line1 and two visible rows show both lines; any other
     * combination, such as both rows hidden or one INVISIBLE, hides both lines and forces both
     * rows to GONE.
     */
    private void updateDividers() {
        if (layout1.getVisibility() == View.VISIBLE && layout2.getVisibility() == View.GONE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (layout1.getVisibility() == View.GONE && layout2.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (layout1.getVisibility() == View.VISIBLE && layout2.getVisibility() == View.VISIBLE){
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
            layout2.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title still makes the title visible, filled with the dialog_words string.
     */
    public void showTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);  // 显示标题
        } else {
            titleText.setText(context.getString(R.string.dialog_words));
        }
    }


    /**
     * Each call replaces the earlier text and listener and re-enables cancel on outside touch.
     */
    public void setConfirmButton(String buttonText, OnTipClickListener listener) {
        confirmButton.setText(buttonText);
        layout1.setVisibility(View.VISIBLE);
        confirmListener = listener;
        this.setCanceledOnTouchOutside(true);
        updateDividers();
    }

    public void setDescription(String desc){
        descriptionText.setVisibility(View.VISIBLE);
        descriptionText.setText(desc);
    }

    public void setCancelButton(String buttonText, OnTipClickListener listener) {
        cancelButton.setText(buttonText);
        layout2.setVisibility(View.VISIBLE);
        cancelListener = listener;
        this.setCanceledOnTouchOutside(true);  // true 表示点击外部时关闭对话框
        updateDividers();
    }

    @Override
    public void dismiss() {
        // 只关闭对话框，不处理其他逻辑
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();  // 显示对话框
    }

    /**
     * Receives the clicked view and the dialog, so the handler can dismiss it or keep it open.
     */
    public interface OnTipClickListener {
        void onTipClick(View v, RegisterTipDialog dialog);
    }
}
