/*
 * Collects a password after a Facebook-style sign-in step, validates it locally, and sends it to
 * the server along with the identifiers carried in the launch intent. The server returns a token,
 * which is then exchanged for the user profile before the main screen opens. Control runs from
 * start(), which packs the extras, to initViews() and readIntentExtras(), which copy them into
 * fields. A submit tap then goes to attemptLogin() and on success to loginWithToken(). The view
 * fields are filled by FacebookPasswordActivity_ViewBinding, so readIntentExtras() relies on
 * binding having happened before initViews() runs.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpaceInputFilter;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class FacebookPasswordActivity extends BaseActivity {

    /**
     * Raises the shared AppState.loginInProgress flag before launching. A uid of 0 means there is
     * no uid, and attemptLogin() then leaves it out of the request.
     */
    public static void start(Context context, long uid, String accessToken, String phone, String code, String type, String loginType) {
        AppState.loginInProgress = true;
        Intent intent = new Intent(context, FacebookPasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("uid", uid);
        intent.putExtra("loginType", loginType);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }

    /**
     * Filled by the binding class, and null after unbind, so they must not be touched outside the
     * bound lifetime.
     */
    EditText etPwd;
    ImageView ivEye;
    TextView submit;
    TextView tvPhone;

    /**
     * false means masked. Each tap on the eye icon flips it, and the flag picks both the icon and
     * the transformation method.
     */
    private boolean passwordVisible = false;

    private String loginType;
    private String phone;
    private String verifyCode;
    private long uid;
    private String accessToken;


    @Override
    protected void loadData() {
    }

    /**
     * Two checks run before any request. The length must be 6 to 12 inclusive, so a 5-character or
     * 13-character entry only shows a toast. The text must then pass
     * NumberFormatUtils.isAlphanumeric.
     */
    public void attemptLogin() {
        String psw = etPwd.getText().toString();

        if (psw.length() < 6 || psw.length() > 12) {
            ToastUtils.showResourceMessage(R.string.passworda);
            return;
        }
        if (!NumberFormatUtils.isAlphanumeric(psw)) {
            ToastUtils.showResourceMessage(R.string.long_account_password_rule);
            return;
        }

        // On success the loading indicator stays up, because loginWithToken() shows it again and
        // dismisses it once the profile request answers. On failure it is dismissed here, with no
        // message shown.
        showLoading();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        // 0 is also the default readIntentExtras() uses when the extra is missing, so in that case
        // no uid key is sent.
        if (uid != 0) {
            params.put("uid", uid);
        }
        params.put("accessToken", accessToken);
        params.put("phone", phone);
        params.put("vcode", verifyCode);
        params.put("type", loginType);
        params.put("password", psw);

        AccountApi.getInstance().facebookPasswordLogin(params, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String message, FacebookLogin response) {
                // This call counts success as code 200 with a non-null body, while getUserInfo in
                // loginWithToken() counts success as code 0.
                if (code == 200 && response != null) {
                    loginWithToken(response.getToken());
                } else {
                    dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_facebook_password;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        readIntentExtras();

    }

    public void readIntentExtras() {
        StatusBarHelper.setLightStatusBar(this, false);
        Intent intent = getIntent();
        intent.getStringExtra("type");
        loginType = intent.getStringExtra("loginType");
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("code");
        uid = getIntent().getLongExtra("uid", 0);
        accessToken = getIntent().getStringExtra("accessToken");

        // setFilters replaces any filters already on the field with this single one.
        etPwd.setFilters(new InputFilter[]{new SpaceInputFilter()});
        tvPhone.setText(phone);
    }

    /**
     * The token is stored before the profile request. It is cleared again on any non-zero result,
     * so a failed profile fetch leaves no token saved.
     */
    public void loginWithToken(String token) {
        showLoading();
        AppConfig.saveToken(token);
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                dismissLoadingDialog();
                if (code == 0) {
                    // reloadUser() must run after saveUserJson() so that getUser() on the next
                    // line returns the newly saved profile. After that, every activity except
                    // LoginModeSelActivity is finished before MainActivity opens.
                    UserManager.saveUserJson(data);
                    UserManager.reloadUser();
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));
                    ActivityUtils.finishActivitiesExceptClass(LoginModeSelActivity.class);
                    MainActivity.start(FacebookPasswordActivity.this);
                    finish();
                } else {
                    AppConfig.clearToken();
                    // 993 is not shown to the user
                    if (code != 993) {
                        ToastUtils.showCenteredText(message);
                    }
                }
            }
        });
    }

    /**
     * Reached through the debounced listeners set up in the binding class, which all forward to
     * this one method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivEye: {
                passwordVisible = !passwordVisible;
                int res = passwordVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n;
                ivEye.setImageResource(res);
                if (passwordVisible) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor to the end after the transformation changes, so typing carries
                // on at the end of the text. When the field is empty the step is skipped.
                String pwd = etPwd.getText().toString();
                if (!TextUtils.isEmpty(pwd)) {
                    etPwd.setSelection(pwd.length());
                }
            }
            break;
            case R.id.submit: {
                attemptLogin();
            }
            break;
        }
    }


}
