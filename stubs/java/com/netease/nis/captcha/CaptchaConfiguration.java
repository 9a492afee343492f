// Stand-in for the NetEase captcha SDK (com.netease.nis.captcha), a verification service not served here.
package com.netease.nis.captcha;

import android.content.Context;

/** Captcha settings: id, listener and language. */
public class CaptchaConfiguration {

    public enum LangType {
        LANG_ZH_CN, LANG_EN, LANG_ZH_TW, LANG_JA, LANG_KO, LANG_TH, LANG_VI, LANG_FR, LANG_RU, LANG_AR,
        LANG_DE, LANG_IT, LANG_HE, LANG_HI, LANG_ID, LANG_MY, LANG_LO, LANG_MS, LANG_PL, LANG_PT,
        LANG_ES, LANG_TR
    }

    final CaptchaListener listener;
    final String captchaId;

    private CaptchaConfiguration(Builder builder) {
        this.listener = builder.listener;
        this.captchaId = builder.captchaId;
    }

    public static class Builder {
        private CaptchaListener listener;
        private String captchaId;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder languageType(LangType langType) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
