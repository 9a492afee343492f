/*
 * Every request follows one pattern. startRequest sets loading and arms a single delayed
 * MSG_TIMEOUT on the main-thread handler. The API callback then hands its code and message to
 * answer, which disarms the timeout, clears loading and posts a lambda that decides what the code
 * means; if the timeout comes first, handleMessage clears loading and sets a network message.
 * Requests chain through these lambdas: code check, then account check, then either the new-user
 * flag or a code login; reset, then password login; or sign-up alone. Each login ends in
 * tokenCallback and then loadUser. setActivity must be called first, because strings, the captcha
 * and posted answers all need the activity.
 */
package com.live.fox.ui.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.AdvertRepository;
import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.OssToken;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State and actions of LoginActivity and its pages, shared through the activity: the form fields
 * the layouts bind two ways, the page shown, loading and messages, and the requests of the phone +
 * SMS code flow (send code, sign in, sign up, reset password). Server answers reach the screen on
 * the main thread through ActivityActionRunnable; a request left without answer for 20 s ends
 * with a network message.
 */
public class LoginViewModel extends ViewModel {
    /**
     * The "what" of the one timeout message; removeMessages keys on it so at most one timeout is
     * pending.
     */
    private static final int MSG_TIMEOUT = 1;
    /**
     * Counted from the latest startRequest; each chained request restarts it.
     */
    private static final long TIMEOUT_MS = 20_000;
    /**
     * Wait before another code may be requested, counted down by startTimer in 1 s ticks.
     */
    private static final long RESEND_MS = 60_000;

    private final MutableLiveData<String> title = new MutableLiveData<>("");
    /**
     * Bound two ways to the phone inputs; phoneValid is recomputed from every change.
     */
    private final MutableLiveData<String> phone = new MutableLiveData<>("");
    /** Password input; on the code page (same layout) it carries the typed SMS code. */
    private final MutableLiveData<String> password = new MutableLiveData<>("");
    /** SMS code on the reset page, agent code on the sign-up page. */
    private final MutableLiveData<String> code = new MutableLiveData<>("");
    /**
     * Nickname of the sign-up page; onProfileClick refuses a blank one or one longer than 12
     * characters.
     */
    private final MutableLiveData<String> name = new MutableLiveData<>("");
    private final MutableLiveData<String> birth = new MutableLiveData<>("");
    private final MutableLiveData<String> switchText = new MutableLiveData<>("");
    /** Text of the reset page's "get code" link: the label, or the seconds left. */
    private final MutableLiveData<String> agreeText = new MutableLiveData<>("");
    /** True while a new code may be requested. */
    private final MutableLiveData<Boolean> captchaEnabled = new MutableLiveData<>(true);
    /**
     * Has no value until showPage or onForgetClicked sets one.
     */
    private final MutableLiveData<LoginPageType> pageType = new MutableLiveData<>();
    /** Phone the code page is opened for. */
    private final MutableLiveData<String> codePhone = new MutableLiveData<>();
    /** True once a verified phone turned out to have no account yet. */
    private final MutableLiveData<Boolean> newUser = new MutableLiveData<>(false);
    /**
     * Set true only after the user info has loaded and been saved.
     */
    private final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(false);
    /**
     * True from startRequest until answer or the timeout; the phone page locks its input on it.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Latest text to show; starts null, and each new value replaces the last.
     */
    private final MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * Derived from phone alone, through the source added in the constructor; the initial empty
     * phone gives false once observed.
     */
    private final MediatorLiveData<Boolean> phoneValid = new MediatorLiveData<>();
    /**
     * Main-looper handler: the timeout message and the posted answers both run on the main thread,
     * in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new StateHandlerCallback(this));
    /**
     * Used for strings, the captcha and posting answers; cleared in onCleared.
     */
    private Activity activity;
    private CountDownTimer timer;
    /**
     * 1 or 2 as sent by the options page; the default of 1 matches that page's preselected first
     * option.
     */
    private int sex = 1;
    /**
     * Empty until an avatar upload succeeds; sign-up sends whatever value it holds at that moment.
     */
    private String avatar = "";

    public LoginViewModel() {
        // Example: "0912345678" sets true, while "091234567" sets false.
        phoneValid.addSource(phone, p -> phoneValid.setValue(isPhone(p)));
    }

