/*
 * Runs a game inside a full-screen WebView under a title bar with back, refresh and balance
 * controls. Launchers put either a ready URL with a name and type, or a serialized GameItem, into
 * the Intent. initData parses the Intent and configures the WebView. loadGameUrl then either loads
 * the URL directly or first asks the server for the game URL and reads the game wallet balance.
 * The WebViewClient switches between the page and an error view through the loadError and
 * pageLoaded flags. Tapping the balance either opens a transfer dialog or recalls all game coins,
 * depending on the user's autoUpBalance setting.
 */
package com.live.fox.ui.game;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api.BalanceApi;
import com.live.fox.api.GameApiManager;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.BalanceDialog;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GameItem;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.jsbridge.JsBridge;
import com.live.fox.utils.ClickUtils;
import com.live.fox.utils.DialogActions;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.MoneyFormat;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.StatusBarUtils2;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.DensityUtils;
import com.live.fox.view.MoveBallView;
import com.live.fox.view.ProgressWebView;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * The view fields are dereferenced without null checks in initWebView, so they must already be
 * bound when initData runs.
 */
public class GameFullWebViewActivity extends BaseActivity {
    ProgressWebView webView;
    LinearLayout vError;
    TextView tvError;
    TextView tvRetry;
    LinearLayout llCheckError;
    MoveBallView viewMoveBall;
    ImageView ivRefresh;
    TextView tvTitle;
    TextView tvMoney;
    private String gameTitle;
    RelativeLayout clTitle;
    private GameBalanceEntity balanceEntity;
    private BalanceDialog changeDialog;

    /**
     * When non-zero, each link clicked after the first page has finished opens in an external
     * browser instead of the WebView; nothing in this class changes it from 0.
     */
    int openExternal = 0;
    /**
     * Set from addErrorView's result; showError only swaps the page for vError when this is true.
     */
    private boolean hasErrorView;
    /**
     * Becomes true at the first onPageFinished and is never reset, so link interception in
     * shouldOverrideUrlLoading only begins after the first page has loaded.
     */
    boolean pageLoaded = false;

    /**
     * Cleared at every page start and set by showError, so onPageFinished can tell whether the
     * load that just ended failed.
     */
    protected boolean loadError;
    private Disposable disposable;

    /**
     * Defaults to 1 and is overwritten by the "type" extra or the GameItem's type; a value of 0
     * disables the balance button, and it also serves as the fallback game type when fetching the
     * transfer balance.
     */
    int gameType = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gamefull;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initData() {
        // The Intent must be parsed before initWebView, because that method reads gameTitle and
        // loadGameUrl decides its path from gameItem.
        initWindow();
        initImmersion();
        StatusBarUtils2.setStatusBarMode(this, false);
        UserManager.setGameMode(true);
        parseIntent(getIntent());
        initWebView();
    }

    /**
     * Last known game wallet balance, updated by fetchTransferBalance and setBalance and handed to
     * the transfer dialog.
     */
    private double balance;
    /**
     * When non-null, the game URL is requested from the server rather than read from the "url"
     * extra.
     */
    private GameItem gameItem;


    public void initWebView() {
        tvRetry.setOnClickListener(v -> onRetryClick(v));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackClick(v));
        tvTitle.setText(gameTitle);

        // The error layout is inflated into vError once here; calling this again would add a
        // second copy.
        hasErrorView = addErrorView(vError);
        WebSettings settings = webView.getSettings();
        // Script, DOM storage and script-opened windows are enabled for the game page and for the
        // JsBridge registered below.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //根据交互情况自行修改
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //特殊交互 若无可忽略
        webView.addJavascriptInterface(new JsBridge(this, new JsBridge.JsCallback() {
            // The bridge is exposed to page script under the name "android"; a status of 666
            // closes the activity through closePage, and any other status is only logged.
            @Override
            public void onResult(int status, String msg) {
                LogUtils.info("isLoadFinish，" + status + "，" + msg);
                //关闭页面
                if (status == 666)
                    closePage();
            }
        }), "android");

