package com.live.fox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.RegisterTipDialog;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.Rank;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.stubserver.LoginHandlers;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.FacebookChooseActivity;
import com.live.fox.ui.login.FacebookPasswordActivity;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginCodeActivity;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.ui.login.LoginInfoActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.login.LoginRegisterActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ThirdAccountActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** One test per login job (B1-B8, A9), each from where the user starts it. */
public class LoginJobsTest extends LoginTestBase {

    /** B1: a signed-out user is sent to the chooser, which leads on to each way in. */
    @Test
    public void signedOutUserChoosesALoginMethod() {
        Activity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertFalse(UserManager.checkLogin(page));
        LoginModeSelActivity chooser = open(LoginModeSelActivity.class, next(page, LoginModeSelActivity.class));
        click(chooser.findViewById(R.id.tv_register));
        next(chooser, LoginRegisterActivity.class);
        click(chooser.findViewById(R.id.tv_resetpwd));
        next(chooser, LoginForgetActivity.class);
        click(chooser.findViewById(R.id.layZalo));
        assertEquals("zalo", next(chooser, FacebookChooseActivity.class).getStringExtra("loginType"));
    }

    /** B2: phone + password signs in with the server's token and opens the main screen. */
    @Test
    public void phoneAndPasswordSignIn() {
        LoginModeSelActivity chooser = open(LoginModeSelActivity.class, new Intent());
        type(chooser, R.id.et_username, LoginHandlers.VIEWER_PHONE);
        type(chooser, R.id.et_password, LoginHandlers.VIEWER_PASSWORD);
        click(chooser.findViewById(R.id.btn_login_by_pass));
        next(chooser, MainActivity.class);
        assertEquals(Store.VIEWER_UID, UserManager.getUser().getUid());
        assertEquals(Long.valueOf(Store.VIEWER_UID), server().store().uidOf(AppConfig.getToken()));
        assertTrue(chooser.isFinishing());
    }

