/*
 * Shows help text as HTML in a WebView inside a dialog fragment with no title and a transparent
 * background. The factory stores the body and the title in the arguments, and onViewCreated reads
 * them back, fills the title and loads the body. The same callback registers the fragment on the
 * default EventBus, and onDestroyView unregisters it. While the view exists, a MessageEvent of
 * type 1 closes the dialog.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.live.fox.R;
import com.live.fox.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpDialog extends DialogFragment {
    private String content = "";
    private WebView webView;
    private TextView titleView;
    private String title;

    /**
     * The keys "playMethod" and "chinese" must match the keys read in onViewCreated, or the title
     * and body stay unset.
     */
    public static HelpDialog newInstance(String content , String title) {
        HelpDialog fragment = new HelpDialog();
        Bundle args = new Bundle();
        args.putString("playMethod", content);
        args.putString("chinese", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //无标题
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View rootView = inflater.inflate(R.layout.fragment_help, container, false);
        return rootView;
    }

    /**
     * Delivered on the main thread, so dismiss can touch the UI directly. Type 1 closes the dialog
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event){
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webview);
        titleView = view.findViewById(R.id.tvTitle);
        Bundle bundleData = this.getArguments();
        if (bundleData != null) {
            content = bundleData.getString("playMethod");
            title = bundleData.getString("chinese");
            titleView.setText(title);
            // The regex \n matches newline characters, and each one becomes <br> because HTML
            // would otherwise fold line breaks into spaces; for example "a\nb" renders on two
            // lines.
            webView.loadDataWithBaseURL(null, content.replaceAll("\\n", "<br>"), "text/html;charset=utf-8", "utf-8", null);
        }
        // Registering here and unregistering in onDestroyView ties event delivery to the lifetime
        // of the view.
        EventBus.getDefault().register(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setDisplayZoomControls(false);//隐藏缩放按钮
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);//是否使用内置缩放机制
        settings.setSupportZoom(true);//是否可以缩放，默认true
        settings.setLoadWithOverviewMode(true);//是否使用概览模式加载页面
        // Text renders at 280 percent of its normal size.
        settings.setTextZoom(280);

        // 屏蔽长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView starts no text selection
                // or context menu.
                return true;
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Adds the fragment with its own transaction. Commit schedules the add, so the dialog appears
     * once the transaction runs.
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

}
