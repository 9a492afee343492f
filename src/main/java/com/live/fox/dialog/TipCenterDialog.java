/*
 * Shows a centred message with two buttons in an activity styled as a dialog: the left button
 * closes it, and the right one opens the system Wi-Fi picker and then closes it. The start methods
 * set AppState.tipShowing and launch the activity, optionally with a "tips" text that replaces the
 * default net_work_off_tip_toset string. initViews sizes the window, hides the title and shows the
 * text.
 */
package com.live.fox.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.luck.picture.lib.tools.ScreenUtils;

public class TipCenterDialog extends BaseActivity {
    private String tips;
    private TextView descView;
    private TextView titleView;
    private Button rightButton;
    private Button leftButton;

    public static void start(Context mContext) {
        com.live.fox.AppState.tipShowing = true;
        mContext.startActivity(new Intent(mContext, TipCenterDialog.class));
    }

    public static void start(Context mContext, String tips) {
        com.live.fox.AppState.tipShowing = true;
        Intent intent = new Intent(mContext, TipCenterDialog.class);
        intent.putExtra("tips", tips);
        mContext.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Opens the system Wi-Fi network picker by action name. If no activity handles that action,
     * startActivity throws ActivityNotFoundException before finish is reached.
     */
    public void openWifiSettings(View view) {
        Intent intent = new Intent();
        intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
        startActivity(intent);
        finish();
    }

    public void showTips(String text) {
        descView.setVisibility(View.VISIBLE);
        descView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with this theme.
        setTheme(R.style.bottom_activity_bg_style);
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tip_center;
    }

    @Override
    protected void initViews() {

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width minus 80 dp and height is 200 dp; on a 1080 px screen at a
        // density of 3 that gives 840 by 600 px.
        getWindow().setLayout(ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 80.0F), ScreenUtils.dip2px(this, 200.0F));
        getWindow().setAttributes(getWindow().getAttributes());

        setupWindow();
        setupStatusBar();
        descView = findViewById(R.id.tv_des);
        titleView = findViewById(R.id.tvPromptTitle);
        rightButton = findViewById(R.id.btn_2);
        leftButton = findViewById(R.id.btn_1);
        RelativeLayout reYZM = findViewById(R.id.reYZM);
        EditText codeInput = findViewById(R.id.etYZM);
        TextView codeView = findViewById(R.id.tvYZM);
        titleView.setVisibility(View.GONE);
        descView.setVisibility(View.GONE);
        tips = getIntent().getStringExtra("tips");
        // A null or empty text uses the default string.
        if (TextUtils.isEmpty(tips) ) {
            showTips(getString(com.live.fox.R.string.net_work_off_tip_toset));
        } else {
            showTips(tips);
        }

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right button goes through TipCenterClickListener, which calls openWifiSettings.
        rightButton.setOnClickListener(new TipCenterClickListener(this));
        // Replaces the transparent background set at the start of initViews.
        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_15);
    }

}
