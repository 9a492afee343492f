/*
 * Resets a login password with an SMS or voice code. The caller sets the title and may prefill the
 * phone field. Tapping a code button checks the number, then runs the captcha. VerifyCallback
 * turns a passed captcha into a RegisterEntity of type "2" and passes it, with itself, to a
 * ForgetRunnable on the UI thread. Its handleRegister sends the request and, for SMS only, starts
 * the 60 s countdown on tvGet. submit checks the fields in a fixed order, stops at the first
 * failure, and sends phone, code and new password together.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;

/**
 * Forgotten / changed login password: phone, SMS (or voice) code sent after the captcha, and the
 * new password twice. The title says which of the two it is.
 */
public class LoginForgetActivity extends BaseActivity {
    /**
     * The lockout after an SMS code is sent, ticked once per second on tvGet.
     */
    private static final long RESEND_MS = 60_000;

    ImageView ivBack;
    ImageView ivBack2;
    TextView tvTitle;
    EditText etPhone;
    TextView tvGet;
    LinearLayout layPhone;
    TextView tvPhoneTip;
    EditText etCode;
    EditText etPwd;
    ImageView ivEye;
    LinearLayout layPwd;
    TextView tvPwdTip;
    EditText etCPwd;
    ImageView ivCEye;
    LinearLayout layCPwd;
    TextView tvCPwdTip;
    TextView submit;
    TextView tvVoice;

    /**
     * Created on the first successful SMS request and reused after that. It stays null until then,
     * which is why onDestroy checks it.
     */
    private CountDownTimer timer;

    /**
     * The title is any caller text, for example the forgotten-password string passed by the
     * chooser screen.
     */
    public static void start(Context context, String phone, String title) {
        Intent intent = new Intent(context, LoginForgetActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_forget;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        StatusBarHelper.setLightStatusBar(this, false);
        tvTitle.setText(getIntent().getStringExtra("title"));
        String phone = getIntent().getStringExtra("phone");
        // Only a non-empty number is copied in, so the field keeps its hint when nothing was typed
        // on the previous screen.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack || id == R.id.ivBack2) {
            finish();
        } else if (id == R.id.tvGet || id == R.id.tvVoice) {
            String phone = etPhone.getText().toString().trim();
            boolean valid = LoginViewModel.isPhone(phone);
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
            // the tip toggles.
            tvPhoneTip.setVisibility(valid ? View.INVISIBLE : View.VISIBLE);
            if (valid) {
                CaptchaManager.getInstance().startVerify(this, new VerifyCallback(phone, id == R.id.tvVoice));
            } else {
                ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
            }
        } else if (id == R.id.ivEye) {
            toggle(ivEye, etPwd);
        } else if (id == R.id.ivCEye) {
            toggle(ivCEye, etCPwd);
        } else if (id == R.id.submit) {
            submit();
        }
    }

    /**
     * The eye's selected state decides the mode: selected means plain text. The cursor is then
     * moved back to the end of the text.
     */
    private void toggle(ImageView eye, EditText edit) {
        boolean show = !eye.isSelected();
        eye.setSelected(show);
        eye.setImageResource(show ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n);
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        edit.setSelection(edit.getText().length());
    }

    /** Checks the form in order, then sets the new password. */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        String pwd2 = etCPwd.getText().toString();
        // Both password tips are cleared first, so only the field that fails this time is flagged.
        tvPwdTip.setVisibility(View.INVISIBLE);
        tvCPwdTip.setVisibility(View.INVISIBLE);
        // Only the first failing check is reported. For example, a valid phone with an empty code
        // never reaches the password checks.
        if (!LoginViewModel.isPhone(phone)) {
            tvPhoneTip.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showCenteredText(getString(R.string.enter_verification_code));
        } else if (pwd.length() < 6 || pwd.length() > 12) {
            tvPwdTip.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredText(getString(R.string.passworda));
        } else if (!pwd.equals(pwd2)) {
            tvCPwdTip.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredText(getString(R.string.login_password_hint_different));
        } else {
            showLoading();
            AccountApi.getInstance().resetPassword(phone, code, pwd, new ResultCallback<String>() {
                @Override
                public void onResult(int resultCode, String msg, String data) {
                    dismissLoadingDialog();
                    // Success is code 0 and closes the form. Any other code shows the server
                    // message and keeps the entries for another try.
                    if (resultCode == 0) {
                        ToastUtils.showCenteredText(getString(R.string.setSuccess));
                        finish();
                    } else {
                        ToastUtils.showCenteredText(msg);
                    }
                }
            });
        }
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
        // Re-enabled only by onFinish, so tvGet cannot start another captcha during the countdown.
        tvGet.setEnabled(false);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no SMS request ever succeeded; otherwise cancelling stops ticks after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /** Captcha outcome: a pass builds the reset-code request and sends it on the UI thread. */
    private class VerifyCallback extends SilentCaptchaListener implements CodeCallback.RegisterHandler {
        /**
         * The number as validated on tap, so editing the field after the tap does not change this
         * request.
         */
        private final String phone;
        /**
         * True when tvVoice was tapped. It adds voice "1" and skips the countdown on success.
         */
        private final boolean voice;

        VerifyCallback(String phone, boolean voice) {
            this.phone = phone;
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
            // Stored on the shared CaptchaManager before the entity reads its verification number
            // from the same instance.
            CaptchaManager.getInstance().setCaptchaId(validate);
            RegisterEntity entity = new RegisterEntity();
            entity.setName(phone);
            // Type "2" here, where the sign-up code screen uses "1"; the rest of the entity is
            // built the same way.
            entity.setType("2");
            entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
            entity.setVerify(validate);
            entity.setVersion(AppUtils.getVersion());
            if (voice) {
                entity.setVoice("1");
            }
            // The entity goes to a ForgetRunnable together with this callback as its
            // RegisterHandler.
            runOnUiThread(new ForgetRunnable(this, entity));
        }

        @Override
        public void handleRegister(RegisterEntity entity) {
            // Sent through sendCode, where the sign-up code screen calls register with the same
            // kind of entity.
            AccountApi.getInstance().sendCode(entity, new ResultCallback<String>() {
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
         * Sends the SMS code request built after the captcha passed on the reset-password screen.
         */
        interface RegisterHandler {
            void handleRegister(RegisterEntity entity);
        }
    }
}
