/*
 * Collects a bank card's holder, bank, number and branch, asks the captcha and then an SMS code
 * for the stored mobile, and submits all of it with a 6-digit cash password. Each start variant
 * only chooses which extras to put, and onCreate reads every one of them, so an extra that is
 * absent leaves its field empty. Clicks come back to onViewClick, which picks the action by view
 * id. The skip row and a successful bind started from sign-up both end in finishRegister; any
 * other successful bind closes the screen.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.RecommendDialog;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;

import java.util.HashMap;

/**
 * 绑定银行卡: card holder, bank, card number and branch, confirmed by an SMS code sent to the
 * user's mobile (after the captcha) and the 6-digit cash password. Opened with a card it edits
 * that card; opened at the end of sign-up it offers a skip, and both ways then show the
 * follow-recommend sheet.
 */
public class BindCardActivity extends BaseHeadActivity implements BankCardClickHandler {

    /**
     * Number the SMS code goes to and the one sent with the card. onCreate replaces the empty
     * start value with the extra, and that extra is null when the caller did not put it.
     */
    private String mobile = "";
    /**
     * True only for the sign-up start. It shows the skip row, passes its negation as the header's
     * second argument and sends a successful bind to the recommend sheet instead of finish.
     */
    private boolean fromRegister;
    private EditText nameInput, bankInput, cardInput, provinceInput, cityInput, subInput, codeInput, passInput;
    private TextView getCodeText;
    /**
     * Created on the first code request and reused for later ones. onDestroy cancels it so that no
     * tick reaches the views after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * Delegates with an empty trueName, so the name field starts blank.
     */
    public static void start(Context context, String mobile) {
        start(context, mobile, "");
    }

