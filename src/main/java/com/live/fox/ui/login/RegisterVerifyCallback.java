/*
 * Handles the result of the silent captcha check during phone registration. Errors and failed
 * checks become centered toasts. A passed check stores the returned captcha id and builds a
 * RegisterEntity, which RegisterRunnable then takes up on the UI thread. The screen is reached
 * through owner.owner, the object held by its PhoneCheckCallback.
 */
package com.live.fox.ui.login;

import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.captcha.CaptchaManager;
import com.live.fox.captcha.SilentCaptchaListener;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.ToastUtils;

    class RegisterVerifyCallback extends SilentCaptchaListener {

        final PhoneCheckCallback owner;

        RegisterVerifyCallback(PhoneCheckCallback phoneCheckCallback) {
            super();
            owner = phoneCheckCallback;
        }

        /**
         * Passes the entity to requestPhonePermission on that same outer object.
         */
        public void forwardEntity(RegisterEntity entity) {
            owner.owner.requestPhonePermission(entity);
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils.showCenteredText(msg);
        }

        @Override
        public void onValidate(String captchaId, String message, String extension) {
            // An empty message counts as failure; the extension is shown, except that "验证失败" is
            // replaced by the verify_error string.
            if (TextUtils.isEmpty(message)) {
                String errorMsg = !TextUtils.isEmpty(extension) && extension.equals("验证失败") ? owner.owner.getString(R.string.verify_error) : extension;
                ToastUtils.showCenteredText(errorMsg);
            } else {
                // The message serves as the captcha id: it is saved to CaptchaManager and also set
                // as verify.
                CaptchaManager.getInstance().setCaptchaId(message);
                RegisterEntity registerEntity = new RegisterEntity();
                registerEntity.setName(owner.owner.phoneNumber);
                registerEntity.setType("1");
                registerEntity.setVerification(CaptchaManager.getInstance().getVerificationNo());
                registerEntity.setVerify(message);
                registerEntity.setVersion(AppUtils.getVersion());
                owner.owner.runOnUiThread(new RegisterRunnable(this, registerEntity));
            }
        }
    }
