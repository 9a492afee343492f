/*
 * Shows the logo of a linked account and lets the user unbind it through an UnbindingDialog. start
 * passes type, logo, name and phone as extras. onCreate sets the layout, and then initView reads
 * those extras, loads the logo, creates the dialog and wires the back and unbind clicks. A
 * successful verification in the dialog closes the activity, and onDestroy cancels the dialog's
 * countdown.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.dialog.UnbindingDialog;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.StatusBarHelper;

public class UnbindingActivity extends BaseActivity implements View.OnClickListener {

    private UnbindingDialog unbindDialog;
    private String type, logoUrl, name, phone;
    private ImageView logoView;

    private void initView() {
        StatusBarHelper.setLightStatusBar(this, false);
        // Missing extras come back as null strings and are passed on unchanged to Glide and the
        // dialog.
        type = getIntent().getStringExtra("type");
        logoUrl = getIntent().getStringExtra("logo");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");

        logoView = findViewById(R.id.ivLogo);
        GlideUtils.loadDefaultImageWithError(this, logoUrl, logoView);

        // The dialog is created once with the extras, and the unbind button only shows it, so
        // repeated taps reuse the same instance.
        unbindDialog = new UnbindingDialog(this, type, phone, name);
        unbindDialog.setCallback(new UnbindingDialog.VerifyCallback() {
            @Override
            public void onSuccess() {
                // A successful verification closes this screen.
                finish();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvUnbind).setOnClickListener(this);
    }

    public static void start(Context context, String type, String logo, String name, String phone) {
        Intent intent = new Intent(context, UnbindingActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("logo", logo);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUnbind:
                unbindDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView calls findViewById.
        setContentView(R.layout.unbinding_activity);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the dialog, and
        // cancelCountDown stops the dialog's countdown along with the screen.
        if (unbindDialog != null) {
            unbindDialog.cancelCountDown();
        }
    }
}
