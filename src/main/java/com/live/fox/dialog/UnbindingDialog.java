/*
 * Dialog for unbinding a phone number with an SMS or voice verification code. The get button runs
 * a captcha through CaptchaManager, then asks AccountApi to send a code to phone. An SMS request
 * starts a 180-second countdown on the button; the first successful send reveals the voice option
 * after 20 seconds, and a voice send locks that option for 30 seconds. Confirm sends uid, type,
 * vcode and phone to unbindPhone and, on code 200 or 0, calls the VerifyCallback and closes. Two
 * Handlers and the CodeCountDownTimer share the tvGet and tvVoice views, and cancelCountDown drops
 * their pending work.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.RequestParams;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.entity.ThirdInfo;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.HashMap;
import java.util.List;

/**
 * 解绑输入验证码
 */
public class UnbindingDialog extends Dialog implements View.OnClickListener {
    private EditText etCode;
    private TextView tvGet;
    private String tip;
    private String code;
    private TextView tvPhone;
    private TextView tvTip;
    private String type;
    private String phone;
    /**
     * Stays true until the first successful send, so the voice option is scheduled to appear only
     * once.
     */
    private boolean firstSend = true;
    private TextView tvVoice;
    /**
     * Time of the last successful voice send in milliseconds. It stays 0 until then, so the first
     * voice tap always passes the 30-second check.
     */
    private long lastTime;
    private BaseActivity activity;
    /**
     * Created on the first SMS request and reused after that; cancelCountDown sets it back to
     * null.
     */
    CodeCountDownTimer countDownTimer;

