/*
 * Shows an auth screen whose button sends a submit request through the shared HttpClient and whose
 * back layout closes it. A loading dialog covers the request; the callback dismisses it, then
 * either finishes the screen with a success toast when the code is 0 or stays open with a failure
 * toast carrying the server message.
 */
package com.live.fox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;

public class AuthActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Any view other than the submit button or the back layout falls through both checks and
        // is ignored.
        int id = v.getId();
        int id2 = R.id.layout_back;
        int btn = R.id.btn_;
        if (id == btn) {
            submit();
        } else if (id == id2) {
            finish();
        }
    }


    private void submit() {
        showLoadingDialog();

        HttpClient.getInstance();
        HttpClient.getInstance().submitAuth(new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (data != null) {
                    LogUtils.log(data);
                }
                // The dialog is dismissed before either toast, so it closes on failure as well as
                // on success; data is only logged, not parsed.
                dismissLoadingDialog();
                if (code == 0) {
                    showResultToast(true, getString(R.string.ninjijiao));
                    finish();
                } else {
                    showResultToast(false, msg);
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_activity);

        initView();
    }


    public void initView() {
        StatusBarUtils.init(this);
        StatusBarHelper.setLightStatusBar(this, false);

        findViewById(R.id.layout_back).setOnClickListener(this);
        findViewById(R.id.btn_).setOnClickListener(this);
    }


    /**
     * Sets AppState.isInnerJump before launching, as the start methods of the other screens here
     * do.
     */
    public static void start(Context context) {
        AppState.isInnerJump = true;
        context.startActivity(new Intent(context, AuthActivity.class));
    }
}
