/*
 * Walks each sign-in related job through the real screens against the stub server's LoginHandlers
 * and Store. A test opens an activity, types into its fields and clicks. It then checks the intent
 * that the click started with next(...), and opens that screen from the intent when the job goes
 * on. Results are checked on both sides: the app's UserManager user and the AppConfig token, and
 * the server store's users, follows and SMS codes. Each test that creates an account uses its own
 * phone number.
 */
package com.live.fox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.api2.AccountApi;
import com.live.fox.binding.LoginBypwdBinding;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.Rank;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.stubserver.LoginHandlers;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.FacebookChooseActivity;
import com.live.fox.ui.login.FacebookPasswordActivity;
import com.live.fox.ui.login.LoginActivity;
import com.live.fox.ui.login.LoginForgetActivity;
import com.live.fox.ui.login.LoginInfoActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.login.LoginRegisterActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ThirdAccountActivity;
import com.live.fox.ui.mine.activity.moneyout.BindCardActivity;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** One test per login job, each from where the user starts it. */
public class LoginJobsTest extends LoginTestBase {

    /** The Mine tab sends a signed-out user to the chooser, which leads on to each way in. */
    @Test
    public void signedOutUserChoosesALoginMethod() {
        LoginModeSelActivity chooser = chooser();
        // The chooser stays open after each link, so one instance reaches all three screens in
        // turn.
        click(chooser.findViewById(R.id.tv_register));
        next(chooser, LoginRegisterActivity.class);
        click(chooser.findViewById(R.id.tv_resetpwd));
        next(chooser, LoginForgetActivity.class);
        click(chooser.findViewById(R.id.layZalo));
        // Zalo reuses the Facebook chooser screen, told apart only by the loginType extra.
        assertEquals("zalo", next(chooser, FacebookChooseActivity.class).getStringExtra("loginType"));
    }

    /** Phone + password signs in with the server's token and opens the main screen. */
    @Test
    public void phoneAndPasswordSignIn() {
        LoginModeSelActivity chooser = chooser();
        // Fixed viewer credentials known to the stub server.
        type(chooser, R.id.et_username, LoginHandlers.VIEWER_PHONE);
        type(chooser, R.id.et_password, LoginHandlers.VIEWER_PASSWORD);
        click(chooser.findViewById(R.id.btn_login_by_pass));
        next(chooser, MainActivity.class);
        assertEquals(Store.VIEWER_UID, UserManager.getUser().getUid());
        // The token saved by the app must map back, on the server, to the same viewer uid.
        assertEquals(Long.valueOf(Store.VIEWER_UID), server().store().uidOf(AppConfig.getToken()));
        assertTrue(chooser.isFinishing());
    }

    /** Phone + SMS code: confirm the number, pass the captcha, type the code sent, signed in (no view of the app opens LoginActivity). */
    @Test
    public void phoneAndSmsCodeSignIn() {
        // Opened with an empty intent, since no view of the app starts this screen.
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginBypwdBinding codePage = codePage(login, LoginHandlers.VIEWER_PHONE);
        // code(phone) reads the SMS code the server stored for that number.
        codePage.passwordInput.setText(code(LoginHandlers.VIEWER_PHONE));
        click(codePage.loginButton);
        // Sign-in completes asynchronously; the user is checked only after the screen has
        // finished.
        await(login::isFinishing);
        assertEquals(Store.VIEWER_UID, UserManager.getUser().getUid());
        next(login, MainActivity.class);
    }

    /** From the chooser a new number gets a code after the captcha; the right code leads to the details step. */
    @Test
    public void registerWithPhoneNumber() {
        String phone = "0900000301";
        // signUpDetails returns the intent of the details step, which carries the phone it was
        // reached with.
        assertEquals(phone, signUpDetails(phone).getStringExtra("phone"));
    }

    /** Nickname, password twice and sex make the account; the user is signed in. */
    @Test
    public void completeSignUp() {
        String phone = "0900000401";
        LoginInfoActivity info = open(LoginInfoActivity.class, signUpDetails(phone));
        type(info, R.id.etName, "Newcomer");
        type(info, R.id.etPwd, "pass1234");
        type(info, R.id.etCPwd, "pass1234");
        // Choosing the woman option makes the account's sex 2, as checked below.
        click(info.findViewById(R.id.layWoman));
        click(info.findViewById(R.id.btnLogin));
        // Once the account is made, the card-binding screen opens with the phone as its mobile
        // extra.
        assertEquals(phone, next(info, BindCardActivity.class).getStringExtra("mobile"));
        assertEquals("Newcomer", UserManager.getUser().getNickname());
        assertEquals(2, UserManager.getUser().getSex());
        assertEquals(phone, server().store().user(UserManager.getUser().getUid()).get("phone"));
    }

