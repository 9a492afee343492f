/*
 * Shows a game web page as a bottom dialog fragment and links it to the app through a JavaScript
 * bridge. Arguments from one of two factories are read in initWebView, which builds the page URL
 * with the session token, user, room and device values, then loads it. The page calls back by
 * numeric event type to open recharge, help, history, sounds or a full-screen page, to report it
 * is ready, or to close the dialog. The WebViewClient flips between page and error layout through
 * the shared loadFailed flag, and EventBus messages of type 1 or 2 close the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.live.fox.AppConstants;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.language.LanguageManager;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.webbridge.JsBridge;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.display.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GameWebDialog extends DialogFragment {

    /**
     * Set to null once stopped so hideLoading and onDismiss never stop it twice.
     */
    AnimationDrawable loadingAnimation;//加载动画
    /**
     * Default base address; replaced in initWebView when AppConfig gives a non-empty game base
     * URL.
     */
    private String gameUrl = "http://game.example";
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Stays true until sendPostMsg sends the follow data, so each ready event before that tries
     * the follow message again.
     */
    private boolean postOnReady = true;
    private List<String> gameList;
    private int times;
    private int total;
    private long liveId;
    private LinearLayout errorLayout;
    /**
     * Reset in onPageStarted and set by showLoadError; onPageFinished reads it to choose between
     * page and error layout.
     */
    protected boolean loadFailed;
    private boolean hasErrorView;
    private String type;
    private String lotteryType;
    private String lotteryName;
    private String name;
    private ChipsVO chipsVO;
    private String playMethod;
    boolean pageFinished;
    private ImageView loadingImage;//加载图片
    private RelativeLayout loadingLayout;//加载布局

    /**
     * Factory for an ordinary game: the game path and the help and history names come from
     * chipsVO.
     */
    public static GameWebDialog newInstance(long liveId, ChipsVO chipsVO, String playMethod) {
        GameWebDialog fragment = new GameWebDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putSerializable("chipsVO", chipsVO);
        bundle.putString("playMethod", playMethod);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Factory for following a bet: the game path comes from name, and type, lotteryType, times,
     * total and gameList feed the follow message. The cast needs gameList to be an ArrayList.
     */
    public static GameWebDialog newInstance(long liveId, String name, String playMethod, String lotteryName, String type, String lotteryType, int times, int total, List<String> gameList) {
        GameWebDialog fragment = new GameWebDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("liveId", liveId);
        bundle.putString("type", type);
        bundle.putString("lotteryType", lotteryType);
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("playMethod", playMethod);
        bundle.putString("name", name);
        bundle.putInt("times", times);
        bundle.putInt("total", total);
        bundle.putStringArrayList("gameList", (ArrayList<String>) gameList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the dialog's content view already set, since every view here is looked up on the
     * dialog.
     */
    private void initWebView(Dialog dialog) {
        if (!TextUtils.isEmpty(AppConfig.getGameBaseUrl())) {
            gameUrl = AppConfig.getGameBaseUrl();
        }
        // Keys the other factory did not write come back null, or 0 for the numbers.
        liveId = getArguments().getLong("liveId", 0L);
        type = getArguments().getString("type");
        lotteryType = getArguments().getString("lotteryType");
        lotteryName = getArguments().getString("lotteryName");
        name = getArguments().getString("name");
        chipsVO = (ChipsVO) getArguments().getSerializable("chipsVO");
        playMethod = getArguments().getString("playMethod");
        int a = getArguments().getInt("times", 0);
        times = a;
        total = getArguments().getInt("total", 0);
        gameList = getArguments().getStringArrayList("gameList");
        // Adds a trailing slash only if missing, so a base of "games" and one of "games/" both
        // give "games/<game>?token=...".
        gameUrl = gameUrl.endsWith("/") ? gameUrl : gameUrl + "/";
        // The game path is chipsVO's name when present, else the name argument; ludan is 1 only
        // when chipsVO has a non-empty ludan URL, else 0.
        gameUrl = gameUrl + (chipsVO != null ? chipsVO.getName() : name) + "?token=" + AppConfig.getToken() + "&userId=" + UserManager.getUser().getUid() + "&liveId=" + liveId + "&device=android&lang=" + LanguageManager.getRegionCode() + "&os=" + AppConstants.osType + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()) + "&time=" + System.currentTimeMillis() + "&ludan=" + (chipsVO != null && !TextUtils.isEmpty(chipsVO.getLudanUrl()) ? 1 : 0);
        webView = dialog.findViewById(R.id.webView);
        errorLayout = dialog.findViewById(R.id.ll_error);
        //loading
        loadingImage = dialog.findViewById(R.id.ivLoading);
        loadingLayout = dialog.findViewById(R.id.relLoading);
        loadingImage.setBackgroundResource(R.drawable.loading_animation);
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.start();
        //error
        hasErrorView = inflateErrorView(errorLayout);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(false);//设置内置缩放控件
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccessFromFileURLs(true); //是否允许通过file url加载的Javascript读取其他的本地文件,Android 4.1前默认允许,4.1+默认禁止
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setSaveFormData(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//适应内容大小
        // This second call replaces NARROW_COLUMNS, so SINGLE_COLUMN is the layout in force.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//适应内容大小
        //安卓5.0 webview默认不允许加载http与https混合内容
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        Log.e("ftFragment", "====type======>" + type);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The page reaches this bridge as the JavaScript object "fbsandroid", calling onEvent with
        // an event type and a text parameter.
        webView.addJavascriptInterface(new JsBridge(getActivity(), new JsBridge.JsCallback() {

            // 隐藏加载动画
            public void hideLoading() {
                loadingLayout.setVisibility(View.GONE);
                if (loadingAnimation != null) {
                    loadingAnimation.stop();
                    loadingAnimation = null;
                }
            }

            @Override
            public void onEvent(int type, String param) {
                Log.e("---ftFragment---", "onJsCalled---type1---" + type);
                if (type == 1) {//充值
                    RechargeActivity.start(getActivity());
                    dismiss();
                } else if (type == 2) {//帮助
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    if (TextUtils.isEmpty(playMethod)) {
                        return;
                    }
                    String lotteryName1 = chipsVO == null ? GameWebDialog.this.lotteryName : chipsVO.getChinese();
                    HelpDialog lotteryPollDialog = HelpDialog.newInstance(playMethod, lotteryName1);
                    if (lotteryPollDialog.isAdded()) return;
                    lotteryPollDialog.show(getChildFragmentManager(), HelpDialog.class.getSimpleName());
                } else if (type == 3) {//isReady
                    if (loadingImage != null) {
                        // Waits 500 ms before hiding the loading layout after the page says it is
                        // ready.
                        loadingImage.postDelayed(new RunnableCallback(this::hideLoading), 500);
                    }

                    if (postOnReady) {//默认true，跟单时用于传参数，发送后置为false
                        postFollowMessage();
                    }
                } else if (type == 4) {
                    dismiss();
                } else if (type == 5) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    String name1;
                    String lotteryName1;
                    if (chipsVO == null) {
                        lotteryName1 = lotteryName;
                        name1 = GameWebDialog.this.name;
                    } else {
                        name1 = chipsVO.getName();
                        lotteryName1 = chipsVO.getChinese();
                    }
                    LotteryHistoryDialog2 lotteryPollDialog = LotteryHistoryDialog2.newInstance(name1, lotteryName1);
                    if (lotteryPollDialog.isAdded() || getActivity() == null) return;
                    lotteryPollDialog.show(getChildFragmentManager(), LotteryHistoryDialog2.class.getSimpleName());
                } else if (type == 6) {
                    openLiveRoom();
                } else if (type == 9) {
                    playSound(param);
                } else if (type == 10) {
                    if (ClickThrottle.isFastClick()) {
                        return;
                    }
                    // Needs chipsVO, so only the first factory's dialog can serve this event.
                    FullWebActivity.start(getActivity(), chipsVO.getLudanUrl() + "&device=android&lang=" + LanguageManager.getRegionCode());
                } else if (type == 9999) {
                    // Clears the cache and session cookies before reload, so the page starts again
                    // without stored state.
                    webView.clearCache(true);
                    CookieSyncManager.createInstance(requireActivity());
                    CookieSyncManager.getInstance().startSync();
                    CookieManager.getInstance().removeSessionCookie();
                    webView.reload();
                }
            }
        }), "fbsandroid");
        webView.setWebViewClient(createWebViewClient());
        webView.loadUrl(gameUrl);
        // A transparent WebView background lets the dialog's transparent window show through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    /**
     * Called from onPageFinished, so an error flagged during the load survives to the end and the
     * error layout stays shown.
     */
    private void updatePageVisibility() {
        if (loadFailed) {
            showLoadError();
        } else {
            webView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a dialog opened with type "follow" does anything here; the work runs later on the
     * WebView's message queue, not inside the bridge callback.
     */
    private void postFollowMessage() {
        Log.e("ftFragment", "==postMsg==onRedy======>" + lotteryType);
        if (TextUtils.isEmpty(type) || !type.equals("follow")) {
            return;
        }
        webView.post(new DismissRunnable(this));
    }

    private void openLiveRoom() {
        BaseActivity activity = (BaseActivity) getActivity();
        RechargeNavigator.showInsufficientBalance(activity, liveId);
    }

    private void showLoadError() {
        loadFailed = true;
        if (hasErrorView) {
            webView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the error view to the given parent and reports success; the return value is stored in
     * hasErrorView.
     */
    public boolean inflateErrorView(ViewGroup parent) {
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error, null);
        parent.addView(errorView);
        return true;
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set once any page finishes loading.
                pageFinished = true;
                LogUtils.debug("onPageFinished isLoadFinish==" + url);
                Log.e("isFirst", "========isFirst====>" + postOnReady);
                updatePageVisibility();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.debug("onPageStarted startUrl:" + url);
                // Each new page load clears the previous failure before its own errors are
                // reported.
                loadFailed = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String msg, String failingUrl) {
                super.onReceivedError(view, errorCode, msg, failingUrl);
                LogUtils.debug("onReceivedError:" + errorCode + "===msg==" + msg + "|failingUrl:" + failingUrl);
                // Only this older error callback sets loadFailed; the request-based overload below
                // only logs.
                showLoadError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.debug("onReceivedError error:" + error.toString());
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error.
                super.onReceivedSslError(view, handler, error);
                LogUtils.debug("onReceivedSslError error:" + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.debug(" shouldOverride url:" + url + ", isToWeb");
                // The default returns false, so the WebView loads every link itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }

        };
    }


    protected MediaPlayer mediaPlayer = null;

    /**
     * Maps a sound name from the page to an mp3 in assets; an unknown name returns without
     * playing. One player is reused for every sound.
     */
    public void playSound(String param) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            AssetManager assetManager = requireActivity().getAssets();
            AssetFileDescriptor afd = null;
            if (TextUtils.equals(param, "goldOut")) {
                afd = assetManager.openFd("goldOut.mp3");
            } else if (TextUtils.equals(param, "goldTake")) {
                afd = assetManager.openFd("goldTake.mp3");
            } else {
                if (TextUtils.equals(param, "raceVoice")) {
                    afd = assetManager.openFd("raceVoice.mp3");
                } else if (TextUtils.equals(param, "otherCoin")) {
                    afd = assetManager.openFd("otherCoin.mp3");
                } else if (TextUtils.equals(param, "shake")) {
                    afd = assetManager.openFd("shake.mp3");
                } else if (TextUtils.equals(param, "timeDown")) {
                    afd = assetManager.openFd("timeDown.mp3");
                } else if (TextUtils.equals(param, "tiger")) {
                    afd = assetManager.openFd("tiger.mp3");
                }
            }
            if (afd == null) {
                return;
            }
            // The player is reused, so it must be reset before a new data source can be set.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // Closed right after setDataSource, also when it throws, so the asset descriptor
                // never stays open.
                afd.close();
            }
            // Prepares synchronously, so playback starts only once the file is ready; an
            // IOException from a missing asset is printed and nothing plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds the follow message and passes it to the page's postMsg function.
     */
    public void sendPostMsg() {
        try {
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < gameList.size(); i++) {
                jsonArray.add(gameList.get(i));
            }
            // Cleared before the message is built, so a failure below still stops further tries
            // from the ready event.
            postOnReady = false;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "follow");
            // Integer division gives the stake per game, e.g. total 100 over 3 games gives 33.
            // With an empty gameList this throws ArithmeticException, which the catch below
            // handles, so nothing is sent.
            jsonObject.put("money", total / gameList.size());
            jsonObject.put("times", times);
            // For the tz and race1m games the page gets the lottery type, the game name and the
            // first entry of gameList as num; any other game gets the whole list.
            if ("tz".equals(name) || "race1m".equals(name)) {
                jsonObject.put("lotteryType", lotteryType);
                jsonObject.put("lotteryName", name);
                if (gameList.size() != 0) {
                    jsonObject.put("num", gameList.get(0));
                } else {
                    return;
                }
            } else {
                jsonObject.put("gameList", jsonArray);
            }
            String param = String.valueOf(jsonObject);
            String js = "javascript:postMsg(" + param + ")";
            Log.e("name", "========js====>" + js);
            webView.evaluateJavascript(js, new ValueCallbackStub(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("----------", e.getMessage());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Content must be set before initWebView, which finds its views on this dialog.
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_ft_game);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and 460 dp high, anchored to the bottom of the screen.
        params.height = DensityUtils.dp2px(requireActivity(), 460);
        // The guard keeps a second onCreateDialog from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f); // 背景变暗程度
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(params);
        initWebView(dialog);
        return dialog;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (webView != null) {
            // Frees the WebView's resources once the fragment is gone.
            webView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (webSettings != null) {
            Log.e("ftFragment", "========onDismiss====>");
            // Requiring a user gesture again and loading a blank page stops sound and scripts from
            // the game after the dialog closes.
            webSettings.setMediaPlaybackRequiresUserGesture(true);
            webView.loadUrl("about:blank");
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        } else if (event.getType() == 2) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ftFragment", "========onResume====>");
    }

    /** Work posted from the page's callbacks. */
    interface Action {
        void execute();
    }
}
