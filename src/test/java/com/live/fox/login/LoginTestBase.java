package com.live.fox.login;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.live.fox.AppTestBase;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.binding.LoginPhoneFragmentBinding;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.RegisterTipDialog;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginCodeActivity;
import com.live.fox.ui.login.LoginCodeFragment;
import com.live.fox.ui.login.LoginInfoActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.login.LoginRegisterActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.utils.UserManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the login tests: screens, clicks, server codes, and accounts made through AccountApi. */
public abstract class LoginTestBase extends AppTestBase {
    /** The captcha config's id and the validate string the captcha stand-in hands back for it. */
    static final String CAPTCHA_ID = "captcha-login";

    /** Each test starts signed out (the user is also kept in memory across tests). */
    @Before
    public void signedOut() {
        UserManager.logout();
    }

    /** One server answer: code and data. */
    static final class Answer<T> {
        int code;
        T data;
    }

    /** Waits as the user would: lets the main looper run, the clock move a frame at a time. */
    static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent next(Activity activity, Class<?> expected) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The code the server last sent to phone (null when none is open). */
    static String code(String phone) {
        return server().store().smsCode(phone);
    }

    /** Runs one app request and waits for its answer, data read as type. */
    static <T> Answer<T> call(Class<T> type, Consumer<ResultCallback<T>> request) {
        Answer<T> answer = new Answer<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ResultCallback<T> callback = new ResultCallback<T>() {
            @Override
            public void onResult(int code, String msg, T data) {
                answer.code = code;
                answer.data = data;
                done.set(true);
            }
        };
        callback.dataType(type);
        request.accept(callback);
        await(done::get);
        return answer;
    }

    /** Sends a code to phone (captcha passed) and checks it, as the sign-up screens do. */
    static void verifyPhone(String phone) {
        RegisterEntity entity = new RegisterEntity();
        entity.setName(phone);
        entity.setType("1");
        entity.setVerification(CAPTCHA_ID);
        entity.setVerify("validate:" + CAPTCHA_ID);
        org.junit.Assert.assertEquals(0, call(String.class, cb -> AccountApi.getInstance().register(entity, cb)).code);
        Answer<FacebookLogin> check = call(FacebookLogin.class, cb -> AccountApi.getInstance().checkVerifyCode(phone, code(phone), cb));
        org.junit.Assert.assertEquals(200, check.code);
    }

    /** Creates an account with phone and password through sign-up. */
    static void registerAccount(String phone, String password) {
        verifyPhone(phone);
        Answer<String> signUp = call(String.class, cb -> AccountApi.getInstance().signUp(phone, password, "", 1, "user" + phone.substring(6),
                "1", "", cb));
        org.junit.Assert.assertEquals(0, signUp.code);
    }

    /** The login chooser as a signed-out user meets it: the main screen's Mine tab sends them there. */
    static LoginModeSelActivity chooser() {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        return open(LoginModeSelActivity.class, next(mine.requireActivity(), LoginModeSelActivity.class));
    }

    /**
     * Signs up phone from the chooser: register, confirm the number (permission granted, captcha
     * passed), type the code sent; answers the details step's intent.
     */
    static Intent signUpDetails(String phone) {
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginModeSelActivity chooser = chooser();
        click(chooser.findViewById(R.id.tv_register));
        LoginRegisterActivity register = open(LoginRegisterActivity.class, next(chooser, LoginRegisterActivity.class));
        type(register, R.id.etPhone, phone);
        click(register.findViewById(R.id.btnGet));
        await(() -> ShadowDialog.getLatestDialog() instanceof RegisterTipDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
        LoginCodeActivity codeStep = open(LoginCodeActivity.class, next(register, LoginCodeActivity.class));
        ViewGroup digits = codeStep.findViewById(R.id.etCode);
        ((EditText) digits.getChildAt(0)).setText(code(phone));
        click(codeStep.findViewById(R.id.btnRegister));
        return next(codeStep, LoginInfoActivity.class);
    }

    /** The settings of the signed-in user, opened from the Mine tab's gear. */
    static SettingActivity settings() {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        click(mine.getView().findViewById(R.id.iv_setting));
        return open(SettingActivity.class, next(mine.requireActivity(), SettingActivity.class));
    }

    /** The page LoginActivity shows. */
    static Fragment page(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentById(R.id.login_frame_layout);
    }

    /**
     * On LoginActivity's phone page: enters phone, confirms it (permission granted, captcha
     * passed) and waits for the code page and the code the server sent.
     */
    static LoginBypwdBinding codePage(LoginActivity login, String phone) {
        grant(Manifest.permission.READ_PHONE_STATE);
        server().store().saveSmsCode(phone, null);
        LoginPhoneFragmentBinding phonePage = DataBindingUtil.getBinding(page(login).getView());
        phonePage.phoneInput.setText(phone);
        await(phonePage.loginButton::isEnabled);
        click(phonePage.loginButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> page(login) instanceof LoginCodeFragment && code(phone) != null);
        return DataBindingUtil.getBinding(page(login).getView());
    }

    /** Signs in with a token the server issued and loads the user, as a sign-in screen does. */
    static void signIn(String token) {
        AppConfig.setToken(token);
        Answer<String> info = call(String.class, cb -> HttpClient.getInstance().getUserInfo(-1L, cb));
        UserManager.saveUserInfo(info.data);
        assertNotNull(UserManager.getUser());
    }
}
