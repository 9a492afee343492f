/*
 * Builds a prompt dialog with an optional title, an optional description and up to two buttons,
 * inflating its layout in the constructor so the setters can be called before show. The title and
 * description start hidden and appear once set. Each button hands its click to its
 * ButtonClickListener together with the dialog. Setting a button also reveals that button's layout
 * and reruns updateDividers, so the separator lines match the visible buttons. When verifyRequired
 * is set, the right button first checks the typed code against the displayed one.
 */
package com.live.fox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class TipDialog2 extends Dialog {
    private Context context;
    private TextView desText;
    private TextView titleText;
    private Button leftButton;
    private Button rightButton;
    private RelativeLayout leftLayout, rightLayout;
    private View line1, line2;
    private ButtonClickListener leftListener;
    private ButtonClickListener rightListener;

    private EditText verifyInput;
    private TextView verifyText;
    private boolean verifyRequired = false;

    public TipDialog2(Context context) {
        super(context, R.style.CommonDialog);
        this.context = context;
        // The context is recorded as the owner activity only when it is an Activity; other
        // contexts leave it unset.
        if (this.context instanceof Activity) {
            setOwnerActivity((Activity) this.context);
        }
        setContentView(R.layout.dialog_tip);
        desText = findViewById(R.id.tv_des);
        titleText = findViewById(R.id.tvPromptTitle);
        line1 = findViewById(R.id.line_1);
        leftButton = findViewById(R.id.btn_1);
        line2 = findViewById(R.id.line_2);
        rightButton = findViewById(R.id.btn_2);
        leftLayout = findViewById(R.id.rl_layout1);
        rightLayout = findViewById(R.id.rl_layout2);
        LinearLayout layButton = findViewById(R.id.layButton);

        RelativeLayout reYZM = findViewById(R.id.reYZM);
        verifyInput = findViewById(R.id.etYZM);
        verifyText = findViewById(R.id.tvYZM);
        // 隐藏标题和描述
        titleText.setVisibility(View.GONE);
        desText.setVisibility(View.GONE);

        // LEFT BUTTON
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set the click does nothing and the dialog stays open; listeners
                // close it themselves through the dialog they receive.
                if (leftListener != null) {
                    leftListener.onClick(view, TipDialog2.this);
                }
            }
        });

        // RIGHT BUTTON
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightListener != null) {
                    if (verifyRequired) {
                        // The displayed code passes through StringUtils.removeWhitespace while the
                        // typed code is compared as entered; empty or mismatched input shows a
                        // centered toast and returns before the listener runs.
                        String Verafy = StringUtils.removeWhitespace(verifyText.getText().toString());
                        String inputVerifyCode = verifyInput.getText().toString();
                        if (TextUtils.isEmpty(inputVerifyCode)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification));
                            return;
                        }
                        if (!Verafy.equals(inputVerifyCode)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification_error));
                            return;
                        }
                    }

                    rightListener.onClick(view, TipDialog2.this);
                }
            }
        });
    }

    private void updateDividers() {
        // One visible button shows only line1, and two show both lines; every other combination,
        // including INVISIBLE layouts, hides both lines and forces both layouts to GONE.
        if (leftLayout.getVisibility() == View.VISIBLE && rightLayout.getVisibility() == View.GONE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (leftLayout.getVisibility() == View.GONE && rightLayout.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
        } else if (leftLayout.getVisibility() == View.VISIBLE && rightLayout.getVisibility() == View.VISIBLE) {
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        } else {
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
        }
    }

    // 设置左按钮颜色为主题色
    public void setLeftButtonColor() {
        leftButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }

    // 仅设置标题
    public void setTitle(String title) {
        titleText.setVisibility(View.VISIBLE);
        // A null or empty title falls back to the dialog_words string rather than leaving the
        // title blank.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText(context.getString(R.string.dialog_words));
        }
    }

    // 仅设置左按钮
    public void setLeftButton(String text, ButtonClickListener listener) {
        leftButton.setText(text);
        leftLayout.setVisibility(View.VISIBLE);
        leftListener = listener;

        // Setting either button turns cancel on outside touch back on.
        setCanceledOnTouchOutside(true);
        updateDividers();
    }

    // 设置描述
    public void setDes(String des) {
        desText.setVisibility(View.VISIBLE);
        desText.setText(des);
    }

    // 仅设置右按钮
    public void setRightButton(String text, ButtonClickListener listener) {
        rightButton.setText(text);
        rightLayout.setVisibility(View.VISIBLE);
        rightListener = listener;

        setCanceledOnTouchOutside(true);
        updateDividers();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs when the dialog is first created, normally on the first show, so the outside-touch
        // cancel set next overrides any earlier setCanceledOnTouchOutside(false).
        super.onCreate(savedInstanceState);
        // 默认设置为可点击外部关闭
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the screen width and wraps its content height, centered by the gravity
        // set above.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 应用窗口参数修改
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives the clicked button and the dialog itself, so a handler can dismiss it or read from
     * it.
     */
    public interface ButtonClickListener {
        void onClick(View view, TipDialog2 notePanel);
    }
}
