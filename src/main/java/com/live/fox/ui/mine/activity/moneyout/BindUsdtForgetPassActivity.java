/*
 * Runs a screen that resets a password for the mobile number passed in the intent: the user
 * requests an SMS or voice code, types it plus a new password twice, and submits. Each code
 * request passes the captcha manager first. Its success handler builds a RegisterEntity, starts
 * the 180-second countdown for text requests and calls register, whose response schedules the
 * voice link, throttles voice requests or resets the countdown. Submitting checks the code and
 * that both password fields match, then sends resetPassword with the number, the code and the
 * second password. onDestroy cancels the timer and both posted runnables.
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

public class BindUsdtForgetPassActivity extends BaseHeadActivity implements View.OnClickListener {

    /**
     * Number from the "mobile" extra, used both as the code target and as the reset target; code
     * requests require 10 characters starting with "0".
     */
    String mobile = "";
    private TextView mobileText;
    private TextView getCodeText;
    private EditText codeInput, passOneInput, passTwoInput;
    private TextView voiceText;
    /**
     * Null until startCountDown creates it on the first text-code request, then reused.
     */
    ForgetPassCountDownTimer countDownTimer;

    /**
     * Cleared by the first successful code request, so the voice link is scheduled to appear at
     * most once.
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
     * Epoch millis of the last successful voice request; starting at 0 lets the first voice tap
     * pass the 30-second gate.
     */
    private long lastVoiceTime;
    private final Handler delayHandler = new Handler();
    /**
     * Undoes, 30 seconds later, the disabled grey state that a successful voice request puts on
     * the voice link.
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
    private void initViews12() {
        mobileText = findViewById(R.id.tvUser);
        getCodeText = findViewById(R.id.tvGetCode);
        codeInput = findViewById(R.id.etCode);
        passOneInput = findViewById(R.id.etPassone);
        passTwoInput = findViewById(R.id.etPasstwo);
        voiceText = findViewById(R.id.tvVoice);

        getCodeText.setOnClickListener(this);
        voiceText.setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);

        mobile = getIntent().getStringExtra("mobile");
        setHeaderBasic(getString(R.string.bind_usdt_change_pass), true, false);
        StatusBarHelper.setLightStatusBar(this, false);


        mobileText.setText(mobile);
        voiceText.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));


    }

    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, BindUsdtForgetPassActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * Captcha first, then a code request; isVoice selects a voice call instead of an SMS.
     */
    private void sendVerifyCode(boolean isVoice) {
        CaptchaManager.getInstance().startVerify(this, new ResultHandler() {
            @Override
            public void onSuccess(String verifyCode, boolean isVerify) {
                // The captured isVoice of sendVerifyCode decides the branch below, not the
                // isVerify argument; type "5" and the captcha's verification number are sent
                // along.
                RegisterEntity entity = new RegisterEntity();
                entity.setName(mobile);
                entity.setType(String.valueOf(5));
                entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                entity.setVerify(verifyCode);
                entity.setVersion(AppUtils.getVersionName());
                if (isVoice) {
                    entity.setVoice("1");
                } else {
                    // The countdown begins before the server answers, and register undoes it on
                    // failure.
                    startCountDown();
                }
                register(entity);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showCenteredText(message);
            }

            @Override
            public void onValidate(String session, String verifyCode, String reserved) {
                // An empty verify code stops the flow here with no message.
                if (!TextUtils.isEmpty(verifyCode)) {
                    runOnUiThread(new BindUsdtForgetPassRunnable(this, verifyCode, isVoice));
                }
            }
        });
    }

    /**
     * Sends the trimmed code and the second password field; onClick must already have compared
     * both fields. The server message is toasted in both outcomes, and code 0 also closes the
     * screen.
     */
    public void initViews() {
        HttpClient.getInstance().resetPassword(mobile, codeInput.getText().toString().trim(),
                passTwoInput.getText().toString().trim(), new ResultCallback<String>() {
                    @Override
                    public void onResult(int responseCode, String message, String result) {
                        if (responseCode == 0) {
                            finish();
                        }
                        ToastUtils.showCenteredText(message);
                    }
                });
    }

    /**
     * Creates the timer once and starts it; a start() after a failed request begins again from 180
     * seconds.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new ForgetPassCountDownTimer(180000);
        }
        countDownTimer.start();
    }

    /**
     * Response code 0 counts as success; a successful voice request records lastVoiceTime and
     * greys out the voice link for 30 seconds.
     */
    public void register(RegisterEntity entity) {
        AccountApi.getInstance().register(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int responseCode, String message, String obj) {
                if (obj != null) {
                    LogUtils.log(obj);
                }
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
                } else {
                    // cancel() alone leaves the button disabled, so onFinish() is called to reset
                    // it. The timer is touched only for text requests, which always created the
                    // timer.
                    if (!TextUtils.equals("1", entity.getVoice())) {
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                    }
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Inputs are trimmed, so a code made only of spaces counts as empty; checks stop
                // at the first failure.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    ToastUtils.showCenteredText(getString(R.string.bind_usdt_code_not_null));
                    return;
                }
                // Only equality is checked here, so two empty password fields pass this step.
                if (!TextUtils.equals(passOneInput.getText().toString().trim(), passTwoInput.getText().toString().trim())) {
                    ToastUtils.showCenteredText(getString(R.string.login_password_hint_different));
                    return;
                }
                initViews();
                break;
            case R.id.tvGetCode:
                // Same number rule: non-blank, 10 characters, leading "0"; "0912345678" passes and
                // "09123456789" shows telWrongInput.
                if (!StringUtils.isBlank(mobile) && mobile.length() == 10 && mobile.startsWith("0")) {
                    sendVerifyCode(false);
                } else {
                    ToastUtils.showCenteredText(getString(R.string.telWrongInput));
                }
                break;
            case R.id.tvVoice:
                // The dialog opens only once 30,000 ms have passed since the last successful voice
                // request; 12 s after one, only the fast_click toast appears. The number is
                // checked again on confirm.
                if (System.currentTimeMillis()-lastVoiceTime>30_000) {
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
                }else {
                    ToastUtils.showCenteredText(getString(R.string.fast_click));
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_usdt_forget_pass);
        // With FLAG_SECURE cleared, screenshots and the recent-apps preview can show this window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initViews12();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks and both posted runnables so they don't update views of a destroyed
        // screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacks(showVoiceRunnable);
        delayHandler.removeCallbacks(resetVoiceRunnable);
        super.onDestroy();
    }

    /**
     * Ticks once per second, showing whole seconds left on the disabled get-code button until
     * onFinish re-enables it.
     */
    class ForgetPassCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         */
        public ForgetPassCountDownTimer(long millisInFuture) {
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
            // Integer division truncates: 179,400 ms left shows "179".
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
