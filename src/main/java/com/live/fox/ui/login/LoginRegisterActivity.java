/*
 * Registration screen that takes a phone number, checks that it is 10 characters starting with 0,
 * and asks the server through PhoneCheckCallback whether the number is free. start() sets the
 * visitor flag and passes an optional phone extra; initViews prefills the field, tracks keyboard
 * height and recolors the input on every edit. A btnGet click stores the trimmed input in
 * phoneNumber, which PhoneCheckCallback and registerAccount read later, so it must be set before
 * sendVerificationCode runs. Through requestPhonePermission, registerAccount runs only once
 * READ_PHONE_STATE is granted, and on success it moves on to LoginCodeActivity.
 */
package com.live.fox.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class LoginRegisterActivity<tvPhoneTip> extends BaseActivity {
    EditText etPhone;
    TextView tvPhoneTip;

    /**
     * Starts empty. initPhoneInput overwrites it with the intent extra, which is null if no phone
     * extra was passed, and each btnGet click overwrites it again with the trimmed field text.
     */
    String phoneNumber = "";

    public static void start(Context context, String phone) {
        // The flag is set before launch whatever phone value is passed, including null or empty.
        AppState.isVisitor = true;
        Intent intent = new Intent(context, LoginRegisterActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    public void initPhoneInput() {
        StatusBarHelper.setLightStatusBar(this, false);
        phoneNumber = getIntent().getStringExtra("phone");

        // TextUtils.isEmpty covers both a null and an empty extra, so the field is prefilled only
        // with a real value, and the cursor is placed after its last character.
        if (!TextUtils.isEmpty(phoneNumber)) {
            etPhone.setText(phoneNumber);
            etPhone.setSelection(phoneNumber.length());
        }

        // Each keyboard show or hide goes to onKeyboardChanged, which keeps the last positive
        // keyboard height.
        KeyboardUtils.setKeyboardListener(LoginRegisterActivity.this, (isVisible, height) -> {
            onKeyboardChanged(isVisible, height);
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Input counts as fine when it is empty or exactly 10 characters starting with 0.
                // For example, 0912345678 gets the normal background and the tip is hidden, while
                // 091234567 (9 characters) or 1912345678 (no leading 0) gets the error background
                // and the tip is shown. Digits are not checked, and an empty field shows no error.
                if (TextUtils.isEmpty(s)
                        || (s.length() == 10 && s.toString().startsWith("0"))) {
                    etPhone.setBackgroundResource(R.drawable.shape_white_round_8);
                    tvPhoneTip.setVisibility(View.INVISIBLE);
                } else {
                    etPhone.setBackgroundResource(R.drawable.shape_edit_error);
                    tvPhoneTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void sendVerificationCode() {
        // The loading indicator is dismissed in PhoneCheckCallback.onResult, which also reads
        // phoneNumber back from this activity.
        showLoading();

        AccountApi.getInstance().checkPhone(phoneNumber, new PhoneCheckCallback(this));
    }

    public void requestPhonePermission(RegisterEntity entity) {
        // The Boolean from RxPermissions is passed, together with the same entity, to
        // onPermissionResult.
        new RxPermissions(this).request(new String[]{"android.permission.READ_PHONE_STATE"})
                .subscribe(granted -> {
                    this.onPermissionResult(entity, granted);
                });
    }

    /**
     * Positive button of the denial dialog asks for the permission again, so the user can loop
     * until it is granted; dialog and which are ignored.
     */
    public void onRetryPermission(RegisterEntity entity, DialogInterface dialog, int which) {
        this.requestPhonePermission(entity);
    }

    public void onPermissionResult(RegisterEntity entity, Boolean granted) throws Exception {
        // On grant, registration goes ahead. On denial, a dialog that back and outside touches
        // cannot dismiss offers only the retry button.
        if (granted) {
            this.registerAccount(entity);
        } else {
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.notePermission))
                    .setPositiveButton(getString(R.string.immiPer), (dialog, which) -> {
                        onRetryPermission(entity, dialog, which);
                    })
                    .show();
        }
    }

    /**
     * Logs every change, but stores the height in AppConfig only when KeyboardUtils reports a
     * value above 0, so a hidden keyboard (height 0) never overwrites a saved height.
     */
    public void onKeyboardChanged(boolean isVisible, int height) {
        LogUtils.log("KeyboardUtils-->" + isVisible + ", " + height);
        if (KeyboardUtils.getKeyboardHeight(LoginRegisterActivity.this) > 0) {
            AppConfig.setKeyboardHeight(KeyboardUtils.getKeyboardHeight(LoginRegisterActivity.this));
        }
    }

    public void registerAccount(RegisterEntity entity) {
        // On code 0, opens LoginCodeActivity with the stored phoneNumber and finishes this screen
        // so that back does not return to it; any other code shows the server's message.
        AccountApi.getInstance().register(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (data != null) LogUtils.log(data);
                if (code == 0) {
                    LoginCodeActivity.start(LoginRegisterActivity.this, phoneNumber);
                    LoginRegisterActivity.this.finish();
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnGet:
                // Trimming first stops surrounding spaces from failing the length check; for
                // example " 0912345678 " becomes 10 characters.
                phoneNumber = etPhone.getText().toString().trim();

                // Same rule as the text watcher except for the empty case: an empty field has
                // length 0, fails here and shows the wrong-input toast.
                if (phoneNumber.length() != 10 || (!phoneNumber.startsWith("0"))) {
                    ToastUtils.showCenteredText(getString(R.string.telWrongInput));
                } else {
                    sendVerificationCode();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        // Must run after view binding, because it writes to both etPhone and tvPhoneTip.
        initPhoneInput();
    }
}
