/*
 * Handles the server's answer to the phone-availability check started by
 * LoginRegisterActivity.sendVerificationCode. It always dismisses the owner's loading dialog
 * first. A code of 0 with data "0" opens a register tip dialog for the owner's phoneNumber, and
 * any other answer shows the number-already-used toast. The tip's confirm action starts a captcha
 * check whose result goes to RegisterVerifyCallback.
 */
package com.live.fox.ui.login;

import android.view.View;

import com.live.fox.R;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.RegisterTipDialog;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

class PhoneCheckCallback extends ResultCallback<String> {
    final LoginRegisterActivity owner;

    PhoneCheckCallback(LoginRegisterActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, String msg, String data) {
        owner.dismissLoadingDialog();
        if (data != null) LogUtils.log(data);
        // Both conditions must hold: code 0 with data "1" or null still ends in the used-number
        // toast.
        if (code == 0 && "0".equals(data)) {
            DialogHelper2.showRegisterTipDialog(owner,
                    owner.phoneNumber,
                    "",
                    "",
                    (v, dialog) -> dialog.dismiss(),
                    new RegisterTipDialog.OnTipClickListener() {
                        @Override
                        public void onTipClick(View v, RegisterTipDialog dialog) {
                            // Checks the 10-characters-with-leading-0 rule on owner.phoneNumber
                            // again before starting the captcha. The dialog is dismissed only
                            // after startVerify is called and stays open when the check fails.
                            if (owner.phoneNumber.startsWith("0") && owner.phoneNumber.length() == 10) {
                                CaptchaManager.getInstance().startVerify(owner,
                                        new RegisterVerifyCallback(PhoneCheckCallback.this));
                                dialog.dismiss();
                            } else {
                                ToastUtils.showCenteredText(owner.getString(R.string.toast_phone_number));
                            }

                        }
                    }).setDescription(owner.getString(R.string.confirm_phone_number));

        } else {
            ToastUtils.showCenteredText(owner.getString(R.string.toast_phone_number_used));
        }
    }
}