        WebViewClient mWebViewClient = this
                .createWebViewClient();

        webView.setWebViewClient(mWebViewClient);
        ivRefresh.setOnClickListener(v -> onRefreshClick(v));
        tvMoney.setOnClickListener(v -> onTransferClick(v));

        // Loading starts only after the client, bridge and click listeners are in place, so the
        // first navigation is already handled by them.
        loadGameUrl();
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.debug("startUrl:" + url);
                // Resetting the flag at each start keeps an error from an earlier load from hiding
                // a page that now loads correctly.
                loadError = false;
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;
                LogUtils.info("isLoadFinish" + pageLoaded);
                // Chooses between page and error view only once loading has ended, using the flag
                // that the error callback may have set in the meantime.
                showWebOrError();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The framework's default of the request-based overload, reached through its super
                // call below, forwards main-frame failures to this method, so those failures also
                // end up in showError.
                showError();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

                // Reject pages whose certificate failed validation
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.info("url:" + url + ", isToWeb" + openExternal);
                LogUtils.info("isLoadFinish" + pageLoaded);
                // Until the first page has finished, every navigation, such as a redirect chain
                // from the launch URL, stays inside the WebView.
                if (!pageLoaded) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                if (url.endsWith(".apk") || url.contains("openinstall")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                // Same external hand-off for every other link when openExternal is set.
                if (openExternal != 0) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else {
                    // Returning the default result lets the WebView load the link itself.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        };
    }

    private void showError() {
        // The flag is set even without an error view, so a later onPageFinished keeps the failure
        // state.
        loadError = true;
        if (hasErrorView) {
            webView.setVisibility(View.GONE);
            vError.setVisibility(View.VISIBLE);
        }
    }

    private void showWebOrError() {
        if (loadError) {
            showError();
        } else {
            webView.setVisibility(View.VISIBLE);
            vError.setVisibility(View.GONE);
        }
    }


    private void loadGameUrl() {
        // Without a connection nothing is loaded; only a dialog is shown, and the retry button
        // calls this method again.
        if (!NetworkUtils.isConnected()) {
            DialogActions.showNoNetwork(this);
            return;
        }

        if (gameItem == null) { // started with a ready game url
            webView.loadUrl(getIntent().getStringExtra("url"));
            return;
        }
        // The server resolves gameId and gameType into the URL that the WebView should open.
        HashMap<String, Object> params = new HashMap<>();
        params.put("gameId", gameItem.getGameId());
        params.put("gameType", gameItem.getType());

        RetrofitManager.getInstance().create(HttpService.class)
                .forwardGameNew(RequestBodyUtils.getBody(params))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<GamePublicEntitiy>(this) {

                    // Failures from this request are shown through tvError inside llCheckError
                    // below.
                    @Override
                    public boolean isShowToast() {
                        return false;
                    }

                    @Override
                    public void onError(String code, String msg) {
                        tvError.setText(msg);
                        webView.setVisibility(View.GONE);
                        llCheckError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(RxRoot<GamePublicEntitiy> root) {
                        if (root == null || root.getData() == null) {
                            // A null root leaves the error text empty; otherwise the server's
                            // message is shown.
                            tvError.setText(root == null ? null : root.getMsg());
                            webView.setVisibility(View.GONE);
                            llCheckError.setVisibility(View.VISIBLE);
                        } else {
                            webView.setVisibility(View.VISIBLE);
                            llCheckError.setVisibility(View.GONE);
                            // With no URL the page stays visible but empty, and no balance is
                            // fetched.
                            if (root.getData().getUrl() == null)
                                return;

                            // The entity built from gameItem replaces any one passed in the
                            // Intent; showChangeDialog and loadGameBalance depend on it being
                            // non-null.
                            GameBalanceEntity gameBalance = new GameBalanceEntity();
                            gameBalance.setGameIcon(gameItem.getIcon());
                            gameBalance.setGameName(gameItem.getName());
                            gameBalance.setType(gameItem.getType());
                            gameBalance.setGameExchangeRatio(gameItem.getGameExchangeRatio());

                            GameFullWebViewActivity.this.balanceEntity = gameBalance;

                            webView.loadUrl(root.getData().getUrl());
                            // With backAll true, a game balance of zero or less triggers
                            // backAllGameCoins once the balance arrives.
                            fetchTransferBalance(true);
                        }
                    }
                });

    }

    public void onRetryClick(View view) {
        loadGameUrl();
    }

    public void onBackClick(View view) {
        closePage();
    }

    /**
     * Every exit path (back arrow, system back, bridge status 666) goes through here, so
     * AppState.fromGame is always set before finishing.
     */
    public void closePage() {
        AppState.fromGame = true;
        finish();
    }

    public void onRefreshClick(View view) {
        // Reloads the current page and spins the refresh icon once, from -360 to 0 degrees over
        // one second.
        webView.reload();
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivRefresh, "rotation",
                -360, 0f);
        animator.setDuration(1000);
        animator.start();
    }

