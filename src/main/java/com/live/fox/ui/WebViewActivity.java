/*
 * Shows a web page in a WebFragment placed in the layout's container, reading the url, title and
 * back flag from the launching intent. The two static starters build that intent. A missing or
 * empty title switches the status bar to full screen with light styling before the fragment is
 * created.
 */
package com.live.fox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentTransaction;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StatusBarHelper;

public class WebViewActivity extends BaseActivity {
    private String url = "";
    private String title = "";
    private boolean goBack;

    public static void start(Activity act, String title, String url){
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        act.startActivity(intent);
    }

    /**
     * Same as start but also passes isGoBack; start leaves that extra out, so onCreate then reads
     * false.
     */
    public static void startWithBack(Activity act,boolean goBack,String title, String url){
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isGoBack", goBack);
        act.startActivity(intent);
    }


    private WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_webview);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to false when the extra is absent, as it is for intents built by start.
        goBack = getIntent().getBooleanExtra("isGoBack",false);
        Log.e("-----weburl--",url);

        // No title given: adjust the status bar for the page
        if (TextUtils.isEmpty(title)) {
            StatusBarUtils.setupStatusBar(this);
            StatusBarHelper.setFullScreenFlag(this, true);
            StatusBarHelper.setLightStatusBar(this, true);
        }

        if (goBack){
            webFragment = WebFragment.newInstanceWithBack(goBack,url,title);
        }else {
            webFragment = WebFragment.newInstance(url,title);
        }


        // After recreation the fragment manager restores the earlier fragment into the container,
        // so this check keeps a second one from being added on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_container, webFragment);
            // Commits even if the activity's state was already saved, so the add may be lost on
            // restore rather than throwing.
            transaction.commitAllowingStateLoss();
        }
    }

}