    public static void start(Context context, String mobile, String trueName) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("trueName", trueName);
        context.startActivity(intent);
    }

    /** Last step of sign-up when fromRegister is true. */
    public static void start(Context context, String mobile, boolean fromRegister) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("fromRegister", fromRegister);
        context.startActivity(intent);
    }

    /** Edits the bound card: its fields start filled in. */
    public static void startWithCard(Context context, String cardNo, String bankName, String trueName,
                                     String province, String city, String sub, String mobile) {
        Intent intent = new Intent(context, BindCardActivity.class);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("bankName", bankName);
        intent.putExtra("trueName", trueName);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("sub", sub);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        Intent intent = getIntent();
        // getStringExtra returns null for any extra that the chosen start variant did not put.
        // setText(null) then shows an empty field, which is how one setup serves every start
        // variant.
        mobile = intent.getStringExtra("mobile");
        fromRegister = intent.getBooleanExtra("fromRegister", false);
        // The back control in the header is turned off during sign-up by passing !fromRegister.
        setHeaderBasic(getString(R.string.wallet_bind_card), !fromRegister, false);
        nameInput = findViewById(R.id.etName);
        bankInput = findViewById(R.id.etBank);
        cardInput = findViewById(R.id.etCard);
        provinceInput = findViewById(R.id.etProvince);
        cityInput = findViewById(R.id.etCity);
        subInput = findViewById(R.id.etSub);
        codeInput = findViewById(R.id.etCode);
        passInput = findViewById(R.id.etPass);
        getCodeText = findViewById(R.id.tvGetCode);
        ((TextView) findViewById(R.id.tvUser)).setText(mobile);
        nameInput.setText(intent.getStringExtra("trueName"));
        bankInput.setText(intent.getStringExtra("bankName"));
        cardInput.setText(intent.getStringExtra("cardNo"));
        provinceInput.setText(intent.getStringExtra("province"));
        cityInput.setText(intent.getStringExtra("city"));
        subInput.setText(intent.getStringExtra("sub"));
        getCodeText.setOnClickListener(new BindCardClickListener(this));
        findViewById(R.id.submit).setOnClickListener(new BindCardClickListener(this));
        View skip = findViewById(R.id.tvSkip);
        // Skipping is offered only at the end of sign-up. Elsewhere the row is gone but still has
        // its listener.
        skip.setVisibility(fromRegister ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(new MoneyOutOnClickListener(this));
    }

    @Override
    public void onViewClick(View v) {
        // Only the three ids that get listeners in onCreate are handled; any other view is
        // ignored.
        int id = v.getId();
        if (id == R.id.tvGetCode) {
            // With no mobile there is nowhere to send an SMS, so the captcha is never started.
            if (StringUtils.isBlank(mobile)) {
                ToastUtils.showCenteredText(getString(R.string.telWrongInput));
            } else {
                sendVerifyCode();
            }
        } else if (id == R.id.submit) {
            submit();
        } else if (id == R.id.tvSkip) {
            finishRegister();
        }
    }

    /** Captcha first; once it passes, the SMS code is requested for the mobile. */
    private void sendVerifyCode() {
        // The SMS request waits for the captcha. It is made in onSuccess, which
        // ResultHandler.onResult calls with the passed code.
        CaptchaManager.getInstance().startVerify(this, new ResultHandler() {
            @Override
            public void onSuccess(String verifyCode, boolean isVoice) {
                // Request for the SMS: the mobile as name, type 5 as a string, and the captcha's
                // verification number and code.
                RegisterEntity entity = new RegisterEntity();
                entity.setName(mobile);
                entity.setType(String.valueOf(5));
                entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                entity.setVerify(verifyCode);
                entity.setVersion(AppUtils.getVersionName());
                // The countdown starts before the server answers, so the button is locked at once
                // and cannot fire a second request while the first is pending.
                startCountDown();
                AccountApi.getInstance().register(entity, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        // cancel alone does not run onFinish. Calling onFinish by hand re-enables
                        // the button and restores its label at once, so the user can ask again
                        // after a refusal.
                        if (code != 0) {
                            countDownTimer.cancel();
                            countDownTimer.onFinish();
                            ToastUtils.showCenteredText(msg);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showCenteredText(message);
            }

            @Override
            public void onValidate(String session, String verifyCode, String reserved) {
                // An empty captcha code is dropped. Otherwise the result is handed to the UI
                // thread, because the views and the timer must be touched there.
                if (!TextUtils.isEmpty(verifyCode)) {
                    runOnUiThread(new BindCardRunnable(this, verifyCode, false));
                }
            }
        });
    }

    /** Greys the "get code" button for 60 s. */
    private void startCountDown() {
        // Built once. Later requests reuse the same timer, which start runs again for a new 60 s.
        if (countDownTimer == null) {
            // 60 000 ms in steps of 1000 ms. Each tick shows the whole seconds left by integer
            // division, so 42 700 ms shows 42.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getCodeText.setEnabled(false);
                    getCodeText.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    getCodeText.setEnabled(true);
                    getCodeText.setText(getString(R.string.get_verification_code));
                }
            };
        }
        countDownTimer.start();
    }

    private void submit() {
        String name = nameInput.getText().toString().trim();
        String bank = bankInput.getText().toString().trim();
        // Spaces are stripped anywhere in the number, not only at the ends. A grouped entry such
        // as 6222 0212 3456 7890 therefore counts as 16 digits.
        String card = cardInput.getText().toString().replace(" ", "");
        String code = codeInput.getText().toString().trim();
        String pass = passInput.getText().toString().trim();
        // The checks run in form order and stop at the first failure, so only one message shows.
        // Province, city and branch are not checked and are sent as typed, empty or not.
        if (name.isEmpty() || bank.isEmpty()) {
            ToastUtils.showCenteredText(getString(R.string.wallet_card_fields));
            return;
        }
        // Only 10 to 19 digits pass: a 9-digit number fails, a 16-digit number passes, and any
        // letter or dash fails.
        if (!card.matches("\\d{10,19}")) {
            ToastUtils.showCenteredText(getString(R.string.wallet_card_number));
            return;
        }
        if (code.isEmpty()) {
            ToastUtils.showCenteredText(getString(R.string.bind_usdt_code_not_null));
            return;
        }
        // Only the length is checked. Any six characters pass, and 5 or 7 fail.
        if (pass.length() != 6) {
            ToastUtils.showCenteredText(getString(R.string.qSixtiPassword));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("trueName", name);
        params.put("bankName", bank);
        params.put("cardNo", card);
        params.put("bankProvince", provinceInput.getText().toString().trim());
        params.put("bankCity", cityInput.getText().toString().trim());
        params.put("bankSub", subInput.getText().toString().trim());
        // The same number the SMS code was requested for, so the server can match vcode against
        // it.
        params.put("mobile", mobile);
        params.put("vcode", code);
        params.put("cashPassword", pass);
        // The callback dismisses the loading dialog on every result, success or failure.
        showLoadingDialog();
        HttpClient.getInstance().bindBankCard(params, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                dismissLoadingDialog();
                if (code == 0) {
                    showToast(true, getString(R.string.wallet_card_bound));
                    // From sign-up the screen stays open under the recommend sheet instead of
                    // finishing.
                    if (fromRegister) {
                        finishRegister();
                    } else {
                        finish();
                    }
                } else {
                    showToast(false, msg);
                }
            }
        });
    }

    /** End of sign-up: the sheet that suggests anchors to follow, which then opens the home. */
    private void finishRegister() {
        // Only shows the sheet over this activity and does not finish it. The same path serves the
        // skip row and a successful bind from sign-up.
        RecommendDialog.newInstance().show(getSupportFragmentManager(), "recommend");
    }

    @Override
    protected void onDestroy() {
        // Null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Captcha listener whose passed check (onValidate, through BindCardRunnable on the UI
     * thread) asks for the SMS code in onSuccess.
     */
    abstract static class ResultHandler extends SilentCaptchaListener {
        /**
         * Called with the captcha's code once the check has passed. sendVerifyCode sends the SMS
         * request from here.
         */
        abstract void onSuccess(String verifyCode, boolean isVoice);

        /**
         * Forwards the captcha result to onSuccess unchanged.
         */
        void onResult(String verifyCode, boolean isVoice) {
            onSuccess(verifyCode, isVoice);
        }
    }
}