    public void onTransferClick(View view) {
        if (gameType == 0) {
            ToastUtils.showToast(getString(R.string.comingSoon));
            return;
        }
        // A fast second tap is dropped, so at most one recall or dialog is started per burst.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // autoUpBalance equal to 1 recalls coins directly; any other value, or no user, falls back
        // to the transfer dialog.
        if (UserManager.getUser() != null && UserManager.getUser().getAutoUpBalance() == 1) {
            backAllGameCoins();
        } else {
            showChangeDialog();
        }
    }

    private void showChangeDialog() {
        // The dialog is built lazily once and then reused, so the gold coin amount it receives is
        // the one at its first creation; without balanceEntity or a user nothing is shown.
        if (changeDialog == null && balanceEntity != null && UserManager.getUser() != null) {
            changeDialog = BalanceDialog.newInstance(UserManager.getUser().getGoldCoin(), balanceEntity);
        }
        if (changeDialog != null && tvMoney != null) {
            Log.e("changeDialog1", "============>" + changeDialog.isShowing());
            // The balance is pushed after show so that the dialog's view exists when
            // updateBalanceView runs.
            if (!changeDialog.isShowing() && !isDestroyed()) {
                changeDialog.show(getSupportFragmentManager(), "dialogFragment");
                changeDialog.setGameBalance(balance);
                changeDialog.updateBalanceView();
                // After a transfer the label and field take the new amount, then the wallet is
                // reread with backAll false so no automatic recall follows.
                changeDialog.setOnBalanceChangedListener(amount -> {
                    setBalance(amount);
                    fetchTransferBalance(false);
                });
            }
        }
    }

    /**
     * Keeps the label and the field in step; the dialog reads the field on its next show.
     */
    public void setBalance(double balance) {
        tvMoney.setText(MoneyFormat.format(balance));
        this.balance = balance;
    }

