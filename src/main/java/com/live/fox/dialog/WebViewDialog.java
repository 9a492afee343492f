/*
 * Shows a centered notice dialog whose title and HTML body come from a WebViewDialogEntity in the
 * arguments. onCreateView binds the views first, then loadContent fills them and registers for
 * EventBus; onDestroyView unregisters. Links tapped in the page open outside the dialog, and a
 * check box stores whether the user has ticked the notice in AppConfig.
 */
package com.live.fox.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.AppConstants;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.WebViewDialogEntity;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewDialog extends DialogFragment {

    private Dialog dialog;

    // 标题
    private TextView titleView;

    //  内容网页
    private WebView webView;

    private ImageView noticeCheckBox;

    // 弹窗内容
    private WebViewDialogEntity dialogEntity;

    /**
     * Must run after bindViews, since loadWebContent writes into titleView and webView. With no
     * arguments or no entity the views stay empty, but EventBus registration still happens,
     * matching the unregister in onDestroyView.
     */
    private void loadContent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            dialogEntity = arguments.getParcelable("web view dialog key");
            if (dialogEntity != null) {
                loadWebContent();
            }
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Sets the check box icon from the value stored in AppConfig, so the dialog reopens in the
     * last state chosen.
     */
    private void bindViews(View contentView) {
        titleView = contentView.findViewById(R.id.web_dialog_title);
        contentView.findViewById(R.id.web_dialog_close).setOnClickListener(new ViewClickForwarder5(this));

        webView = contentView.findViewById(R.id.web_dialog_web_view);

        noticeCheckBox = contentView.findViewById(R.id.cbNot);
        noticeCheckBox.setImageResource(AppConfig.isNoticeChecked() ? R.drawable.check_ture : R.drawable.check_false);
        Log.e("----AppNotice-22----", "" + AppConfig.isNoticeChecked());

        noticeCheckBox.setOnClickListener(new WrappedClickListener(this));
    }

    // 消费网页的长按事件
    static boolean consumeLongClick(View view) {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebContent() {
        titleView.setText(dialogEntity.getTitle());
        if (!TextUtils.isEmpty(dialogEntity.getWebUrl())) {
            Log.e("----webView--", dialogEntity.getWebUrl());
            // The entity's web URL value is passed as the data argument, so its text is rendered
            // as HTML markup instead of being fetched.
            webView.loadDataWithBaseURL(null, dialogEntity.getWebUrl(), "text/html;charset=utf-8", "utf-8", null);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
            webSettings.setDisplayZoomControls(false);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setOnLongClickListener(LongClickHandler.INSTANCE);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    LogUtils.debug(url + ",");
                    if (StringUtils.isBlank(url)) {
                        return false;
                    }
                    // An apk link goes to a browsable ACTION_VIEW intent and sets the global
                    // download flag; any other link goes through JumpUtils.openUrl.
                    if (url.endsWith(".apk")) {
                        AppConstants.isApkDownloading = true;
                        Intent promptInstall = new Intent(Intent.ACTION_VIEW);
                        promptInstall.addCategory(Intent.CATEGORY_BROWSABLE);
                        promptInstall.setData(Uri.parse(url));
                        requireActivity().startActivity(promptInstall);
                        return true;
                    }
                    JumpUtils.openUrl(requireActivity(), url);
                    return true;
                }
            });
        }
    }

    public void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Flips the stored flag, then redraws the icon from the new value.
     */
    public void toggleNotice(View view) {
        AppConfig.setNoticeChecked(!AppConfig.isNoticeChecked());
        noticeCheckBox.setImageResource(AppConfig.isNoticeChecked() ? R.drawable.check_ture : R.drawable.check_false);
        if (AppConfig.isNoticeChecked()) {
            // Stores the time in whole seconds, e.g. 1,700,000,000,123 ms becomes 1,700,000,000.
            AppConfig.setNoticeCheckTime(System.currentTimeMillis() / 1000);
        }
        Log.e("----AppNotice-33----", "" + AppConfig.getNoticeCheckTime());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // onStart runs later and sets this to true when the window exists, so that value is the
        // one in force.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_web_view, container, false);
        bindViews(rootView);
        loadContent();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // 外部可以点击消失，在dialog获取window设置
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            DisplayMetrics metrics = new DisplayMetrics();
            // Returning here after the background is set leaves the window at its default size and
            // position.
            if (getActivity() == null) {
                return;
            }
            WindowManager wm = getActivity().getWindowManager();
            if (wm == null) {
                return;
            }
            wm.getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Screen width less 64 dp, e.g. 1080 px at density 3 gives 1080 − 192 = 888 px.
            int activityWidth = com.luck.picture.lib.tools.ScreenUtils.getScreenWidth(requireContext()) - com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 64.0F);
            params.width = activityWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }
}
