// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), a verification service not served here.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    default void onValidate(String result, String validate, String msg) {
    }

    default void onError(int code, String msg) {
    }

    void onClose(Captcha.CloseType closeType);
}
