/*
 * Settings screen on BaseActivity. initViews shows the version name and makes this activity the
 * click listener of six rows, loadData puts the cache size in its label, and onClick picks an
 * action by view id. Four rows open other screens, the cache row clears the cache in place, and
 * sign-out first asks for confirmation. onConfirmDialogClick then closes the dialog, signs the
 * user out and replaces this screen with the login choice.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.language.MultiLanguageActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.FileUtils2;
import com.live.fox.utils.UserManager;

/**
 * Settings: profile, blacklist, linked accounts, language, cache (size; tap to clear), version
 * and sign-out behind a confirmation.
 */
public class SettingActivity extends BaseActivity {

    /**
     * The cache size label, used by loadData and the cache row, so initViews must bind it before
     * either runs.
     */
    private TextView cacheText;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /** Cancel of the sign-out confirmation: closes it. */
    static void onTipDialogClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.setting));
        cacheText = findViewById(R.id.tvCache);
        ((TextView) findViewById(R.id.tvVersion)).setText(AppUtils.getVersionName());
        // Each id here gets this activity as its click listener. A new row needs its id added here
        // and a branch in onClick, or tapping it does nothing.
        int[] rows = {R.id.layEditInfo, R.id.layBlack, R.id.layThird, R.id.layLanguage, R.id.layCache, R.id.tvLogout};
        for (int id : rows) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void loadData() {
        cacheText.setText(FileUtils2.getCacheSize(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.layEditInfo) {
            EditUserInfoActivity.start(this);
        } else if (id == R.id.layBlack) {
            BlackLIstActivity.start(this);
        } else if (id == R.id.layThird) {
            ThirdAccountActivity.start(this);
        } else if (id == R.id.layLanguage) {
            MultiLanguageActivity.start(this);
        } else if (id == R.id.layCache) {
            // The cache directory is emptied first and its size read again afterwards, so the
            // label shows the size after clearing rather than the old figure.
            FileUtils2.clearDirectory(getCacheDir());
            cacheText.setText(FileUtils2.getCacheSize(this));
            showToast(true, getString(R.string.setting_cache_cleared));
        } else if (id == R.id.tvLogout) {
            DialogHelper2.showConfirm(this, getString(R.string.setting_logout_confirm),
                    SettingDialogConfirmListener.INSTANCE, new SettingDialogListener(this));
        }
    }

    /** Sign-out confirmed: forgets the user and its tokens and opens the login choice. */
    public void onConfirmDialogClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
        // The user is signed out before the login choice opens. finish then takes settings off the
        // back stack, so Back does not return to a screen of the signed-out user.
        UserManager.logout();
        LoginModeSelActivity.start(this);
        finish();
    }
}