    /** An avatar picked just before submit is still uploading: the account waits for it and gets it. */
    @Test
    public void signUpWaitsForTheAvatarUpload() throws IOException {
        String phone = "0900000411";
        LoginInfoActivity info = open(LoginInfoActivity.class, signUpDetails(phone));
        type(info, R.id.etName, "Pictured");
        type(info, R.id.etPwd, "pass1234");
        type(info, R.id.etCPwd, "pass1234");
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info.findViewById(R.id.layHead));
        Intent picker = next(info, PictureSelectorActivity.class);
        // Hands one picked photo straight back as the picker's result, which starts the upload.
        // The submit comes right after, while that upload may still be running.
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(photo()))));
        click(info.findViewById(R.id.btnLogin));
        next(info, BindCardActivity.class);
        String avatar = (String) server().store().user(UserManager.getUser().getUid()).get("avatar");
        // The assertion message is the stored avatar value, so a failure shows what the server
        // kept.
        assertTrue(avatar, avatar.endsWith("_avatar.png"));
    }

    /** From the chooser, a code sent to the phone lets a new password be set; only the new one signs in after. */
    @Test
    public void resetForgottenPassword() {
        String phone = "0900000501";
        // The account exists first with an old password, so the checks at the end can tell old
        // from new.
        registerAccount(phone, "oldpass1");
        LoginModeSelActivity chooser = chooser();
        type(chooser, R.id.et_username, phone);
        click(chooser.findViewById(R.id.tv_resetpwd));
        LoginForgetActivity reset = open(LoginForgetActivity.class, next(chooser, LoginForgetActivity.class));
        server().store().saveSmsCode(phone, null); // the sign-up's code may still be kept
        click(reset.findViewById(R.id.tvGet));
        // The code is saved by the server only after tvGet's request, so its arrival is awaited
        // before typing.
        await(() -> code(phone) != null);
        type(reset, R.id.etCode, code(phone));
        type(reset, R.id.etPwd, "newpass1");
        type(reset, R.id.etCPwd, "newpass1");
        click(reset.findViewById(R.id.submit));
        await(reset::isFinishing);
        // The login result code is 0 for success and 1 for refusal: the new password works and the
        // old one no longer does.
        assertEquals(0, call(String.class, cb -> AccountApi.getInstance().login(phone, "newpass1", cb)).code);
        assertEquals(1, call(String.class, cb -> AccountApi.getInstance().login(phone, "oldpass1", cb)).code);
    }

    /** Facebook sign-in, "I have an account", phone + code: the phone's account signs in. */
    @Test
    public void facebookLinksExistingAccount() {
        // Clears any kept code, so the wait at 613 sees only the one this flow requests.
        server().store().saveSmsCode(LoginHandlers.VIEWER_PHONE, null);
        LoginModeSelActivity chooser = chooser();
        click(chooser.findViewById(R.id.layFacebook));
        FacebookChooseActivity choose = open(FacebookChooseActivity.class, next(chooser, FacebookChooseActivity.class));
        // layRegistered takes the existing-account path, binding to an account by its phone.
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

    /** A Zalo-only account binds a new phone from the settings' linked accounts, with a password. */
    @Test
    public void thirdPartyAccountBindsPhone() {
        // Gets a Zalo-only account and its token from the server, then signs the app in with that
        // token.
        FacebookLogin zalo = call(FacebookLogin.class,
                cb -> AccountApi.getInstance().skipFacebookBinding("zalo", "zalo-b7", cb)).data;
        signIn(zalo.getToken());
        String phone = "0900000701";
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.layThird));
        ThirdAccountActivity accounts = open(ThirdAccountActivity.class, next(settings, ThirdAccountActivity.class));
        click(accounts.findViewById(R.id.layPhone));
        Intent bindIntent = next(accounts, FacebookBindActivity.class);
        // Type "3" marks a binding started from the linked-accounts screen, which adds a password
        // step after the code.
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
        // The phone is stored on the Zalo account's own uid, and the phone with the new password
        // then signs in.
        assertEquals(phone, server().store().user(zalo.getUid()).get("phone"));
        assertEquals(0, call(String.class, cb -> AccountApi.getInstance().login(phone, "bind1234", cb)).code);
    }

    /** Sign-out from the settings (Mine tab) forgets user and token and shows the login chooser. */
    @Test
    public void signOutFromSettings() {
        signIn(Store.VIEWER_TOKEN);
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.tvLogout));
        // btn_2 confirms the sign-out dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_2));
        next(settings, LoginModeSelActivity.class);
        assertNull(UserManager.getUser());
        // The token is reset to an empty string, not to null.
        assertEquals("", AppConfig.getToken());
    }

    /** After sign-up, skipping the card opens the recommend sheet, which follows the checked anchors and users in one batch. */
    @Test
    public void followRecommendedAfterSignUp() {
        String phone = "0900000901";
        LoginInfoActivity info = open(LoginInfoActivity.class, signUpDetails(phone));
        type(info, R.id.etName, "Follower");
        type(info, R.id.etPwd, "pass1234");
        type(info, R.id.etCPwd, "pass1234");
        click(info.findViewById(R.id.btnLogin));
        BindCardActivity bindCard = open(BindCardActivity.class, next(info, BindCardActivity.class));
        LiveListRepository.loadLiveList(null, null);
        // The live list is loaded and its rows awaited before the skip opens the recommend sheet.
        await(() -> DataCache.getLiveListV2().getListDataVos() != null);
        click(bindCard.findViewById(R.id.tvSkip));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView ranked = ShadowDialog.getLatestDialog().findViewById(R.id.rvAnchor);
        await(() -> ranked.getAdapter().getItemCount() > 0);
        List<Long> shown = new ArrayList<>();
        // Collects the uid of every row shown. Confirming without unchecking any row must follow
        // all of them, so every row starts checked.
        for (Object row : ((BaseQuickAdapter<?, ?>) ranked.getAdapter()).getData()) {
            shown.add(((Rank) row).getUid());
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        next(bindCard, MainActivity.class);
        assertTrue(server().store().follows(UserManager.getUser().getUid()).containsAll(shown));
    }

}
