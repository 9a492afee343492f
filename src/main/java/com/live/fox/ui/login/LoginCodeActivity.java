/*
 * Checks the SMS code sent to a phone number during sign-up and lets the user ask for the code
 * again. The phone comes from the "phone" extra. It is shown on screen and reused for the code
 * check and for every resend. A resend goes through the captcha first: VerifyCallback turns a
 * passed captcha into a RegisterEntity and passes it, with itself, to a CodeRunnable posted on the
 * UI thread. Its handleRegister sends the request and, for SMS only, restarts the shared countdown
 * that keeps tvGet disabled for 60 s.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.view.code.GjySerialnumberLayout;

/**
 * Second sign-up step: the SMS code sent by LoginRegisterActivity is typed in and checked, then
 * LoginInfoActivity collects the account details. The code can be sent again (SMS after a
 * 60 s countdown, or as a voice call), each time after the captcha.
 */
public class LoginCodeActivity extends BaseActivity {
    /**
     * The resend lockout in milliseconds. With the one-second tick below, tvGet counts down in
     * whole seconds before it shows the resend text again.
     */
    private static final long RESEND_MS = 60_000;

    TextView tvPhone;
    GjySerialnumberLayout etCode;
    TextView tvGet;
    TextView tvVoice;
    TextView btnRegister;

    private String phone;
    /**
     * Built on the first start and reused after that. Each later start() restarts the same timer
     * from 60 s, so a second timer is never stacked on the first.
     */
    private CountDownTimer timer;

    /**
     * Callers pass the number that already received the first code. initViews reads it back from
     * the "phone" extra.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, LoginCodeActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        StatusBarHelper.setLightStatusBar(this, false);
        // Read once here. checkCode and every resend entity in VerifyCallback use this same value.
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(getString(R.string.verify_code_send_to) + " " + phone);
        // the previous screen has just sent the first code
        startCountDown();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvGet) {
            // Both buttons start the captcha first; only the flag differs, asking for a voice call
            // instead of an SMS. tvGet is disabled while the countdown runs, but tvVoice stays
            // enabled.
            CaptchaManager.getInstance().startVerify(this, new VerifyCallback(false));
        } else if (id == R.id.tvVoice) {
            CaptchaManager.getInstance().startVerify(this, new VerifyCallback(true));
        } else if (id == R.id.btnRegister) {
            checkCode();
        }
    }

    /** A matching code (the server answers 200) moves on to the account details. */
    private void checkCode() {
        // Only emptiness is checked here; the server judges whether the code is correct.
        String code = etCode.getCode();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenteredText(getString(R.string.enter_verification_code));
            return;
        }
        showLoading();
        AccountApi.getInstance().checkVerifyCode(phone, code, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int resultCode, String msg, FacebookLogin data) {
                dismissLoadingDialog();
                // Only 200 counts as a match. Finishing means Back does not return to code entry.
                // Any other result shows the server message and keeps the screen open for another
                // try.
                if (resultCode == 200) {
                    LoginInfoActivity.start2(LoginCodeActivity.this, phone);
                    finish();
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    private void startCountDown() {
        if (timer == null) {
            timer = new CountDownTimer(RESEND_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 42 300 ms left shows "42s".
                    tvGet.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    tvGet.setText(getString(R.string.reGet));
                    tvGet.setEnabled(true);
                }
            };
        }
        // Disabled on every start and re-enabled only by onFinish, so tvGet cannot open another
        // captcha during the countdown.
        tvGet.setEnabled(false);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views once the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Captcha outcome: a pass builds the code request and sends it on the UI thread. */
    private class VerifyCallback extends SilentCaptchaListener implements CodeCallback.RegisterHandler {
        /**
         * Fixed per click: true for tvVoice. It adds voice "1" to the request and skips the
         * countdown when the request succeeds.
         */
        private final boolean voice;

        VerifyCallback(boolean voice) {
            this.voice = voice;
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.showCenteredText(msg);
        }

        @Override
        public void onValidate(String result, String validate, String msg) {
            // An empty validate means the captcha did not pass. No request is built, and msg is
            // shown instead.
            if (TextUtils.isEmpty(validate)) {
                ToastUtils.showCenteredText(msg);
                return;
            }
            // The passed value is stored on the shared CaptchaManager before the entity reads its
            // verification number from the same instance.
            CaptchaManager.getInstance().setCaptchaId(validate);
            RegisterEntity entity = new RegisterEntity();
            entity.setName(phone);
            // Type "1" here; the reset-password screen builds the same entity with "2".
            entity.setType("1");
            entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
            entity.setVerify(validate);
            entity.setVersion(AppUtils.getVersion());
            if (voice) {
                entity.setVoice("1");
            }
            // The entity goes to a CodeRunnable together with this callback as its
            // RegisterHandler.
            runOnUiThread(new CodeRunnable(this, entity));
        }

        @Override
        public void handleRegister(RegisterEntity entity) {
            AccountApi.getInstance().register(entity, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    // Success is code 0. A successful voice request leaves tvGet as it is.
                    if (code != 0) {
                        ToastUtils.showCenteredText(msg);
                    } else if (!voice) {
                        startCountDown();
                    }
                }
            });
        }
    }

    /** Callbacks of the SMS code request. */
    public interface CodeCallback {

        /**
         * Sends the SMS code request built after the captcha passed on the code-entry screen.
         */
        interface RegisterHandler {
            void handleRegister(RegisterEntity entity);
        }
    }
}
