/*
 * Splash screen that loads startup data, handles attribution links and leads into the main screen.
 * onCreate may finish at once, or else sets the window up, fetches quick comments in the
 * background and seeds the color and style caches. initViews handles link and install parameters
 * through linkListener, which stores agent and puid values and registers the device. It also
 * starts the SplashController. Progress and the advert arrive as EventBus messages, and the advert
 * starts a countdown that ends in goMain unless skip is tapped. onDestroy stops the dots animation
 * and the countdown and releases the controller.
 */
package com.live.fox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.efs.sdk.launch.LaunchManager;
import com.flyco.roundview.RoundRelativeLayout;
import com.live.fox.api2.AccountApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.message.IntMessage;
import com.live.fox.message.PairMessage;
import com.live.fox.language.LanguageManager;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.PrefsHelper;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.o1.DensityUtils;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ru.oleg543.utils.Window;

public class SplashActivity extends BaseActivity{
    private TextView timeText, enterText, lineText, progressText, tipsText;
    private RoundRelativeLayout skipLayout;
    private ImageView adImage;
    private ProgressBar progressBar;
    /**
     * Seconds shown on the advert; decremented on each tick and never reset, so a second countdown
     * starts from whatever is left.
     */
    private int countdown = 4;
    private Disposable disposable;

    private String ukidWithPuid = "";
    private String ukidWithoutPuid = "";
    public int mode = 1;
    private SplashController helper;
    private Handler handler2;