    /** A phone as the app accepts it: 10 digits starting with 0. */
    static boolean isPhone(String p) {
        // "0123456789" passes; "1234567890" fails the leading 0, "012345678" fails the length, and
        // "01234 5678" fails the digits-only check.
        return p != null && p.length() == 10 && p.startsWith("0") && TextUtils.isDigitsOnly(p);
    }

    public MutableLiveData<String> getTitle() {
        return title;
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }

    public MutableLiveData<String> getPassword() {
        return password;
    }

    public MutableLiveData<String> getCode() {
        return code;
    }

    public MutableLiveData<String> getName() {
        return name;
    }

    public MutableLiveData<String> getBirth() {
        return birth;
    }

    public MutableLiveData<String> getSwitchText() {
        return switchText;
    }

    public MutableLiveData<String> getAgreeText() {
        return agreeText;
    }

    public LiveData<Boolean> getCaptchaEnabled() {
        return captchaEnabled;
    }

    public LiveData<LoginPageType> getPageType() {
        return pageType;
    }

    public LiveData<String> getCodePhone() {
        return codePhone;
    }

    public LiveData<Boolean> getNewUser() {
        return newUser;
    }

    public LiveData<Boolean> getLoggedIn() {
        return loggedIn;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getMessage() {
        return message;
    }

    public LiveData<Boolean> getPhoneValid() {
        return phoneValid;
    }

    /** The resend countdown, null before the first code was sent. */
    public CountDownTimer getTimer() {
        return timer;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void showPage(LoginPageType type) {
        // Uses setValue, so it must be called on the main thread.
        pageType.setValue(type);
    }

    /** The phone page's number was confirmed: the code page opens for it. */
    public void submitPhone() {
        // Copies the phone as it is now; later edits to the phone field do not change the number
        // the code page uses.
        codePhone.setValue(phone.getValue());
    }

    private String text(int resId) {
        // With no activity every text becomes an empty string instead of failing.
        return activity == null ? "" : activity.getString(resId);
    }

    private void startRequest() {
        loading.setValue(true);
        // Removing first keeps one pending timeout, so a chained request restarts the 20 s instead
        // of stacking a second one.
        handler.removeMessages(MSG_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MS);
    }

    /** Ends the running request and hands its answer to next on the main thread. */
    private void answer(LoginViewModel$ResultCallback next, int code, String msg) {
        // Disarmed first, so this request's timeout cannot later replace the answer with the
        // network message.
        handler.removeMessages(MSG_TIMEOUT);
        loading.setValue(false);
        if (activity != null) { // null once the screen is gone
            // next runs as a posted task after loading is already false, so a chained startRequest
            // inside it turns loading back on.
            handler.post(new ActivityActionRunnable(next, code, msg, activity));
        }
    }

    /** The 20 s timeout: the running request is given up. */
    public boolean handleMessage(Message msg) {
        // Any other what is left unhandled by returning false.
        if (msg.what != MSG_TIMEOUT) {
            return false;
        }
        // Only a request still marked loading is given up; if answer already ran, the timeout
        // changes nothing.
        if (Boolean.TRUE.equals(loading.getValue())) {
            loading.setValue(false);
            message.setValue(text(R.string.networkBad));
        }
        return true;
    }

    /** Opens the main screen after a sign-in, closing the login method chooser. */
    public void handleContext(Context context) {
        // The chooser is finished before the main screen starts.
        ActivityUtils.finishActivity(LoginModeSelActivity.class);
        MainActivity.start(context);
    }

    /** Logs the progress of an avatar upload. */
    public static void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // Logs the object key and a count such as 512/2048 bytes sent.
        LogUtils.log("avatar upload " + request.getObjectKey() + ": " + currentSize + "/" + totalSize);
    }

    /** Sends the SMS code for entity's phone; on success the resend countdown starts. */
    public void requestVerifyCode(RegisterEntity entity) {
        // Disabled at once so a second request cannot be sent; re-enabled on a failed answer or
        // when the countdown ends.
        captchaEnabled.setValue(false);
        startRequest();
        AccountApi.getInstance().register(entity, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                answer((c, m, a) -> {
                    // Code 0 means the SMS was sent, so the 60 s wait begins.
                    if (c == 0) {
                        startTimer();
                    } else {
                        captchaEnabled.setValue(true);
                        message.setValue(m);
                    }
                }, code, msg);
            }
        });
    }

    private void startTimer() {
        // A running countdown is cancelled first, so only one timer writes agreeText.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(RESEND_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59400 ms left shows "59s".
                agreeText.setValue((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The label and the re-enabled link together end the countdown.
                agreeText.setValue(text(R.string.reGet));
                captchaEnabled.setValue(true);
            }
        };
        timer.start();
    }

    /** Code page: checks the typed code, then signs in, or opens sign-up for a new phone. */
    public void onLoginClicked(View view) {
        // The number comes from codePhone, set by submitPhone, not from the editable phone field.
        String p = codePhone.getValue();
        String vcode = password.getValue();
        if (TextUtils.isEmpty(vcode)) {
            message.setValue(text(R.string.enter_verification_code));
            return;
        }
        // The empty-code check above sends no request.
        startRequest();
        AccountApi.getInstance().checkVerifyCode(p, vcode, new ResultCallback<FacebookLogin>() {
            @Override
            public void onResult(int code, String msg, FacebookLogin data) {
                // this endpoint answers 200 for a matching code
                answer((c, m, a) -> {
                    if (c == 200) {
                        // On a matching code, the same phone and code go on to the account check.
                        checkAccount(p, vcode);
                    } else {
                        message.setValue(m);
                    }
                }, code, msg);
            }
        });
    }

    /**
     * Asks whether the phone has an account. A non-zero code shows its message, code 0 with data
     * "0" marks a new user, and any other data on code 0 signs in with the SMS code.
     */
    private void checkAccount(String p, String vcode) {
        startRequest();
        AccountApi.getInstance().checkPhone(p, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                answer((c, m, a) -> {
                    if (c != 0) {
                        message.setValue(m);
                    } else if ("0".equals(data)) {
                        newUser.setValue(true);
                    } else {
                        // Restarts loading and the timeout for the chained sign-in, since answer
                        // just cleared them.
                        startRequest();
                        AccountApi.getInstance().loginByCode(p, vcode, tokenCallback());
                    }
                }, code, msg);
            }
        });
    }

    /** Code page: the "forgot password" line opens the reset page. */
    public void onForgetClicked(View view) {
        pageType.setValue(LoginPageType.ResetPwd);
    }

    /** Reset page: the "get code" link passes the captcha, then sends a reset code. */
    public void onLoginClick(View view) {
        // The reset page uses the editable phone field, not codePhone.
        String p = phone.getValue();
        if (!isPhone(p)) {
            message.setValue(text(R.string.toast_tip_phone_number));
            return;
        }
        // Ignored while the countdown runs or a code request is still waiting for its answer.
        if (!Boolean.TRUE.equals(captchaEnabled.getValue())) {
            return;
        }
        CaptchaManager.getInstance().startVerify(activity, new SilentCaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                if (TextUtils.isEmpty(validate)) {
                    message.setValue(msg);
                    return;
                }
                CaptchaManager.getInstance().setCaptchaId(validate);
                // The request is built from the phone, the fixed type "2", the captcha values and
                // the app version; requestVerifyCode then disables the link and starts the
                // countdown on success.
                RegisterEntity entity = new RegisterEntity();
                entity.setName(p);
                entity.setType("2");
                entity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                entity.setVerify(validate);
                entity.setVersion(AppUtils.getVersion());
                requestVerifyCode(entity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                message.setValue(msg);
            }
        });
    }

    /** Reset page: sets the new password, then signs in with it. */
    public void onPhoneClick(View view) {
        String p = phone.getValue();
        String vcode = code.getValue();
        String pwd = password.getValue();
        if (!isPhone(p)) {
            message.setValue(text(R.string.toast_tip_phone_number));
        } else if (TextUtils.isEmpty(vcode)) {
            message.setValue(text(R.string.enter_verification_code));
        } else if (pwd == null || pwd.length() < 6 || pwd.length() > 12) {
            message.setValue(text(R.string.passworda));
        } else {
            startRequest();
            AccountApi.getInstance().resetPassword(p, vcode, pwd, new ResultCallback<String>() {
                @Override
                public void onResult(int code, String msg, String data) {
                    answer((c, m, a) -> {
                        // After a successful reset it signs in with the same phone and the new
                        // password, restarting loading.
                        if (c == 0) {
                            message.setValue(text(R.string.setSuccess));
                            startRequest();
                            AccountApi.getInstance().login(p, pwd, tokenCallback());
                        } else {
                            message.setValue(m);
                        }
                    }, code, msg);
                }
            });
        }
    }

    /** Sign-up page: creates the account for the verified phone, then signs in. */
    public void onProfileClick(View view) {
        String nickname = name.getValue();
        String pwd = password.getValue();
        if (StringUtils.isBlank(nickname)) {
            message.setValue(text(R.string.nicknameFull));
        } else if (nickname.length() > 12) {
            message.setValue(text(R.string.nicknameLong));
        } else if (pwd == null || pwd.length() < 6 || pwd.length() > 12) {
            message.setValue(text(R.string.passworda));
        } else {
            startRequest();
            // The phone is the verified codePhone, code carries the agent code on this page, and
            // avatar is whatever uploadAvatar stored so far, empty if none.
            AccountApi.getInstance().signUp(codePhone.getValue(), pwd, avatar, sex, nickname,
                    AppConfig.getChannel(), code.getValue(), tokenCallback());
        }
    }

    /** Stores the token of a sign-in answer and loads the user. */
    private ResultCallback<String> tokenCallback() {
        return new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                String token = "";
                try {
                    // Null data, invalid JSON or a missing key leave the token empty:
                    // {"token":"abc"} gives "abc", while {} gives "".
                    token = data == null ? "" : new JSONObject(data).optString("token", "");
                } catch (JSONException e) {
                    LogUtils.log(e.getMessage());
                }
                // Effectively final copy so the lambda can read it.
                String t = token;
                answer((c, m, a) -> {
                    if (c != 0) {
                        message.setValue(m);
                    } else if (TextUtils.isEmpty(t)) {
                        message.setValue(text(R.string.tokenFail));
                    } else {
                        // The token is stored before loadUser so the user request can use it.
                        AppConfig.setToken(t);
                        loadUser();
                    }
                }, code, msg);
            }
        };
    }

    /**
     * Runs after the token is stored. Success saves the user, sets loggedIn and posts a
     * ContextRunnable with the activity; failure clears the stored token and shows the message, so
     * no half sign-in remains.
     */
    private void loadUser() {
        startRequest();
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                answer((c, m, a) -> {
                    if (c == 0) {
                        UserManager.saveUserInfo(data);
                        loggedIn.setValue(true);
                        handler.post(new ContextRunnable(LoginViewModel.this, a));
                    } else {
                        AppConfig.clearToken();
                        message.setValue(m);
                    }
                }, code, msg);
            }
        });
    }

    /** Uploads the picked avatar to OSS; sign-up sends its URL once done. */
    public void uploadAvatar(String path) {
        AdvertRepository.getInstance().getOssToken(new ResultCallback<OssToken>() {
            @Override
            public void onResult(int code, String msg, OssToken token) {
                // A failed answer or a missing token stops before any upload.
                if (code != 0 || token == null) {
                    message.setValue(msg);
                    return;
                }
                OSS oss = new OSSClient(activity.getApplicationContext(), token.getEndpoint(),
                        new OSSStsTokenCredentialProvider(token.getKey(), token.getSecret(), token.getToken()),
                        new ClientConfiguration());
                // Key is the current time in millis followed by "_avatar.png", so each upload gets
                // its own object.
                String key = System.currentTimeMillis() + "_avatar.png";
                PutObjectRequest request = new PutObjectRequest(token.getBucketName(), key, path);
                request.setProgressCallback(UploadProgressListener.INSTANCE);
                oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest r, PutObjectResult result) {
                        // Builds the presigned public URL, then swaps the "bucket.endpoint" host
                        // text for the app's image domain and keeps the rest of the URL.
                        avatar = oss.presignPublicObjectURL(token.getBucketName(), key)
                                .replace(token.getBucketName() + "." + token.getEndpoint(), AppConfig.getImageDomain());
                    }

                    @Override
                    public void onFailure(PutObjectRequest r, ClientException e, ServiceException se) {
                        // Posted to the main-thread handler because setValue must run there.
                        handler.post(() -> message.setValue(text(R.string.networkFail)));
                    }
                });
            }
        });
    }

    @Override
    protected void onCleared() {
        // Drops the pending timeout and any posted answers, so none runs after the view model is
        // gone.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        // Released so the finished screen is no longer held.
        activity = null;
    }
}
