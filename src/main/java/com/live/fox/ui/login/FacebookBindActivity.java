/*
 * Links a social-login access token to a phone number and then signs the user in. Sending a code
 * first runs a captcha, then asks the server for an SMS or voice code; tvGet shows a three-minute
 * resend countdown and the voice link is enabled on timers. Submitting checks whether the number
 * is registered, verifies the code, and then either binds and logs in with the returned token or
 * passes the data to FacebookPasswordActivity. The phone and verifyCode fields are shared state,
 * filled by the click paths and read later by network callbacks, so submitCode must run before
 * verifyCodeAndNext and loginWithPhone.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookBindActivity extends BaseActivity {
    EditText etPhone;
    EditText etCode;
    TextView tvGet;
    TextView tvVoice;
    TextView submit;
    /**
     * Screen variant given by the caller. With "3", tvGet checks that the number is unregistered
     * before sending; any other value sends at once. The value is also forwarded to
     * FacebookPasswordActivity.
     */
    private String fieldType;
    /**
     * Cleared after the first successful send, so the voice link reveal is scheduled only once per
     * screen.
     */
    private boolean firstVoiceRequest = true;
    /**
     * Filled from the inputs by the validating click paths and read later by the async callbacks;
     * only submitCode sets verifyCode.
     */
    private String phone, verifyCode;
    private String accessToken;
    private String loginType;
    /**
     * Created on the first text send and reused after that; onDestroy sets it back to null.
     */
    ResendTimer resendTimer;
    // 点击"无法接收语音验证码"时间限制
    private long lastVoiceTime = 0;
    /**
     * Zero when the caller passed none; loginWithPhone then leaves out the uid parameter.
     */
    private long uid;

    /**
     * Sets AppState.facebookLogin before launching and passes the four values as extras, which
     * initView reads back under the same keys.
     */
    public static void start(Context context, String type, String accessToken, long uid, String loginType) {
        AppState.facebookLogin = true;
        Intent intent = new Intent(context, FacebookBindActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("loginType", loginType);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    private final Handler delayHandler = new Handler();
    /**
     * Posted 20 s after the first successful code send to show the voice-code link; the null check
     * covers views that were already cleared.
     */
    private final Runnable showVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != tvVoice) {
                tvVoice.setVisibility(View.VISIBLE);
            }
        }
    };
    private final Handler voiceHandler = new Handler();
    /**
     * Posted 30 s after a successful voice send to make the voice link clickable again and restore
     * its normal color and text.
     */
    private final Runnable resetVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("tvVoice", "===codeRunnable=========>" + tvVoice);
            if (null != tvVoice) {
                tvVoice.setClickable(true);
                tvVoice.setTextColor(getResources().getColor(R.color.colorText));
                tvVoice.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_facebook_bind_code;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        initView();
    }

    @Override
    protected void loadData() {

    }

    private class PhoneCodeWatcher implements TextWatcher {
        /**
         * The EditText argument is not kept; both fields get the same behavior of re-evaluating
         * the submit button on every change.
         */
        private PhoneCodeWatcher(EditText editText) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Final step for an already registered number. It sends the token, phone, code and login type
     * to the bind endpoint. On code 200 with data it logs in with the returned token; otherwise it
     * hides the loader and shows the server message.
     */
    public void loginWithPhone() {
        showLoading();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        if (uid != 0) {
            params.put("uid", uid);
        }
        params.put("accessToken", accessToken);
        params.put("phone", phone);
        params.put("vcode", verifyCode);
        params.put("type", loginType);
        AccountApi.getInstance().bindFacebookPhone(params, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String errMsg, FacebookLogin data) {
                if (code == 200 && data != null) {
                    loginWithToken(data.getToken());
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showCenteredText(errMsg);
                }
            }
        });
    }

    public void initView() {
        StatusBarHelper.setLightStatusBar(this, false);
        fieldType = getIntent().getStringExtra("type");
        accessToken = getIntent().getStringExtra("accessToken");
        loginType = getIntent().getStringExtra("loginType");
        uid = getIntent().getLongExtra("uid", 0);
        Log.e("OkHttpClient", "======loginType=======>" + loginType);
        etPhone.addTextChangedListener(new PhoneCodeWatcher(etPhone));
        etCode.addTextChangedListener(new PhoneCodeWatcher(etCode));
        tvVoice.setText(Html.fromHtml(getString(R.string.unable_receive_sms)));
    }

    /**
     * Changes opacity only. It is full when the phone has exactly 10 characters and the code has
     * at least 4, for example "0912345678" with "1234"; otherwise it is 0.6. submitCode runs its
     * own checks.
     */
    private void updateSubmitState() {
        final boolean isEnable = etPhone.getText().toString().length() == 10
                && (etCode.getText().toString().length() >= 4);
        if (isEnable) {
            submit.setAlpha(1);
        } else {
            submit.setAlpha(0.6f);
        }
    }

    /**
     * Checks that the phone starts with 0 and has exactly 10 characters and that a code was typed,
     * then asks whether the number is registered. Any data other than "0" counts as registered and
     * is passed on as true.
     */
    public void submitCode() {
        phone = etPhone.getText().toString();
        verifyCode = etCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenteredText(getString(R.string.inputAccout));
            return;
        }
        if (phone.startsWith("0") && phone.length() == 10) {
        } else {
            ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showResourceMessage(R.string.enter_verification_code);
            return;
        }
        showLoading();
        AccountApi.getInstance().checkPhoneRegistered(phone, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                Log.e("data", "================>" + data);
                // This endpoint reports success as code 0, while checkVerifyCode and the bind call
                // use 200.
                if (code == 0) {
                    verifyCodeAndNext(!TextUtils.equals("0", data));
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGet:
                if (TextUtils.equals("3", fieldType)) {
                    checkPhoneAndSendCode();
                } else {
                    requestSms(false);
                }
                break;
            case R.id.tvVoice:
                // The window is 30 * 1000 ms from the last successful voice send; a click inside
                // it only shows the too-fast toast.
                if (System.currentTimeMillis() - lastVoiceTime > 30 * 1000) {
                    DialogHelper2.showDialogWithConfirm(this,
                            getString(R.string.voice_code),
                            getString(R.string.voice_code_tip),
                            getString(R.string.voice_code_know),
                            new TipDialog2.ButtonClickListener() {
                                @Override
                                public void onClick(View view, TipDialog2 dialog) {
                                    dialog.dismiss();
                                    // The voice request goes through the same captcha flow as a
                                    // text send, with type true.
                                    requestSms(true);
                                }
                            });
                } else {
                    ToastUtils.showCenteredText(getString(R.string.fast_click));
                }
                break;
            case R.id.submit:
                submitCode();
                break;
        }
    }

    /**
     * Used when fieldType is "3". The code is requested only if the server reports the number as
     * unregistered (data "0"); a registered number gets the number-used toast instead.
     */
    public void checkPhoneAndSendCode() {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenteredText(getString(R.string.inputAccout));
            return;
        }
        if (phone.startsWith("0") && phone.length() == 10) {
        } else {
            ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
            return;
        }
        showLoading();
        AccountApi.getInstance().checkPhoneRegistered(phone, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                dismissLoadingDialog();
                if (code == 0) {
                    if (TextUtils.equals("0", data)) {
                        requestSms(false);
                    } else {
                        ToastUtils.showCenteredText(getString(R.string.toast_phone_number_used));
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Reached from the captcha flow. On success it schedules the one-time voice link reveal; for a
     * voice send it also records the time and locks the voice link for 30 s. When a text send
     * fails, it stops the countdown and makes tvGet clickable so the user can retry.
     */
    public void sendRegisterCode(RegisterEntity entity) {
        AccountApi.getInstance().sendVerifyCode(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                if (data != null) {
                    LogUtils.debug(data);
                }
                if (code == 0) {
                    if (firstVoiceRequest) {
                        delayHandler.postDelayed(showVoiceRunnable, 20000); // 延迟 20 秒的时间
                        firstVoiceRequest = false;
                    }
                    if (TextUtils.equals("1", entity.getVoice())) {
                        lastVoiceTime = System.currentTimeMillis();
                        if (null != tvVoice) {
                            voiceHandler.postDelayed(resetVoiceRunnable, 30 * 1000); // 延迟 30 秒的时间
                            tvVoice.setClickable(false);
                            tvVoice.setText(getString(R.string.unable_receive_sms2));
                            tvVoice.setTextColor(getResources().getColor(R.color.color9999));
                        }
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                    // 语音发送验证码，倒计时不会开始
                    if (!TextUtils.equals("1", entity.getVoice())) {
                        if (resendTimer != null) {
                            resendTimer.cancel();
                            // CountDownTimer.cancel does not call onFinish, so it is called here
                            // directly to restore the reGet label.
                            resendTimer.onFinish();
                        }
                        tvGet.setClickable(true);
                    }
                }
            }
        });
    }

    /**
     * type true asks for a voice code and false for an SMS code. After the same phone checks as
     * submitCode, it starts the captcha; a send happens only when validation returns a non-empty
     * token.
     */
    private void requestSms(boolean type) {
        phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showCenteredText(getString(R.string.inputAccout));
            return;
        }
        if (phone.startsWith("0") && phone.length() == 10) {
        } else {
            ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
            return;
        }
        CaptchaManager.getInstance().startVerify(FacebookBindActivity.this, new SilentCaptchaListener() {
            public void submitEntity(final RegisterEntity entity) {
                sendRegisterCode(entity);
            }

            @Override
            public void onError(int errorType, String message) {
                ToastUtils.showCenteredText(message);
            }

            @Override
            public void onValidate(String requestId, String token, String message1) {
                if (!TextUtils.isEmpty(token)) {
                    CaptchaManager.getInstance().setCaptchaId(token);
                    RegisterEntity entity = new RegisterEntity();
                    entity.setName(phone);
                    entity.setType("3");
                    entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                    entity.setVerify(token);
                    entity.setVersion(AppUtils.getVersion());
                    // Only text sends start the countdown, and they start it before the request
                    // goes out; sendRegisterCode undoes it if the send fails.
                    if (type) {
                        entity.setVoice("1");
                    } else {
                        startCountDown();
                    }
                    // runOnUiThread makes sendRegisterCode and its view updates run on the main
                    // thread.
                    runOnUiThread(() -> submitEntity(entity));
                } else {
                    // One specific server text is replaced by the localized verify_error string;
                    // other messages, empty ones included, are shown unchanged.
                    ToastUtils.showCenteredText(!TextUtils.isEmpty(message1) && message1.equals("验证失败") ? getString(R.string.verify_error) : message1);
                }
            }
        });
    }

    /**
     * Restarts the existing timer if there is one, so a resend begins a fresh three-minute count;
     * tvGet stays unclickable until onFinish.
     */
    public void startCountDown() {
        if (resendTimer == null) {
            // 3分钟倒计时
            resendTimer = new ResendTimer(3 * 60 * 1000);
        }
        resendTimer.start();
        tvGet.setClickable(false);
    }

    /**
     * b is true when the number is already registered. The code is checked against the phone and
     * verifyCode stored by submitCode before the next screen is chosen.
     */
    public void verifyCodeAndNext(boolean b) {
        showLoading();
        AccountApi.getInstance().checkVerifyCode(phone, verifyCode, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String message, FacebookLogin data) {
                if (code == 200) {
                    loginOrSetPassword(b);
                } else {
                    dismissLoadingDialog();
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Registered numbers bind and log in here; new numbers go to FacebookPasswordActivity with
     * everything collected so far.
     */
    public void loginOrSetPassword(boolean b) {
        if (b) {
            loginWithPhone();
        } else {
            FacebookPasswordActivity.start(this, uid, accessToken, phone, verifyCode, fieldType, loginType);
        }
    }

    /**
     * Stores the token first so that getUserInfo is sent with it. On code 0 it saves and refreshes
     * the user, reports the sign-in to analytics, closes other activities except
     * LoginModeSelActivity and opens MainActivity. Otherwise it clears the token and shows the
     * message, unless the code is 993.
     */
    public void loginWithToken(String token) {
        showLoading();
        AppConfig.setToken(token);
        HttpClient.getInstance().getUserInfo(-1, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                Log.e("onSuccess", "============>" + code);
                dismissLoadingDialog();
                if (code == 0) {
                    // 登录成功
                    UserManager.saveUserInfo(data);
                    UserManager.refreshUser();
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));
                    ActivityUtils.finishActivitiesExceptClass(LoginModeSelActivity.class);
                    MainActivity.start(FacebookBindActivity.this);
                    finish();
                } else {
                    // 清除token
                    AppConfig.clearToken();
                    if (code != 993) {
                        ToastUtils.showCenteredText(message);
                    }
                }
            }
        });
    }

    /**
     * Ticks once per second. onTick shows whole seconds left, truncated, so 42500 ms displays
     * "42s".
     */
    class ResendTimer extends CountDownTimer {
        public ResendTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            tvGet.setText(getString(R.string.reGet));
            tvGet.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGet.setText((millisUntilFinished / 1000) + "s");
        }
    }

    /**
     * Removes both pending runnables so they cannot touch views after destroy, then stops the
     * timer with the same cancel-then-onFinish pair used when a send fails.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        delayHandler.removeCallbacks(showVoiceRunnable);
        voiceHandler.removeCallbacks(resetVoiceRunnable);
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer.onFinish();
            resendTimer = null;
        }
    }

    /**
     * Sends the SMS code request built after the captcha passed on the phone-binding screen.
     */
    public interface BindCallback {
        void handleRegister(RegisterEntity entity);
    }
}
