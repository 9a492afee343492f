/*
 * Drives the login screens and AccountApi against the stub server to check refusals and error
 * paths. It covers short and wrong passwords, wrong or spent SMS codes, used or unregistered
 * numbers, mismatched sign-up passwords, and the sign-up and reset pages that code sign-in and
 * reset lead to. Each test starts signed out through the base class, opens a screen from an
 * Intent, types and clicks through helpers, then waits with await until a toast, page or finishing
 * state appears. Results are read back from UserManager, AppConfig and the server's store, so each
 * check covers both what the screen showed and what the server kept.
 */
package com.live.fox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.binding.LoginBindingBase;
import com.live.fox.binding.PhoneLoginBindingBase;
import com.live.fox.cache.AppConfig;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.stubserver.LoginHandlers;
import com.live.fox.ui.login.FacebookChooseActivity;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginDialogController;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.ui.login.LoginInfoActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.login.LoginOptionsController;
import com.live.fox.ui.login.LoginPageType;
import com.live.fox.ui.login.LoginRegisterActivity;
import com.live.fox.utils.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the login jobs rest on. */
public class LoginRulesTest extends LoginTestBase {

    /** Password sign-in: a short password is stopped on the screen, a wrong one by the server. */
    @Test
    public void passwordSignInRefusals() {
        LoginModeSelActivity chooser = open(LoginModeSelActivity.class, new Intent());
        type(chooser, R.id.et_username, LoginHandlers.VIEWER_PHONE);
        // A three-letter password is expected to fail the screen's own check, so the tip is
        // asserted right after the click, with no wait on the server.
        type(chooser, R.id.et_password, "abc");
        click(chooser.findViewById(R.id.btn_login_by_pass));
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.tvPwdTip).getVisibility());
        // This one is long enough to pass the screen check, so the attempt reaches the server,
        // whose refusal toast is awaited below.
        type(chooser, R.id.et_password, "wrong99");
        click(chooser.findViewById(R.id.btn_login_by_pass));
        await(() -> "wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in must leave an empty token and no user, and the chooser must stay open
        // for another try.
        assertEquals("", AppConfig.getToken());
        assertNull(UserManager.getUser());
        assertFalse(chooser.isFinishing());
    }

    /** Code sign-in: a wrong code is refused and shown; the screen stays signed out. */
    @Test
    public void wrongSmsCodeIsRefused() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginBypwdBinding codePage = codePage(login, LoginHandlers.VIEWER_PHONE);
        // Picks a six-digit code certain to differ from the one the server sent: if it sent 000000
        // the test types 111111, otherwise it types 000000.
        String wrong = code(LoginHandlers.VIEWER_PHONE).equals("000000") ? "111111" : "000000";
        codePage.passwordInput.setText(wrong);
        click(codePage.loginButton);
        await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getUser());
        assertFalse(login.isFinishing());
    }

    /** Code sign-in with a number that has no account continues to the sign-up page, which creates it. */
    @Test
    public void newNumberSignsUpOnLoginScreen() {
        // This number is expected to have no account, so an accepted code goes on to sign-up
        // instead of signing in.
        String phone = "0900001101";
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginBypwdBinding codePage = codePage(login, phone);
        codePage.passwordInput.setText(code(phone));
        click(codePage.loginButton);
        // Once the code is accepted, the activity swaps its page to the sign-up form; the binding
        // is read only after that swap is seen.
        await(() -> page(login) instanceof LoginOptionsController);
        LoginBindingBase signUp = DataBindingUtil.getBinding(page(login).getView());
        signUp.firstInput.setText("Fresh");
        signUp.fourthInput.setText("fresh123");
        // The second sex button, which is checked below as sex value 2.
        click(signUp.sexGroup.findViewById(R.id.rv_sex2));
        click(signUp.loginButton);
        await(login::isFinishing);
        assertEquals("Fresh", UserManager.getUser().getNickname());
        assertEquals(2, UserManager.getUser().getSex());
        // Reads the account back from the server's store by the new uid, to show the record holds
        // this phone number.
        assertEquals(phone, server().store().user(UserManager.getUser().getUid()).get("phone"));
    }

    /** The login screen's reset page: code for the number, new password, then signed in with it. */
    @Test
    public void resetPageSetsPasswordAndSignsIn() {
        String phone = "0900001201";
        // The account exists first with password first123, so the reset has a password to replace.
        registerAccount(phone, "first123");
        // The reset page confirms the number, which needs this permission, just as codePage grants
        // it for the phone page.
        grant(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = open(LoginActivity.class,
                new Intent().putExtra("pageType", LoginPageType.ResetPwd));
        // The pageType extra opens the activity on the reset page; its binding is read only after
        // that fragment is in place.
        await(() -> page(login) instanceof LoginDialogController);
        PhoneLoginBindingBase reset = DataBindingUtil.getBinding(page(login).getView());
        reset.phoneInput.setText(phone);
        // agreeText is the control that asks for the code here; the click waits until it turns
        // enabled after the phone is entered.
        await(reset.agreeText::isEnabled);
        click(reset.agreeText);
        await(() -> code(phone) != null);
        reset.codeInput.setText(code(phone));
        reset.passwordInput.setText("second12");
        click(reset.loginButton);
        await(login::isFinishing);
        assertEquals(phone, server().store().user(UserManager.getUser().getUid()).get("phone"));
        // The old password must now be refused; any nonzero answer code from a direct login call
        // counts as refused.
        assertNotEquals(0, call(String.class, cb -> AccountApi.getInstance().login(phone, "first123", cb)).code);
    }

    /** Registering a number that already has an account stops at the check, no code is sent. */
    @Test
    public void registerRefusesUsedNumber() {
        // Clears any open code for this number, so the final null check shows that this screen
        // sent none.
        server().store().saveSmsCode(LoginHandlers.VIEWER_PHONE, null);
        LoginRegisterActivity register = open(LoginRegisterActivity.class,
                new Intent().putExtra("phone", LoginHandlers.VIEWER_PHONE));
        // The number is a seeded viewer that already has an account, so the check ends in the
        // app's own used-number string.
        click(register.findViewById(R.id.btnGet));
        String used = register.getString(R.string.toast_phone_number_used);
        await(() -> used.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(code(LoginHandlers.VIEWER_PHONE));
    }

    /** Sign-up details: different passwords are caught before any account is made. */
    @Test
    public void signUpNeedsMatchingPasswords() {
        String phone = "0900001401";
        // verifyPhone passes the captcha and checks the code, which is the state the details
        // screen expects on arrival.
        verifyPhone(phone);
        LoginInfoActivity info = open(LoginInfoActivity.class, new Intent().putExtra("phone", phone));
        type(info, R.id.etName, "Twice");
        type(info, R.id.etPwd, "pass1234");
        type(info, R.id.etCPwd, "pass4321");
        click(info.findViewById(R.id.btnLogin));
        // Compared at once with no wait, so the mismatch must be caught on the click itself,
        // before any request.
        assertEquals(info.getString(R.string.login_password_hint_different), ShadowToast.getTextOfLatestToast());
        // After the refused submit, the server's phone check for this number still answers "0".
        assertEquals("0", call(String.class, cb -> AccountApi.getInstance().checkPhone(phone, cb)).data);
    }

    /** A reset code goes only to a number with an account. */
    @Test
    public void resetCodeNeedsAccount() {
        String phone = "0900001501";
        LoginForgetActivity reset = open(LoginForgetActivity.class,
                new Intent().putExtra("phone", phone).putExtra("title", "Reset"));
        // This number has no account, so asking for a reset code must end in the refusal toast and
        // leave no code stored.
        click(reset.findViewById(R.id.tvGet));
        await(() -> "phone not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(code(phone));
    }

    /** "Skip" after Facebook makes an account for it once, then signs into that same account. */
    @Test
    public void facebookSkipReusesItsAccount() {
        // Both opens use this same intent and Facebook token, so the second skip must lead to the
        // account the first one made.
        Intent intent = new Intent().putExtra("faceToken", "fb-skip").putExtra("loginType", "facebook");
        FacebookChooseActivity first = open(FacebookChooseActivity.class, intent);
        click(first.findViewById(R.id.laySkip));
        next(first, MainActivity.class);
        long uid = UserManager.getUser().getUid();
        // Logging out between the opens makes the second skip sign in afresh instead of reusing
        // the user kept in memory.
        UserManager.logout();
        FacebookChooseActivity again = open(FacebookChooseActivity.class, intent);
        click(again.findViewById(R.id.laySkip));
        next(again, MainActivity.class);
        assertEquals(uid, UserManager.getUser().getUid());
    }

    /** Codes need a passed captcha and are spent by the request they authorise. */
    @Test
    public void smsCodeNeedsCaptchaAndIsSpent() {
        String phone = LoginHandlers.VIEWER_PHONE;
        RegisterEntity noCaptcha = new RegisterEntity();
        noCaptcha.setName(phone);
        noCaptcha.setType("1");
        // With no verification or verify fields set, this code request has not passed a captcha
        // and must not answer 0.
        assertNotEquals(0, call(String.class, cb -> AccountApi.getInstance().register(noCaptcha, cb)).code);
        verifyPhone(phone);
        String code = code(phone);
        // The first code sign-in with this code succeeds; the same code is refused on the second
        // try and is gone from the store afterwards.
        assertEquals(0, call(String.class, cb -> AccountApi.getInstance().loginByCode(phone, code, cb)).code);
        assertNotEquals(0, call(String.class, cb -> AccountApi.getInstance().loginByCode(phone, code, cb)).code);
        assertNull(code(phone));
    }
}
