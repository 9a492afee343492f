/*
 * newInstanceWithBack puts the url, title and flags into the arguments. readArguments reads title
 * and goBack back after the parent class has read its own arguments. initViews binds the views
 * with ButterKnife once the parent's setup has run, sets the bar title and sends back-button
 * clicks to onViewClick.
 */
package com.live.fox.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.fox.view.ProgressWebView;

/**
 * The web page of WebViewActivity: ui.jsbridge.WebFragment's page with the given title in its
 * title bar (no title: no bar). With goBack the back button first steps back through the
 * page's own history before it closes the screen.
 */
public class WebFragment extends com.live.fox.ui.jsbridge.WebFragment {
    ImageView ivBack;
    TextView tv_head_title;
    RelativeLayout relTit;
    ProgressWebView webView;
    LinearLayout vError;

    private String title;
    private boolean goBack;

    public static WebFragment newInstance(String url, String title) {
        return newInstanceWithBack(false, url, title);
    }

    public static WebFragment newInstanceWithBack(boolean goBack, String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        // TextUtils.isEmpty returns true for both null and "", so either kind of title sets
        // isShowTitle to false.
        args.putBoolean("isShowTitle", !TextUtils.isEmpty(title));
        args.putBoolean("isGoBack", goBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // A title that is missing or stored as null reads as "", and initViews then leaves the
            // title text as it is.
            title = bundle.getString("title", "");
            goBack = bundle.getBoolean("isGoBack", false);
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        ButterKnife.bind(this, rootView);
        if (!TextUtils.isEmpty(title)) {
            tv_head_title.setText(title);
        }
        ivBack.setOnClickListener(new WebFragmentClickListener(this));
    }

    public void onViewClick(View view) {
        // canGoBack is checked so that a page with no history closes the activity instead of doing
        // nothing.
        if (goBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            // requireActivity throws if the fragment is no longer attached to an activity.
            requireActivity().finish();
        }
    }
}
