/*
 * Runs a screen where the user gets an SMS or voice code for the mobile number passed in the
 * intent, then submits an account, that code and a password through the bindUsdt request with
 * "trc20". Each code request passes the captcha manager first. Its success handler builds a
 * RegisterEntity and calls register, which on success schedules the voice link and on failure
 * resets the countdown. A 180-second countdown disables the get-code button between text requests,
 * while a 30-second timestamp gate and a delayed reset throttle voice requests. onDestroy cancels
 * the timer and both posted runnables so none of them runs on a closed screen.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

public class BindUsdtActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Replaced in initViews11 by the "mobile" extra; it is the code target and a bindUsdt
     * argument, and must be 10 characters starting with "0" before any code is requested.
     */
    String mobile = "";
    private TextView mobileText;
    private TextView getCodeText;
    private EditText codeInput, accountInput, passInput;
    private TextView voiceText;
    /**
     * Created on the first text-code request and reused afterwards; null until then.
     */
    BindUsdtCountDownTimer countDownTimer;

    /**
     * Cleared by the first successful code request, so the voice link is scheduled to appear only
     * once per screen instance.
     */
    private boolean firstVoiceTip = true;
    private final Handler handler = new Handler();
    /**
     * Posted 20 seconds after the first successful request to reveal the voice-code link.
     */
    private final Runnable showVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            // 回调时展示语音提示
            if (voiceText != null) {
                voiceText.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Epoch millis of the last successful voice request; it starts at 0, so the first tap on the
     * voice link always passes the 30-second gate.
     */
    private long lastVoiceTime;
    private final Handler delayHandler = new Handler();
    /**
     * Restores the clickable state, normal color and HTML text of the voice link 30 seconds after
     * a successful voice request greyed it out.
     */
    private final Runnable resetVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (voiceText != null) {
                voiceText.setClickable(true);
                voiceText.setTextColor(getResources().getColor(R.color.colorText));
                voiceText.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));
            }

        }
    };

    /**
     * Must run after setContentView, because each lookup reads the layout set in onCreate; it also
     * reads the extra and sets the header.
     */
    private void initViews11() {
        mobileText = findViewById(R.id.tvUser);
        getCodeText = findViewById(R.id.tvGetCode);
        codeInput = findViewById(R.id.etCode);
        accountInput = findViewById(R.id.etAccount);
        passInput = findViewById(R.id.etPass);
        voiceText = findViewById(R.id.tvVoice);

        getCodeText.setOnClickListener(this);
        voiceText.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        mobile = getIntent().getStringExtra("mobile");
        setHeaderBasic(getString(R.string.bind_usdt_add_account), true, false);
        StatusBarHelper.setLightStatusBar(this, false);


        mobileText.setText(mobile);
        voiceText.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));


    }

    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, BindUsdtActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * Runs the captcha check and, once it passes, requests a code; isVoice true asks for a voice
     * call, false for an SMS plus the countdown.
     */
    private void sendVerifyCode(boolean isVoice) {
        CaptchaManager.getInstance().startVerify(this, new ResultHandler() {
            @Override
            public void onSuccess(String verifyCode, boolean isVerify) {
                // The branch below reads sendVerifyCode's own isVoice, not the isVerify argument;
                // type "5" and the captcha manager's verification number go along with the captcha
                // result.
                RegisterEntity entity = new RegisterEntity();
                entity.setName(mobile);
                entity.setType(String.valueOf(5));
                entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                entity.setVerify(verifyCode);
                entity.setVersion(AppUtils.getVersionName());
                // For a text request the countdown starts before the server answers, and register
                // undoes it if the request fails.
                if (isVoice) {
                    entity.setVoice("1");
                } else {
                    initViews();
                }
                register(entity);

            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showCenteredText(message);
            }

            @Override
            public void onValidate(String session, String verifyCode, String reserved) {
                if (!TextUtils.isEmpty(verifyCode)) {
                    // An empty verify code ends the flow here, with no toast and no request.
                    runOnUiThread(new BindUsdtRunnable(this, verifyCode, isVoice));
                }
            }
        });
    }

    /**
     * Starts or restarts the 180-second get-code countdown; start() on an existing timer begins a
     * fresh 180 seconds.
     */
    public void initViews() {
        if (countDownTimer == null) {
            countDownTimer = new BindUsdtCountDownTimer(180000);
        }
        countDownTimer.start();
    }

    public void register(RegisterEntity entity) {
        AccountApi.getInstance().register(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int responseCode, String message, String obj) {
                if (obj != null) {
                    LogUtils.log(obj);
                }
                if (responseCode == 0) {
                    // 请求验证码成功 延迟20秒显示语音验证按钮
                    if (firstVoiceTip) {
                        handler.postDelayed(showVoiceRunnable, 20000);
                        firstVoiceTip = false;
                    }
                    // 如果是语音验证码 记录上次点击的时间防止操作频繁 并且禁用语音按钮
                    if (TextUtils.equals("1", entity.getVoice())) {
                        lastVoiceTime = System.currentTimeMillis();
                        if (voiceText != null) {
                            delayHandler.postDelayed(resetVoiceRunnable, 30000);
                            voiceText.setClickable(false);
                            voiceText.setText(getString(R.string.unable_receive_sms2));
                            voiceText.setTextColor(getResources().getColor(R.color.color9999));
                        }
                    }
                } else if (!TextUtils.equals("1", entity.getVoice())) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                    ToastUtils.showCenteredText(message);
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * onClick passes the account, code and password text in that order, so bindUsdt receives
     * "trc20", account, mobile, code, password. Code 0 closes the screen, and any other code shows
     * the server message.
     */
    public void bindAccount(String bankCardNo, String bankCodeStr, String mobileNumber) {
        showLoading();
        HttpClient.getInstance().bindUsdt("trc20", bankCardNo, mobile, bankCodeStr, mobileNumber, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String result) {
                hideLoading();
                if (code == 0) {
                    finish();
                } else {
                    toggleLoading(false, message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Inputs are trimmed before the empty checks, so whitespace-only input is
                // rejected; the checks stop at the first empty field with its own toast.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    ToastUtils.showCenteredText(getString(R.string.bind_usdt_code_not_null));
                    return;
                }

                if (TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                    ToastUtils.showCenteredText(getString(R.string.bind_usdt_url_not_null));
                    return;
                }

                if (TextUtils.isEmpty(passInput.getText().toString().trim())) {
                    ToastUtils.showCenteredText(getString(R.string.bind_usdt_pass_not_null));
                    return;
                }

                bindAccount(accountInput.getText().toString().trim(), codeInput.getText().toString().trim(),
                        passInput.getText().toString().trim());

                break;
            case R.id.tvGetCode:
                // The number must be non-blank, exactly 10 characters and start with "0":
                // "0912345678" passes, while "09123456789" shows telWrongInput.
                if (!StringUtils.isBlank(mobile) && mobile.length() == 10 && mobile.startsWith("0")) {
                    sendVerifyCode(false);
                } else {
                    ToastUtils.showCenteredText(getString(R.string.telWrongInput));
                }
                break;
            case R.id.tvVoice:
                // Within 30 seconds of the last successful voice request, for example 12 s after
                // it, only the fast_click toast shows; otherwise a confirm dialog opens and the
                // number is checked again on confirm.
                if (System.currentTimeMillis() - lastVoiceTime > 30_000) {
                    DialogHelper2.showDialogWithConfirm(this, getString(R.string.voice_code), getString(R.string.voice_code_tip),
                            getString(R.string.voice_code_know), new TipDialog2.ButtonClickListener() {
                                @Override
                                public void onClick(View view, TipDialog2 tipDialog) {
                                    tipDialog.dismiss();
                                    if (!StringUtils.isBlank(mobile) && mobile.length() == 10 && mobile.startsWith("0")) {
                                        sendVerifyCode(true);
                                    } else {
                                        ToastUtils.showCenteredText(getString(R.string.telWrongInput));
                                    }
                                }
                            });
                } else {
                    ToastUtils.showCenteredText(getString(R.string.fast_click));
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_usdt);
        // Clears FLAG_SECURE, so this window's content can appear in screenshots and the
        // recent-apps preview.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews11();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick from touching views after destroy; removing callbacks does the
        // same for the two posted runnables.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(showVoiceRunnable);
        delayHandler.removeCallbacks(resetVoiceRunnable);
        super.onDestroy();
    }

    /**
     * Ticks once per second, showing whole seconds left on the get-code button and keeping it
     * disabled until onFinish re-enables it.
     */
    class BindUsdtCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         */
        public BindUsdtCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            getCodeText.setText(getString(R.string.get_verification_code));
            getCodeText.setTextColor(Color.parseColor("#ff00af50"));
            getCodeText.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeText.setTextColor(Color.parseColor("#cccccc"));//在倒计时的时候设置一下颜色
            getCodeText.setEnabled(false);
            // Integer division drops the fraction: 179,400 ms left shows "179".
            getCodeText.setText(millisUntilFinished / 1000 + "");
        }
    }

    /**
     * Captcha listener whose passed check (onValidate, through the runnable on the UI thread)
     * asks for the code in onSuccess.
     */
    abstract static class ResultHandler extends SilentCaptchaListener {
        abstract void onSuccess(String verifyCode, boolean isVoice);

        void onResult(String verifyCode, boolean isVoice) {
            onSuccess(verifyCode, isVoice);
        }
    }
}