    /**
     * Called after a successful unbind. verifyCode calls it without a null check, so it must be
     * set through setCallback before the user confirms.
     */
    VerifyCallback callback;

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * phone is used in both the code request and the unbind request, type only in the unbind
     * request, and tip fills the unbinding_tip text. Views are bound later, in onCreate.
     */
    public UnbindingDialog(BaseActivity activity, String type, String phone, String tip) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.tip = tip;
        this.type = type;
        this.phone=phone;
    }

    private void verifyCode() {
        code = etCode.getText().toString();
        // An empty code stops here with a toast and no request. The code is not trimmed, so spaces
        // count as input.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showResourceMessage(R.string.enter_verification_code);
            return;
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("uid", UserManager.getUser().getUid());
        params.put("type", type);
        params.put("vcode", code);
        params.put("phone", phone);
        AccountApi.getInstance().unbindPhone(params, new ResultCallback<List<ThirdInfo>>() {

            @Override
            public void onResult(int code, String msg, List<ThirdInfo> thirdInfo) {
                // Both 200 and 0 count as success. Any other code leaves the dialog open and shows
                // no message.
                if ((200 == code) || (0 == code)) {
                    callback.onSuccess();
                    UnbindingDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * isVoice selects voice delivery. The code request is sent only after the captcha validates.
     */
    private void requestCode(boolean isVoice) {
        CaptchaManager.getInstance().startVerify(activity, new SilentCaptchaListener() {

            public void onRegister(RegisterEntity param2RegisterEntity) {
                sendRegisterRequest(param2RegisterEntity);
            }

            @Override
            public void onValidate(String result, String validate, String msg) {
                // An empty validate value means the captcha failed, and its message is shown
                // instead. One specific failure text is swapped for the verify_error resource.
                if (!TextUtils.isEmpty(validate)) {
                    CaptchaManager.getInstance().setCaptchaId(validate);
                    RegisterEntity params = new RegisterEntity();
                    params.setName(phone);
                    params.setType("3");
                    params.setVerification(CaptchaManager.getInstance().getVerificationNo());
                    params.setVerify(validate);
                    params.setVersion(AppUtils.getVersion());
                    // Voice requests set voice to "1" and leave the countdown alone. SMS requests
                    // start the 180-second countdown before the request is sent, and
                    // sendRegisterRequest undoes it if the send fails.
                    if (isVoice) {
                        params.setVoice("1");
                    } else {
                        startCountDown();
                    }
                    // onRegister, and with it the send request, is started on the UI thread
                    // through runOnUiThread.
                    activity.runOnUiThread(() -> onRegister(params));
                } else {
                    ToastUtils.showCenteredText(msg != null && msg.equals("验证失败") ? activity.getString(R.string.verify_error) : msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showCenteredText(msg);
            }
        });
    }

    public void sendRegisterRequest(RegisterEntity entity) {
        AccountApi.getInstance().sendCode(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String s) {
                if (s != null) {
                    LogUtils.logDebug(s);
                }
                // Only code 0 counts as success. The branches below depend on entity.getVoice(),
                // which is "1" only for voice requests.
                if (code == 0) {
                    if (firstSend) {
                        // 20 seconds after the first successful send, showVoiceRunnable makes
                        // tvVoice visible; firstSend keeps this from being scheduled again.
                        delayHandler.postDelayed(showVoiceRunnable, 1000 * 20);
                        firstSend = false;
                    }
                    if (TextUtils.equals("1", entity.getVoice())) {
                        // lastTime feeds the 30-second check in onClick. The 30-second delay below
                        // re-enables tvVoice after the same interval; until then it stays grey and
                        // unclickable.
                        lastTime = System.currentTimeMillis();
                        if (null != tvVoice) {
                            enableVoiceHandler.postDelayed(enableVoiceRunnable, 1000 * 30);
                            tvVoice.setClickable(false);
                            tvVoice.setText(activity.getString(R.string.unable_receive_sms2));
                            tvVoice.setTextColor(activity.getResources().getColor(R.color.color9999));
                        }
                    }
                } else {
                    //voice不置灰
                    if (!TextUtils.equals("1", entity.getVoice())) {
                        // A failed SMS send stops the countdown and calls onFinish, so tvGet reads
                        // reGet and is clickable again. A failed voice send changes nothing.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                        }
                        tvGet.setClickable(true);
                    }
                }

            }
        });

    }

    /**
     * A Handler built without a Looper argument binds to the Looper of the thread that creates the
     * dialog, and its runnables run there.
     */
    private final Handler delayHandler = new Handler();

    private final Runnable showVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            if (tvVoice != null) {
                tvVoice.setVisibility(View.VISIBLE);
            }
        }
    };

    private final Handler enableVoiceHandler = new Handler();
    /**
     * Restores tvVoice to clickable, normal colour and the unable_receive_sms text, undoing what a
     * successful voice send set.
     */
    private final Runnable enableVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("tvVoice", "===codeRunnable=========>" + tvVoice);
            if (null != tvVoice) {

                tvVoice.setClickable(true);
                tvVoice.setTextColor(activity.getResources().getColor(R.color.colorText));
                tvVoice.setText(Html.fromHtml(activity.getString(R.string.unable_receive_sms)));
            }
        }
    };
    /**
     * 重新获取验证码倒计时
     */
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时长
         */
        public CodeCountDownTimer(long millisInFuture) {
            //每隔1000 milliseconds毫秒回调一次onTick方法
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down by integer division: for example, 179500 ms
            // gives "(179s)".
            tvGet.setText("(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Also called directly by cancelCountDown and by a failed SMS send, to reset the
            // button.
            tvGet.setText(activity.getString(R.string.reGet));
            tvGet.setClickable(true);
        }
    }

    /**
     * Drops the pending tvVoice runnables. Without a countdown it does nothing more; otherwise it
     * stops the timer, resets tvGet and drops the timer.
     */
    public void cancelCountDown() {
        delayHandler.removeCallbacks(showVoiceRunnable);
        enableVoiceHandler.removeCallbacks(enableVoiceRunnable);
        if (countDownTimer != null) {
            // cancel() alone does not call onFinish, so onFinish is called directly to restore the
            // button text and make it clickable.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            countDownTimer = null;
        }
    }

    /**
     * The timer is reused between requests, and start() on it begins a fresh 180-second run. tvGet
     * stays unclickable until onFinish.
     */
    public void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new CodeCountDownTimer(180 * 1000);
        }
        countDownTimer.start();
        tvGet.setClickable(false);
    }

    /**
     * Must run after setContentView, which onCreate ensures. The two texts fill format
     * placeholders, the first with phone and the second with tip.
     */
    private void initViews() {
        etCode = (EditText) findViewById(R.id.etCode);
        tvGet = (TextView) findViewById(R.id.tvGet);
        tvPhone= (TextView) findViewById(R.id.tvPhone);
        tvVoice = (TextView) findViewById(R.id.tvVoice);
        tvTip = (TextView) findViewById(R.id.tvTip);
        tvGet.setOnClickListener(UnbindingDialog.this);
        tvVoice.setOnClickListener(UnbindingDialog.this);
        findViewById(R.id.tvCancel).setOnClickListener(UnbindingDialog.this);
        findViewById(R.id.tvConfirm).setOnClickListener(UnbindingDialog.this);

        String phoneTip = activity.getString(R.string.code_send_to);
        phoneTip = String.format(phoneTip, phone);
        String phoneTip2 = activity.getString(R.string.unbinding_tip);
        phoneTip2 = String.format(phoneTip2, tip);
        tvPhone.setText(phoneTip);
        tvTip.setText(phoneTip2);
        tvVoice.setText(Html.fromHtml(activity.getString(R.string.unable_receive_sms)));
    }

    public interface VerifyCallback{
        void onSuccess();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                verifyCode();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvGet:
                requestCode(false);
                break;
            case R.id.tvVoice:
                // A voice request is allowed only when more than 30000 ms have passed since the
                // last successful voice send. For example, a tap 12 seconds after one shows the
                // fast_click toast.
                if (System.currentTimeMillis() - lastTime > 30000) {
                    // The voice request is sent only after the user acknowledges this explanation
                    // dialog, whose button dismisses it first.
                    DialogHelper2.showDialogWithConfirm(activity, activity.getString(R.string.voice_code),
                            activity.getString(R.string.voice_code_tip)
                            , activity.getString(R.string.voice_code_know),
                            new TipDialog2.ButtonClickListener() {

                                @Override
                                public void onClick(View view, TipDialog2 dialog) {
                                    dialog.dismiss();
                                    requestCode(true);
                                }
                            });
                } else {
                    ToastUtils.showCenteredText(activity.getString(R.string.fast_click));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initViews so that findViewById can resolve the views;
        // onCreate runs on the first show().
        setContentView(R.layout.dialog_unbinding);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Centred vertically and stretched to full width with wrap-content height.
        window.setGravity(Gravity.CENTER_VERTICAL);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        initViews();
    }
}
