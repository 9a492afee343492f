/*
 * Shows an H5 game page full screen in a WebView. launch passes a game id and base URL; initViews
 * runs handleIntent, which builds the final URL and picks a background, before initViews5 wires
 * views, settings, the JS bridge and the client, then loads that URL. The WebViewClient and the
 * bridge drive shared state: loadError and pageLoaded steer error display and link routing,
 * relLoading hides when the page reports ready, and one reused MediaPlayer plays sounds the page
 * asks for. onDestroy releases the WebView and the player.
 */
package com.live.fox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.language.LanguageManager;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.webbridge.JsBridge;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.LogUtils;

import java.io.IOException;

import ru.oleg543.utils.Window;

public class SupportGameDetailsActivity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    LinearLayout vError;
    ImageView ivBg;
    ImageView ivCloseH5;
    RelativeLayout relLoading;
    private String gameId;
    private String gameUrl;
    /**
     * Nonzero sends every ordinary navigation after the first page load to an external browsable
     * app; 0 keeps them in the WebView except .apk and openinstall links.
     */
    int jumpMode = 0;
    /**
     * Becomes true at onPageFinished; until then shouldOverrideUrlLoading defers to the default
     * handling, so redirects during the first load stay inside the WebView.
     */
    boolean pageLoaded = false;
    /**
     * One player reused for every sound from playSound; created lazily there, and stopped,
     * released and nulled in onDestroy.
     */
    protected MediaPlayer mTrophyMediaPlayer = null;
    /**
     * Set through showErrorView by the legacy onReceivedError and cleared in onPageStarted; read
     * when a page finishes to choose between the WebView and the error panel.
     */
    protected boolean loadError;
    /**
     * Holds the result of addErrorView from initViews5; showErrorView swaps views only when this
     * is true, otherwise it just records loadError.
     */
    private boolean hasErrorView;

    /**
     * Called at onPageFinished: an error recorded since the last onPageStarted shows the error
     * panel, otherwise the WebView is shown and the panel hidden.
     */
    private void refreshWebVisibility() {
        if (loadError) {
            showErrorView();
        } else {
            webView.setVisibility(View.VISIBLE);
            vError.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set even without an error view, so a later refreshWebVisibility still sees the
     * failed state.
     */
    private void showErrorView() {
        loadError = true;
        if (hasErrorView) {
            webView.setVisibility(View.GONE);
            vError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks AppState.gameVisited before starting, and passes the id and base URL as the extras
     * handleIntent reads back under the keys gameId and url.
     */
    public static void launch(Activity fromContext, String gameId, String gameUrl) {
        AppState.gameVisited = true;
        Intent intent = new Intent(fromContext, SupportGameDetailsActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("url", gameUrl);
        fromContext.startActivity(intent);
    }

    private void setProgressState(boolean flag, int progress) {
        // The bar shows only while flag is true and progress is below 100: showProgress(40) shows
        // it at 40, while showProgress(100) hides it and leaves it full.
        progressBar.setVisibility(flag && progress < 100 ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
    }

    private void showProgress(int progress) {
        setProgressState(true, progress);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_support_game_detail;
    }

    @Override
    protected void initViews() {
        initBase();
        // Fullscreen hides the status bar; on Android P and later the cutout mode also lets
        // content extend into short-edge display cutouts.
        Window.setFlags(getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // handleIntent must run first: initViews5 loads gameUrl, which stays null until
        // handleIntent builds it.
        handleIntent(getIntent());
        initViews5();
    }

    /**
     * Shared exit path for back press, the close icon, onCloseClicked and bridge event 4; it marks
     * gameVisited again before finishing.
     */
    public void closeActivity() {
        AppState.gameVisited = true;
        finish();
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for each finished page, so the error-or-content choice is redone after
                // every load, not only the first.
                pageLoaded = true;
                LogUtils.log("WebViewClient isLoadFinish" + pageLoaded);
                refreshWebVisibility();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.log("WebViewClient startUrl:" + url);
                // Each new page clears the previous error so a successful reload can show content
                // again.
                loadError = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtils.log("WebViewClient onReceivedError2==" + description);
                // Legacy error callback: flags the load as failed and, when the error view exists,
                // hides the WebView at once.
                showErrorView();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.log("WebViewClient onReceivedError1==" + error.getDescription().toString());
                // This overload only hides the progress bar by passing 100; it leaves loadError
                // and the visible view unchanged.
                showProgress(100);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                LogUtils.log("WebViewClient onReceivedSslError==" + error.getPrimaryError());
                // The request is aborted rather than continued, so content with a certificate
                // error is not loaded.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.log("WebViewClient url:" + url + ", isToWeb" + jumpMode);
                LogUtils.log("WebViewClient isLoadFinish" + pageLoaded);
                if (!pageLoaded) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // 安装包和 openinstall 链接交给系统处理
                if (url.endsWith(".apk") || url.contains("openinstall")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Any nonzero jumpMode hands ordinary links to an external browsable app;
                // returning true keeps the WebView from loading them itself.
                if (jumpMode != 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // Falling through lets the WebView load the URL in place.
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    public void initViews5() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar_);
        vError = (LinearLayout) findViewById(R.id.ll_error);
        webView = (WebView) findViewById(R.id.webview_);
        relLoading = (RelativeLayout) findViewById(R.id.relLoading);
        ivCloseH5 = (ImageView) findViewById(R.id.ivCloseH5);

        // A maximum of 100 matches the check in setProgressState that hides the bar once progress
        // reaches 100.
        progressBar.setMax(100);
        // Adds the error layout into vError; addErrorView returns true, so showErrorView can swap
        // views from here on.
        hasErrorView = addErrorView(vError);

        WebSettings webSettings = webView.getSettings();
        //设置WebView支持JavaScript脚本
        webSettings.setJavaScriptEnabled(true);
        //设定页面自适应 超过了webview 设置可以滑动查看
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置不支持双击放大功能
        webSettings.setSupportZoom(false);
        //设置是否显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //加载插件，如flash
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否开启本地DOM存储
        webSettings.setDomStorageEnabled(true);
        // 设置是否允许访问文件
        webSettings.setAllowFileAccess(false);
        // 设置WebView是否保存表单数据
        webSettings.setSaveFormData(true);
        // 设置是否允许webview使用地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 设置H5页面项目展示模式
         * NARROW_COLUMNS：使适合内容的宽度适合屏幕；
         * NORMAL：正常样式; SINGLE_COLUMN：将所有内容放入窗口
         */
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // This second call replaces the NARROW_COLUMNS value above, so SINGLE_COLUMN is the mode
        // in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置Mixed content内容模式
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Lets the page start audio or video without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // H5 通过 fbsandroid 回调：0 加载完成，1 充值，4 关闭，9 播放音效
        webView.addJavascriptInterface(new JsBridge(this, new JsBridge.JsCallback() {
            @Override
            public void onEvent(int event, String params) {
                LogUtils.log("isLoadFinish\uff0c" + event + "\uff0c" + params);
                // Codes other than 0, 1, 4 and 9 do nothing; for 9, params carries the sound name
                // handed to playSound.
                if (event == 0) {
                    relLoading.setVisibility(View.GONE);
                } else if (event == 4) {
                    closeActivity();
                } else if (event == 1) {
                    RechargeActivity.start(SupportGameDetailsActivity.this);
                } else if (event == 9) {
                    playSound(params);
                }
            }
        }), "fbsandroid");

        WebViewClient client = createWebViewClient();

        // The client is attached before loadUrl so the first page's start, finish and error
        // callbacks reach it.
        webView.setWebViewClient(client);
        webView.loadUrl(gameUrl);

        ivCloseH5.setOnClickListener(v -> closeActivity());
    }

    @Override
    protected void loadData() {

    }

    /**
     * Builds gameUrl by appending a query string to the url extra: token, device=android, region
     * code as lang, Android id as udid, and current time in milliseconds, in that order. A null
     * intent leaves gameId and gameUrl unset.
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            gameId = intent.getStringExtra("gameId");
            String baseUrl = intent.getStringExtra("url");
            gameUrl = baseUrl + "?token=" + AppConfig.getToken() + "&device=android" + "&lang=" + LanguageManager.getRegionCode() + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()) + "&time=" + System.currentTimeMillis();
            LogUtils.log("WebViewClient url22==" + baseUrl);
            LogUtils.log("WebViewClient gameId==" + gameId);
            // The emptiness check keeps a null id out of the string switch, which would throw
            // NullPointerException; ids not listed keep whatever background ivBg already has.
            if (!TextUtils.isEmpty(gameId)) {
                switch (gameId) {
                    case "yuxx":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_yuxx);
                        break;
                    case "xyft":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_xyft);
                        break;
                    case "ft":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_ft);
                        break;
                    case "tz":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_tb);
                        break;
                    case "race1m":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_sc);
                        break;
                    case "jsks":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_one);
                        break;
                    case "txssc":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_5d);
                        break;
                    case "yflhc":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_msix);
                        break;
                    case "pk10":
                        ivBg.setImageResource(R.drawable.ic_support_game_bg_pk10);
                        break;
                }
            }
        }
    }

    /**
     * Inflates view_error without a parent and appends it to the given group; it returns true in
     * every case.
     */
    public boolean addErrorView(ViewGroup group) {
        View v = LayoutInflater.from(this).inflate(R.layout.view_error, null);
        group.addView(v);
        return true;
    }

    public void onCloseClicked(View view) {
        closeActivity();
    }


    /**
     * Maps a name from bridge event 9 to one of seven mp3 assets; a null or unknown name returns
     * early, after the player may have been created but before it is reset.
     */
    public void playSound(String soundName) {
        AssetFileDescriptor fileDescriptor = null;
        try {
            if (mTrophyMediaPlayer == null) {
                mTrophyMediaPlayer = new MediaPlayer();
            }
            AssetManager assetManager = getAssets();
            if (TextUtils.equals(soundName, "goldOut")) {
                fileDescriptor = assetManager.openFd("goldOut.mp3");
            } else if (TextUtils.equals(soundName, "goldTake")) {
                fileDescriptor = assetManager.openFd("goldTake.mp3");
            } else if (TextUtils.equals(soundName, "raceVoice")) {
                fileDescriptor = assetManager.openFd("raceVoice.mp3");
            } else if (TextUtils.equals(soundName, "otherCoin")) {
                fileDescriptor = assetManager.openFd("otherCoin.mp3");
            } else if (TextUtils.equals(soundName, "shake")) {
                fileDescriptor = assetManager.openFd("shake.mp3");
            } else if (TextUtils.equals(soundName, "timeDown")) {
                fileDescriptor = assetManager.openFd("timeDown.mp3");
            } else if (TextUtils.equals(soundName, "tiger")) {
                fileDescriptor = assetManager.openFd("tiger.mp3");
            }
            // 未知音效不播放
            if (fileDescriptor == null) {
                return;
            }
            // 复用播放器前先重置
            mTrophyMediaPlayer.reset();
            // setDataSource needs the idle state that reset gives, which also cuts off any sound
            // still playing; offset and length pick this asset's slice inside the packed APK.
            mTrophyMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            // prepare is synchronous, so calling start right after it is valid.
            mTrophyMediaPlayer.prepare();
            mTrophyMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return for unknown names; closing is allowed
            // once setDataSource has returned.
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity directly instead of stepping back through WebView history.
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView, then stops and releases the player; nulling the field drops the
        // released instance.
        if (webView != null) {
            webView.destroy();
        }
        if (mTrophyMediaPlayer != null) {
            mTrophyMediaPlayer.stop();
            mTrophyMediaPlayer.release();
            mTrophyMediaPlayer = null;
        }
    }

}