    /**
     * Shared by the launch intent, onNewIntent and the install-parameter request, so all three
     * update AppConfig the same way.
     */
    UMLinkListener linkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            if (!path.isEmpty()) {
                Log.e("--um-query----um-path-", path);
            }
            if (!query_params.isEmpty()) {
                Log.e("------um-query_params-", query_params.toString());
                // An empty or missing agentId is stored as "".
                AppConfig.setAgentId(!TextUtils.isEmpty(query_params.get("agentId"))
                        ? query_params.get("agentId")
                        : "");

                // Any puid other than "false", including a missing one, is stored and the device
                // is registered with it as the agent.
                if (!TextUtils.equals(query_params.get("puid"), "false")) {
                    AppConfig.setPuid(query_params.get("puid"));
                    Log.e("------um--puid---", AppConfig.getPuid());
                    ukidWithPuid = query_params.get("_ukid");

                    registerDevice(AppConfig.getPuid());

                } else {
                    ukidWithoutPuid = query_params.get("_ukid");

                    // Registration with an empty agent happens only when at least one of the two
                    // ukids is still empty.
                    if (!TextUtils.isEmpty(ukidWithPuid) && !TextUtils.isEmpty(ukidWithoutPuid)) {

                    } else {
                        registerDevice("");
                    }
                }
            }
        }

        @Override
        public void onInstall(HashMap<String, String> query_params, Uri uri) {
            // With no parameters and an empty URI, the callback only logs.
            if (query_params.isEmpty() && uri.toString().isEmpty()) {
                Log.e("--um-query----um--", "1111111111111");
            } else {
                if (!query_params.isEmpty()) {

                    Log.e("--um-query----um--", "2222------>" + query_params.toString());
                }
                if (!uri.toString().isEmpty()) {
                    // Replays the install URI through the same listener, so onLink applies its
                    // parameters.
                    MobclickLink.handleUMLinkURI(SplashActivity.this, uri, linkListener);
                    Log.e("---um-query---um--", "3333------>" + uri);
                }
            }
        }
        @Override
        public void onError(String error) {
            Log.e("---um-query---um--", "error------>" + error);
        }
    };
    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {
        preInit();
        preInitViews();

        helper = new SplashController(this);
        initViews2();

        Log.e("um-query", "========onNewIntent====>" + getIntent().getData());
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), linkListener);

        PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
        // The flag is cleared before the request, so install parameters are asked for only once
        // per stored preferences.
        if ((boolean) prefsHelper.getValue("is_first_start", true)) {
            prefsHelper.putValue("is_first_start", false);// 第一次
            Log.e("------um", "第一次安装app");
            MobclickLink.getInstallParams(SplashActivity.this, true, linkListener);
        } else {
            Log.e("------um", "不是第一次安装app");
        }

        // In language mode 1 the device locale's language is saved, but only when none has been
        // stored yet.
        if (AppSettings.languageMode.intValue() == 1) {
            if (TextUtils.isEmpty(AppConfig.getLanguage())) {
                AppConfig.setLanguage(LanguageManager.getAppLocale(this).getLanguage());
            }
        }
    }
    private void initViews2() {
        timeText = findViewById(R.id.tv_time);
        skipLayout = findViewById(R.id.layout_skip);
        adImage = findViewById(R.id.splash_iv_ad);
        lineText = findViewById(R.id.tvLine);

        ImageView view = findViewById(R.id.gifSplash);
        enterText =findViewById(R.id.tvEnter);

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.tvProgress);
        tipsText = findViewById(R.id.tvTips);

        // Shows 9% until the first progress message arrives.
        progressText.setText("9%");
        progressBar.setProgress(9);

        helper.start();

        // The middle part of the notice is colored through HTML markup, and tapping the text opens
        // the agreement.
        String tips = getString(R.string.splash_app_tips_start) + "<font color='#05a4ff'>" + getString(R.string.splash_app_tips_middle) + "</font>" + getString(R.string.splash_app_tips_end);
        enterText.setText(Html.fromHtml(tips));
        enterText.setOnClickListener(v -> openAgreement(v));
    }

    /**
     * Shows the line text followed by "", ".", "..", "...", changing every 500 ms. It reposts
     * itself before advancing, and only the removeCallbacks in onDestroy stops it.
     */
    private Runnable dotsRunnable = new Runnable() {
        private String dots = "";

        @Override
        public void run() {
            lineText.setText(getString(R.string.splash_line) + dots);
            handler2.postDelayed(this, 500); // 每500毫秒更新一次
            if (dots.length() == 0) {
                dots = ".";
            } else if (dots.length() == 1) {
                dots = "..";
            } else if (dots.length() == 2) {
                dots = "...";
            } else {
                dots = "";
            }
        }
    };

    public void startDotAnimation(int mode) {
        // Each call makes a new main-looper handler and starts the dots loop on it.
        handler2 = new Handler(getMainLooper());
        handler2.post(dotsRunnable);
    }

    private void startCountdown(int time) {
        // Cancels an earlier countdown so only one can reach goMain.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // one tick per second, then open the main screen
        Observable
                .interval(1000L, TimeUnit.MILLISECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.e("tvTime-->", value + "");
                        // Post-decrement: shows the current value, then lowers it for the next
                        // tick.
                        timeText.setText(String.format(getString(R.string.tools_splash), String.valueOf(countdown--)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        goMain();
                    }
                });

        if (skipLayout != null) {
            skipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void registerDevice(String secAgent) {
        // The udid is created only once: the device id, or else a random UUID with the hyphens
        // removed, giving 32 hex characters.
        if (TextUtils.isEmpty(AppConfig.getUdid())) {
            String cachedDeviceId = DensityUtils.getDeviceId(SplashActivity.this);
            if (TextUtils.isEmpty(cachedDeviceId)) cachedDeviceId = UUID.randomUUID().toString().replaceAll("-", "");
            AppConfig.setUdid(cachedDeviceId);
        }

        Log.e("------udid->", AppConfig.getUdid());
        // secAgent is the puid or ""; the bind result is not used.
        AccountApi.getInstance().bindDevice(secAgent, new ResultCallback<String>() {
            public void onResult(int code, String msg, String data) {

            }
        });
    }

    public void fitNotch() {
        try {
            // Translucent status bar plus short-edges cutout mode lets the splash draw under a
            // notch.
            Window.addFlags(getWindow(), WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        } catch (NoSuchFieldError e) {
            LogUtils.logTag("fitNotch", "手机不是凉棚屏幕");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any other setup when the app flag is set.
        if (CommonApp.isBackgroundChecked) {
            finish();
            return;
        }

        StatusBarHelper.setFullScreenFlag(this, false);
        fitNotch();
        // No observeOn, so onSuccess runs on an io thread and only writes to DataCache.
        RetrofitManager.getInstance().create(HttpService.class).getLiveQuickComment()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<List<QuickCommentEntity>>() {
                    @Override
                    public void onSuccess(RxRoot<List<QuickCommentEntity>> result) {
                        // Walks backwards so a removal doesn't shift unvisited items: statuses [1,
                        // 0, 0] remove index 2, then index 1, leaving [1]. A forward walk would
                        // skip the item after each removal.
                        for (int i = result.getData().size() - 1; i >= 0; i--) {
                            if (TextUtils.equals(result.getData().get(i).getStatus(), "0")) {
                                result.getData().remove(i);
                            }
                        }

                        DataCache.saveQuickComments(result.getData());
                    }
                });

        // Color and style lists are seeded only while the color cache is empty.
        if (DataCache.getColors().size() <= 0) {
            DataCache.initColorList();
            DataCache.initStyleList();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Needed for ToProgress and toMain to get messages.
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler2 != null) {
            handler2.removeCallbacks(dotsRunnable);
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // helper is created in initViews.
        helper.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToProgress(IntMessage msg) {
        // msg.value is used both as the percent text and as the bar's progress.
        progressText.setText(msg.value + "%");
        progressBar.setProgress(msg.value);
    }

    public void goMain() {
        MainActivity.start(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMain(PairMessage message) {
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        // first is the image URL and second is the target opened on tap.
        showAdvert(message.first, message.second);
    }

    public void showAdvert(String adUrl, String jump) {
        Glide.with(this).load(adUrl).into(adImage);
        adImage.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        enterText.setVisibility(View.GONE);
        lineText.setVisibility(View.GONE);

        adImage.setOnClickListener(v -> {
            // Opening the link doesn't stop the countdown, so goMain still runs when it ends.
            openUrl(jump, v);
        });
        timeText.setOnClickListener(v -> {
            onSkip(v);
        });
        startCountdown(countdown);
    }

    public void openUrl(String url, View view) {
        JumpUtils.open(this, url);
    }

    public void openAgreement(View view) {
        JumpUtils.open(this, BalanceUnit.getAgreementUrl());
    }

    public void onSkip(View view) {
        // Cancelling first keeps onComplete from calling goMain a second time.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        goMain();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("um-query", "========onNewIntent====>" + intent.getData());
        intent.getData();
        // Link data in a new intent goes through the same listener as the launch intent.
        MobclickLink.handleUMLinkURI(SplashActivity.this, intent.getData(), linkListener);
    }
}