    /** B2: phone + SMS code: confirm the number, pass the captcha, type the code sent, signed in. */
    @Test
    public void phoneAndSmsCodeSignIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginBypwdBinding codePage = codePage(login, LoginHandlers.VIEWER_PHONE);
        codePage.passwordInput.setText(code(LoginHandlers.VIEWER_PHONE));
        click(codePage.loginButton);
        await(login::isFinishing);
        assertEquals(Store.VIEWER_UID, UserManager.getUser().getUid());
        next(login, MainActivity.class);
    }

    /** B3: a new number gets a code after the captcha; the right code leads to the details step. */
    @Test
    public void registerWithPhoneNumber() {
        grant(Manifest.permission.READ_PHONE_STATE);
        String phone = "0900000301";
        LoginRegisterActivity register = open(LoginRegisterActivity.class, new Intent().putExtra("phone", phone));
        click(register.findViewById(R.id.btnGet));
        await(() -> ShadowDialog.getLatestDialog() instanceof RegisterTipDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
        LoginCodeActivity codeStep = open(LoginCodeActivity.class, next(register, LoginCodeActivity.class));
        ViewGroup digits = codeStep.findViewById(R.id.etCode);
        ((EditText) digits.getChildAt(0)).setText(code(phone));
        click(codeStep.findViewById(R.id.btnRegister));
        assertEquals(phone, next(codeStep, LoginInfoActivity.class).getStringExtra("phone"));
    }

    /** B4: nickname, password twice and sex make the account; the user is signed in. */
    @Test
    public void completeSignUp() {
        String phone = "0900000401";
        verifyPhone(phone);
        LoginInfoActivity info = open(LoginInfoActivity.class, new Intent().putExtra("phone", phone));
        type(info, R.id.etName, "Newcomer");
        type(info, R.id.etPwd, "pass1234");
        type(info, R.id.etCPwd, "pass1234");
        click(info.findViewById(R.id.layWoman));
        click(info.findViewById(R.id.btnLogin));
        assertEquals(phone, next(info, BindCardActivity.class).getStringExtra("mobile"));
        assertEquals("Newcomer", UserManager.getUser().getNickname());
        assertEquals(2, UserManager.getUser().getSex());
        assertEquals(phone, server().store().user(UserManager.getUser().getUid()).get("phone"));
    }

    /** B5: a code sent to the phone lets a new password be set; only the new one signs in after. */
    @Test
    public void resetForgottenPassword() {
        String phone = "0900000501";
        registerAccount(phone, "oldpass1");
        LoginForgetActivity reset = open(LoginForgetActivity.class,
                new Intent().putExtra("phone", phone).putExtra("title", "Reset"));
        click(reset.findViewById(R.id.tvGet));
        await(() -> code(phone) != null);
        type(reset, R.id.etCode, code(phone));
        type(reset, R.id.etPwd, "newpass1");
        type(reset, R.id.etCPwd, "newpass1");
        click(reset.findViewById(R.id.submit));
        await(reset::isFinishing);
        assertEquals(0, call(String.class, cb -> AccountApi.getInstance().login(phone, "newpass1", cb)).code);
        assertEquals(1, call(String.class, cb -> AccountApi.getInstance().login(phone, "oldpass1", cb)).code);
    }

    /** B6: Facebook sign-in, "I have an account", phone + code: the phone's account signs in. */
    @Test
    public void facebookLinksExistingAccount() {
        server().store().saveSmsCode(LoginHandlers.VIEWER_PHONE, null);
        LoginModeSelActivity chooser = open(LoginModeSelActivity.class, new Intent());
        click(chooser.findViewById(R.id.layFacebook));
        FacebookChooseActivity choose = open(FacebookChooseActivity.class, next(chooser, FacebookChooseActivity.class));
        click(choose.findViewById(R.id.layRegistered));
        FacebookBindActivity bind = open(FacebookBindActivity.class, next(choose, FacebookBindActivity.class));
        type(bind, R.id.etPhone, LoginHandlers.VIEWER_PHONE);
        click(bind.findViewById(R.id.tvGet));
        await(() -> code(LoginHandlers.VIEWER_PHONE) != null);
        type(bind, R.id.etCode, code(LoginHandlers.VIEWER_PHONE));
        click(bind.findViewById(R.id.submit));
        next(bind, MainActivity.class);
        assertEquals(Store.VIEWER_UID, UserManager.getUser().getUid());
    }

    /** B7: a Zalo-only account binds a new phone from the settings, with a password. */
    @Test
    public void thirdPartyAccountBindsPhone() {
        FacebookLogin zalo = call(FacebookLogin.class,
                cb -> AccountApi.getInstance().skipFacebookBinding("zalo", "zalo-b7", cb)).data;
        signIn(zalo.getToken());
        String phone = "0900000701";
        ThirdAccountActivity settings = open(ThirdAccountActivity.class, new Intent());
        click(settings.findViewById(R.id.layPhone));
        Intent bindIntent = next(settings, FacebookBindActivity.class);
        assertEquals("3", bindIntent.getStringExtra("type"));
        FacebookBindActivity bind = open(FacebookBindActivity.class, bindIntent);
        type(bind, R.id.etPhone, phone);
        click(bind.findViewById(R.id.tvGet));
        await(() -> code(phone) != null);
        type(bind, R.id.etCode, code(phone));
        click(bind.findViewById(R.id.submit));
        FacebookPasswordActivity password = open(FacebookPasswordActivity.class, next(bind, FacebookPasswordActivity.class));
        type(password, R.id.etPwd, "bind1234");
        click(password.findViewById(R.id.submit));
        next(password, MainActivity.class);
        assertEquals(phone, server().store().user(zalo.getUid()).get("phone"));
        assertEquals(0, call(String.class, cb -> AccountApi.getInstance().login(phone, "bind1234", cb)).code);
    }

    /** B8: sign-out from the settings forgets user and token and shows the login chooser. */
    @Test
    public void signOutFromSettings() {
        signIn(Store.VIEWER_TOKEN);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        click(settings.findViewById(R.id.tvLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
        next(settings, LoginModeSelActivity.class);
        assertNull(UserManager.getUser());
        assertEquals("", AppConfig.getToken());
    }

    /** A9: after sign-up the recommend sheet follows the checked anchors and users in one batch. */
    @Test
    public void followRecommendedAfterSignUp() {
        String phone = "0900000901";
        registerAccount(phone, "pass1234");
        signIn(tokenOf(call(String.class, cb -> AccountApi.getInstance().login(phone, "pass1234", cb)).data));
        Settings.Secure.putString(settingsResolver(), Settings.Secure.ANDROID_ID, "android-id-a9");
        LiveListRepository.loadLiveList(null, null);
        await(() -> DataCache.getLiveListV2().getListDataVos() != null);
        BindCardActivity bindCard = open(BindCardActivity.class,
                new Intent().putExtra("mobile", phone).putExtra("fromRegister", true));
        click(bindCard.findViewById(R.id.tvSkip));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView ranked = ShadowDialog.getLatestDialog().findViewById(R.id.rvAnchor);
        await(() -> ranked.getAdapter().getItemCount() > 0);
        List<Long> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) ranked.getAdapter()).getData()) {
            shown.add(((Rank) row).getUid());
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        next(bindCard, MainActivity.class);
        assertTrue(server().store().follows(UserManager.getUser().getUid()).containsAll(shown));
    }

    private static android.content.ContentResolver settingsResolver() {
        return org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
    }

}
