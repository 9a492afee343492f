// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), a verification service not served here:
// every check passes.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/**
 * No captcha service here: validate() passes at once, handing the listener the validate string
 * "validate:" + captcha id (the form the stand-in server accepts), then closes.
 */
public class Captcha {

    public enum CloseType {
        USER_CLOSE, UNDEFINE_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaListener listener = configuration == null ? null : configuration.listener;
        if (listener == null) {
            return;
        }
        String validate = "validate:" + configuration.captchaId;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onValidate("true", validate, "");
            listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
