/*
 * Host activity that shows one fragment, chosen by the integer "fragment_flag" extra, inside a
 * FrameLayout it creates itself. The static starters set AppState.isInternalJump and put the flag.
 * start uses flag 21, a MoneyOutFragments in mode 1; startWithUrl uses flag 3, a web fragment that
 * loads the url extra. Flag 22 gives mode 4, and unknown flags leave the frame empty. Going back
 * may open the home screen before this activity finishes.
 */
package com.live.fox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.SplashActivity;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutFragments;
import com.live.fox.ui.webbridge.WebEventHandler;
import com.tencent.android.tpush.TpnsActivity;

public class FragmentContentActivity extends BaseActivity {

    public static void start(Context context) {
        AppState.isInternalJump = true;
        Intent intent = new Intent(context, FragmentContentActivity.class);
        intent.putExtra("fragment_flag", 21);
        context.startActivity(intent);
    }

    public static void startWithUrl(Context context, String title, String url) {
        AppState.isInternalJump = true;
        Intent intent = new Intent(context, FragmentContentActivity.class);
        intent.putExtra("fragment_flag", 3);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 根据指定的标志显示 fragment
     */
    public void showFragment(Intent intent) {
        // A missing flag defaults to 0, which matches no case, so nothing is shown.
        int flag = intent.getIntExtra("fragment_flag", 0);
        switch (flag) {
            case 21:
                replaceFragment(android.R.id.widget_frame, MoneyOutFragments.newInstance(1));
                break;
            case 22:
                replaceFragment(android.R.id.widget_frame, MoneyOutFragments.newInstance(4));
                break;
            case 3:
                replaceFragment(android.R.id.widget_frame, WebEventHandler.newInstance(getIntent().getStringExtra("url"), true));
                break;
        }
    }

    /**
     * When CommonApp.isBackgroundChecked is set, the flag is cleared once, and MainActivity opens
     * on the home tab if the remembered activity is gone or is the main, push or splash activity.
     * This activity then finishes in every case.
     */
    @Override
    public void onBackPressed() {
        AppState.isInternalJump = true;
        if (CommonApp.isBackgroundChecked) {
            CommonApp.isBackgroundChecked = false;
            Activity activity = CommonApp.activityRef.get();
            if (activity == null || activity instanceof MainActivity || activity instanceof TpnsActivity || activity instanceof SplashActivity) {
                MainActivity.start(this, MainActivity.TAB_HOME);
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frameLayout = new FrameLayout(this);
        // The frame needs the widget_frame id before showFragment runs, because every
        // replaceFragment call targets that id.
        frameLayout.setId(android.R.id.widget_frame);
        setContentView(frameLayout);
        showFragment(getIntent());
    }


}