    public void parseIntent(Intent intent) {
        if (intent != null) {
            // A missing "type" extra keeps the default of 1.
            gameTitle = intent.getStringExtra("name");
            gameType = intent.getIntExtra("type", 1);
            balanceEntity = (GameBalanceEntity) intent.getSerializableExtra("entity");
            gameItem = (GameItem) intent.getSerializableExtra("gameItem");
        }

        // A GameItem overrides both the title and the type taken from the extras.
        if (gameItem != null) {
            gameTitle = gameItem.getNameI18N();
            gameType = gameItem.getType();
        }
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.LayoutParams layoutParams = clTitle.getLayoutParams();
        // The title bar is 30dp high in landscape and 44dp in portrait; any other orientation
        // value leaves the height as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = DensityUtils.dp2px(this, 30.0F);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = DensityUtils.dp2px(this, 44.0F);
        }
        clTitle.setLayoutParams(layoutParams);
    }

    public boolean addErrorView(ViewGroup vRoot) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        vRoot.addView(layoutInflater.inflate(R.layout.view_error, null));
        // Always reports success, so hasErrorView is always true after initWebView.
        return true;
    }

    /**
     * Starts with a ready URL and no GameItem, so loadGameUrl loads the URL directly and no
     * balance is fetched.
     */
    public static void start2(Activity from, int type, String url, String name) {
        AppState.fromGame = true;
        Intent intent = new Intent(from, GameFullWebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        from.startActivity(intent);
    }

    /**
     * Like start2, but also passes a balance entity so the transfer dialog can be built without a
     * server lookup.
     */
    public static void startWithEntity(Activity from, int type, String url, String name,
                                       GameBalanceEntity entity) {
        AppState.fromGame = true;
        Intent intent = new Intent(from, GameFullWebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("entity", entity);
        from.startActivity(intent);
    }

    public static void start(Activity from, GameItem gameItem) {
        startWithGameItem(from, gameItem);
    }

    public static void start(Activity from, int type, String url, String name) {
        start2(from, type, url, name);
    }

    /**
     * Passes only the GameItem; the title and type are derived from it in parseIntent, and the URL
     * comes from the server.
     */
    public static void startWithGameItem(Activity from, GameItem gameItem) {
        AppState.fromGame = true;
        Intent intent = new Intent(from, GameFullWebViewActivity.class);
        intent.putExtra("gameItem", gameItem);
        from.startActivity(intent);
    }

    /**
     * 加载游戏余额
     */
    private void fetchTransferBalance(boolean backAll) {
        // Uses the entity's type when one is known, otherwise the type taken from the Intent.
        GameApiManager.getInstance().getTransferBalance(balanceEntity != null ? balanceEntity.getType() : gameType,
                new ResultCallback<TransferBalance>() {

                    @Override
                    public void onResult(int code, String msg, TransferBalance data) {
                        // A null result is ignored without feedback, and a missing tvMoney stops
                        // the update before the field changes.
                        if (data != null) {
                            if (tvMoney == null) {
                                return;
                            }
                            tvMoney.setText(MoneyFormat.format(data.getBalance()));
                            balance = data.getBalance();
                            // For example, a balance of 12.5 is only displayed, while 0 with
                            // backAll true continues to backAllGameCoins.
                            if (data.getBalance() > 0) {
                                return;
                            }

                            if (backAll) {
                                backAllGameCoins();
                            }
                        }
                    }
                });
    }

    public void backAllGameCoins() {
        User user = UserManager.getUser();
        // The user's uid is read directly, so a logged-in user is required whenever this runs,
        // including the path through fetchTransferBalance.
        BalanceApi.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.info("doBackAllGameCoinApi onFinish");
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.info(code + "," + msg + "," + data);
                }
                // Success needs both code 0 and data; any other outcome shows the server message
                // as a toast.
                if (code == 0 && data != null) {
                    // When the recalled total is zero or less, no follow-up balance load or dialog
                    // happens.
                    if (data.getAllBalance() <= 0)
                        return;
                    if (tvMoney == null) {
                        return;
                    }
                    //延迟3.5秒
                    tvMoney.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // After the 3.5 second delay, a non-zero autoUpBalance reloads the
                            // game balance, otherwise the transfer dialog opens; the current user
                            // is read again at that moment.
                            if (balanceEntity == null) {
                                return;
                            }
                            if (UserManager.getUser().getAutoUpBalance() != 0) {
                                loadGameBalance();
                            } else {
                                showChangeDialog();
                            }
                        }
                    }, 3500L);


                } else {
                    ToastUtils.showToast(msg);
                }
            }
        });

    }


    /*
     * 加载游戏余额
     */
    private void loadGameBalance() {
        // Only the label is updated here, not the balance field; a missing result or a balance of
        // exactly 0 shows the message as a toast instead.
        GameApiManager.getInstance().getGameBalance("0", balanceEntity.getType(), 1,
                new ResultCallback<GamePublicEntitiy>() {

                    @Override
                    public void onResult(int code, String msg, GamePublicEntitiy data) {
                        if (data == null || data.getBalance() == 0) {
                            ToastUtils.showToast(msg);
                        } else {
                            tvMoney.setText(MoneyFormat.format(data.getBalance()));
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's resources after the base teardown, then disposes any pending
            // subscription.
            webView.destroy();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
