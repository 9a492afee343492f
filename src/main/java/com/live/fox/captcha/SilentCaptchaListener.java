/*
 * CaptchaListener whose ready and close callbacks do nothing, for callers needing no reaction to
 * those events.
 */
package com.live.fox.captcha;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;

public class SilentCaptchaListener implements CaptchaListener {

    @Override
    public void onReady() {

    }

    @Override
    public void onClose(Captcha.CloseType closeType) {

    }
}
