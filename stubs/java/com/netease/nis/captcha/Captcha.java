// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), a verification service not served here.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

/** No captcha service here: validate() reports onError, then onClose. */
public class Captcha {

    public enum CloseType {
        USER_CLOSE, UNDEFINE_CLOSE, VERIFY_SUCCESS_CLOSE
    }

    private static final int ERROR_UNAVAILABLE = -1;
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
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onError(ERROR_UNAVAILABLE, "Captcha service not available");
            listener.onClose(CloseType.UNDEFINE_CLOSE);
        });
    }
}
