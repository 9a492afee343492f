/*
 * Shows a message in an activity styled as a dialog and anchored to the bottom of the screen, with
 * a confirm button that leads on to LoginModeSelActivity. The static start methods set
 * AppState.tipShowing and launch the activity, optionally with a "tips" text. initViews sizes the
 * window, hides the title, and shows either that text or the gameOver string. Confirming can check
 * a typed code against a displayed one, then notifies the ConfirmListener, opens the login mode
 * screen and closes this activity.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.luck.picture.lib.tools.ScreenUtils;

public class TipButtomDialog extends BaseActivity {

    /**
     * 一个接口，这个接口用来和外界交互
     */
    public interface ConfirmListener {
        /**
         * 一个点击的接口，当点击确定按钮的时候触发
         */
        void onConfirm(View view, TipButtomDialog dialog);
    }

    private Context context;

    /**
     * 用于和外界交互的接口
     */
    private ConfirmListener listener;
    private Button confirmButton;
    private TextView titleView;
    private TextView descView;
    private TextView codeView;
    private EditText codeInput;
    private String tips;

    /**
     * When true and a listener is set, confirming requires the typed code to match the displayed
     * one.
     */
    private boolean needVerification = false;

    public static void start(Context mContext) {
        // Marks a tip as showing before the activity is launched.
        com.live.fox.AppState.tipShowing = true;
        mContext.startActivity(new Intent(mContext, TipButtomDialog.class));
    }

    public static void start(Context mContext, String tips) {
        com.live.fox.AppState.tipShowing = true;
        Intent intent = new Intent(mContext, TipButtomDialog.class);
        intent.putExtra("tips", tips);
        mContext.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    public void showTips(String text) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the window and views created there
        // already use it.
        setTheme(R.style.bottom_activity_bg_style);
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tip_buttom;
    }

    @Override
    protected void initViews() {

        // This transparent background is replaced by shape_white_15 at the end of initViews, after
        // the views are set up.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        // The window spans the screen width at the bottom with a height of 200 dp, for example 600
        // px at a density of 3.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 200.0F));
        getWindow().setAttributes(getWindow().getAttributes());

        setupWindow();
        setupStatusBar();

        descView = findViewById(R.id.tv_des);
        titleView = findViewById(R.id.tvPromptTitle);
        confirmButton = findViewById(R.id.btn_2);
        RelativeLayout reYZM = findViewById(R.id.reYZM);
        codeInput = findViewById(R.id.etYZM);
        codeView = findViewById(R.id.tvYZM);
        // The title stays hidden. The description is hidden only until showTips makes it visible,
        // which always happens just below.
        titleView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        tips = getIntent().getStringExtra("tips");
        // A null or empty "tips" extra falls back to the gameOver string.
        if (TextUtils.isEmpty(tips)) {
            showTips(getString(com.live.fox.R.string.gameOver));
        } else {
            showTips(tips);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code check runs only inside this branch, so without a listener the button
                // goes straight on to the login mode screen.
                if (listener != null) {
                    if (needVerification) {
                        // The displayed code, after StringUtils.removeWhitespace, must equal the
                        // typed text exactly, including case. An empty entry or a mismatch shows a
                        // toast and returns, leaving the activity open.
                        String m = StringUtils.removeWhitespace(codeView.getText().toString());
                        String s = codeInput.getText().toString();
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification));
                            return;
                        } else if (!m.equals(s)) {
                            ToastUtils.showCenteredText(context.getString(R.string.dialog_info_verification_error));
                            return;
                        }
                    }
                    listener.onConfirm(v, TipButtomDialog.this);
                }
                // Reached whether or not a listener exists, so every confirm that passes the check
                // opens LoginModeSelActivity before this activity finishes.
                LoginModeSelActivity.start(TipButtomDialog.this);
                finish();
            }
        });
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_15);
    }

}
