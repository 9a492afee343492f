/*
 * A sign-in screen offering several ways in. Phone and password sign-in runs here. The form is
 * checked, and login returns JSON whose token is stored. The user profile is then fetched and the
 * main screen opens; a failed fetch clears the token again. Facebook and Zalo pass their token or
 * OAuth code, with a provider name, to FacebookChooseActivity. onActivityResult forwards every
 * result to both SDKs so their callbacks fire. Register and password reset open their own screens
 * with the typed number. A background video loops, and the voice button sets its sound through the
 * MediaPlayer kept from onVideoPrepared.
 */
package com.live.fox.ui.login;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.widget.SubmitButton;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.zing.zalo.zalosdk.oauth.LoginVia;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;
import com.zing.zalo.zalosdk.oauth.OauthResponse;
import com.zing.zalo.zalosdk.oauth.ZaloSDK;
import com.zing.zalo.zalosdk.oauth.model.ErrorResponse;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Login method chooser, where signed-out users land: phone + password sign-in on the spot,
 * register, forgotten password, Facebook and Zalo sign-in (then FacebookChooseActivity), language
 * and customer service, over a muted background video.
 */
public class LoginModeSelActivity extends BaseActivity {
    VideoView videoView;
    ImageView ivVoice;
    EditText etUsername;
    LinearLayout layPhone;
    TextView tvPhoneTip;
    EditText etPassword;
    ImageView ivEye;
    LinearLayout layPwd;
    TextView tvPwdTip;
    SubmitButton btnLogin;
    ImageView language;
    LinearLayout layFacebook;
    LinearLayout layZalo;
    View vMark;

    /**
     * Null until the video is prepared. Until then applyVolume only updates the icon; the stored
     * muted state is applied once onVideoPrepared runs.
     */
    private MediaPlayer player;
    /**
     * Starts true, so the video is silent until the voice button is pressed.
     */
    private boolean muted = true;
    private boolean pwdVisible;
    /**
     * Created in initViews. onActivityResult needs it to pass results to the Facebook login
     * callback.
     */
    private CallbackManager callbackManager;

    public static void start(Context context) {
        launch(context, null);
    }

    /** Opens the chooser with a message to show first (e.g. why the user was signed out). */
    public static void launch(Context context, String message) {
        Intent intent = new Intent(context, LoginModeSelActivity.class);
        // A null message, as passed by start, is stored as is and skipped in initViews.
        intent.putExtra("message", message);
        // Starting an activity from a Context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK. From an Activity, the chooser opens in that Activity's
        // task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_mode_sel;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        showStatusBarWhenActionbarHide();
        StatusBarHelper.setLightStatusBar(this, false);
        String message = getIntent().getStringExtra("message");
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showCenteredText(message);
        }
        // login starts the button's loading state, and the two response handlers stop it.
        btnLogin.setMark(vMark);
        btnLogin.setOnSubClickListener(v -> login());
        videoView.setOnPreparedListener(new LoginVideoPreparedListener(this));
        // true marks the phone watcher and false the password one; they differ only in the rule
        // that flags the field.
        etUsername.addTextChangedListener(new TipWatcher(layPhone, tvPhoneTip, true));
        etPassword.addTextChangedListener(new TipWatcher(layPwd, tvPwdTip, false));
        callbackManager = CallbackManager.Factory.create();
        // Registered on the shared LoginManager. Results reach this callback only through
        // onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The access token is passed on with 0 and "facebook"; the Zalo branch passes its
                // OAuth code the same way with "zalo".
                FacebookChooseActivity.start(LoginModeSelActivity.this, result.getAccessToken().getToken(), 0, "facebook");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                ToastUtils.showCenteredText(error.getMessage());
            }
        });
    }

    /** Loops the background video, muted unless the voice button turned the sound on. */
    public void onVideoPrepared(MediaPlayer mediaPlayer) {
        player = mediaPlayer;
        player.setLooping(true);
        applyVolume();
        videoView.start();
    }

    private void applyVolume() {
        ivVoice.setSelected(!muted);
        if (player != null) {
            // Full volume or none, on both channels: 1f when sound is on, 0f when muted.
            float volume = muted ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_voice) {
            // Toggles the flag; applyVolume updates both the icon and the player.
            muted = !muted;
            applyVolume();
        } else if (id == R.id.ivEye) {
            // Visibility is kept in a field here, not in the eye's selected state as on the reset
            // screen.
            pwdVisible = !pwdVisible;
            ivEye.setImageResource(pwdVisible ? R.drawable.ic_forget_eye_s : R.drawable.ic_forget_eye_n);
            etPassword.setTransformationMethod(pwdVisible ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Moves the cursor back to the end of the text after the transformation changes.
            etPassword.setSelection(etPassword.getText().length());
        } else if (id == R.id.btn_login_by_pass) {
            login();
        } else if (id == R.id.home_language) {
            MultiLanguageActivity.start(this);
        } else if (id == R.id.layFacebook) {
            // Logging out first means each tap starts a new Facebook login instead of reusing the
            // previous session.
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
        } else if (id == R.id.layZalo) {
            ZaloSDK.Instance.authenticateZaloWithAuthenType(this, LoginVia.APP_OR_WEB, null, new OAuthCompleteListener() {
                @Override
                public void onGetOAuthComplete(OauthResponse response) {
                    FacebookChooseActivity.start(LoginModeSelActivity.this, response.getOauthCode(), 0, "zalo");
                }

                @Override
                public void onAuthenError(ErrorResponse response) {
                    ToastUtils.showCenteredText(response.getErrorMsg());
                }
            });
        } else if (id == R.id.tv_register) {
            // The typed number, trimmed, prefills the next screen; it may be empty.
            LoginRegisterActivity.start(this, etUsername.getText().toString().trim());
        } else if (id == R.id.tv_resetpwd) {
            LoginForgetActivity.start(this, etUsername.getText().toString().trim(), getString(R.string.login_forget_password));
        } else if (id == R.id.layout_back) {
            finish();
        } else if (id == R.id.iv_kefu) {
            ServicesActivity.start(this);
        }
    }

    /** Phone + password sign-in: checks the form, gets a token, loads the user, opens the main screen. */
    private void login() {
        String phone = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The same rules as the reset screen: a valid phone first, then a password of 6 to 12
        // chars. A 13-char password fails here and shows the tip.
        if (!LoginViewModel.isPhone(phone)) {
            tvPhoneTip.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredText(getString(R.string.toast_tip_phone_number));
            return;
        }
        if (password.length() < 6 || password.length() > 12) {
            tvPwdTip.setVisibility(View.VISIBLE);
            ToastUtils.showCenteredText(getString(R.string.passworda));
            return;
        }
        // Each branch of the answer below either stops loading or hands over to loadUser, which
        // stops it.
        btnLogin.startLoading();
        AccountApi.getInstance().login(phone, password, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                String token = "";
                try {
                    // A token is taken only from a code-0 answer with data. For example,
                    // {"token":"abc"} gives "abc", and a missing field gives "".
                    token = code == 0 && data != null ? new JSONObject(data).optString("token", "") : "";
                } catch (Exception ignored) {
                    // a malformed answer counts as no token
                }
                // With an empty token, code 0 shows tokenFail and any other code shows the server
                // message. Loading stops in either case.
                if (TextUtils.isEmpty(token)) {
                    btnLogin.stopLoading();
                    ToastUtils.showCenteredText(code == 0 ? getString(R.string.tokenFail) : msg);
                    return;
                }
                // Stored before loadUser, which clears it again if the profile cannot be fetched.
                AppConfig.setToken(token);
                loadUser();
            }
        });
    }

    private void loadUser() {
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // Loading stops on both outcomes of the profile request.
                btnLogin.stopLoading();
                if (code == 0) {
                    // The profile is saved first, because the analytics sign-in then reads the uid
                    // back from UserManager.
                    UserManager.saveUserInfo(data);
                    MobclickAgent.onProfileSignIn(String.valueOf(UserManager.getUser().getUid()));
                    MainActivity.start(LoginModeSelActivity.this);
                    finish();
                } else {
                    // Clearing the token avoids keeping a token with no saved profile.
                    AppConfig.clearToken();
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each SDK is given every result, with no filtering by request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        ZaloSDK.Instance.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback while the screen is not in front.
        videoView.pause();
    }

    /** Hides the field's error tip once its input may be valid again. */
    private static class TipWatcher implements TextWatcher {
        private final View layout;
        private final TextView tip;
        private final boolean phone;

        TipWatcher(View layout, TextView tip, boolean phone) {
            this.layout = layout;
            this.tip = tip;
            this.phone = phone;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A phone is flagged only from 10 chars on and only when isPhone rejects it, so a
            // partly typed number stays unflagged. A password is flagged only above 12 chars; a
            // short one is caught by login instead.
            boolean bad = phone ? s.length() >= 10 && !LoginViewModel.isPhone(s.toString()) : s.length() > 12;
            tip.setVisibility(bad ? View.VISIBLE : View.INVISIBLE);
            // The tip and the error background always change together.
            layout.setBackgroundResource(bad ? R.drawable.shape_edit_error : R.drawable.shape_white_round_8);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
