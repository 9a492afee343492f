/*
 * Runs the slider captcha check. startVerify first asks the account service for verification data.
 * It then uses the returned number as the captcha id, and the returned language code as an index
 * into a fixed language table, to build a CaptchaConfiguration. Finally it starts validation with
 * the caller's listener. The last verification number is kept on the shared instance for later
 * reads through getVerificationNo; captchaId is only written through its setter.
 */
package com.live.fox.captcha;

import android.content.Context;

import com.live.fox.common.ResultCallback;
import com.live.fox.entity.NetEaseVerifyEntity;
import com.live.fox.api2.AccountApi;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

import java.util.ArrayList;
import java.util.List;

public class CaptchaManager {
    /**
     * Created lazily inside getInstance under the class lock.
     */
    private static CaptchaManager instance;
    // indexed by the language code returned by the server
    private final List<CaptchaConfiguration.LangType> languages;
    private String captchaId;
    private String verificationNo;
    private CaptchaConfiguration configuration;

    private CaptchaManager() {
        languages = new ArrayList<>();
        // Codes 0 and 1 both map to simplified Chinese; from 2 on each code has its own entry, so
        // 2 gives English and 22 gives Turkish.
        languages.add(CaptchaConfiguration.LangType.LANG_ZH_CN);
        languages.add(CaptchaConfiguration.LangType.LANG_ZH_CN);
        languages.add(CaptchaConfiguration.LangType.LANG_EN);
        languages.add(CaptchaConfiguration.LangType.LANG_ZH_TW);
        languages.add(CaptchaConfiguration.LangType.LANG_JA);
        languages.add(CaptchaConfiguration.LangType.LANG_KO);
        languages.add(CaptchaConfiguration.LangType.LANG_TH);
        languages.add(CaptchaConfiguration.LangType.LANG_VI);
        languages.add(CaptchaConfiguration.LangType.LANG_FR);
        languages.add(CaptchaConfiguration.LangType.LANG_RU);
        languages.add(CaptchaConfiguration.LangType.LANG_AR);
        languages.add(CaptchaConfiguration.LangType.LANG_DE);
        languages.add(CaptchaConfiguration.LangType.LANG_IT);
        languages.add(CaptchaConfiguration.LangType.LANG_HE);
        languages.add(CaptchaConfiguration.LangType.LANG_HI);
        languages.add(CaptchaConfiguration.LangType.LANG_ID);
        languages.add(CaptchaConfiguration.LangType.LANG_MY);
        languages.add(CaptchaConfiguration.LangType.LANG_LO);
        languages.add(CaptchaConfiguration.LangType.LANG_MS);
        languages.add(CaptchaConfiguration.LangType.LANG_PL);
        languages.add(CaptchaConfiguration.LangType.LANG_PT);
        languages.add(CaptchaConfiguration.LangType.LANG_ES);
        languages.add(CaptchaConfiguration.LangType.LANG_TR);
    }

    /**
     * Plain List.get, so a code below 0 or above 22 throws IndexOutOfBoundsException.
     */
    private CaptchaConfiguration.LangType languageAt(int index) {
        return languages.get(index);
    }

    public static CaptchaManager getInstance() {
        // Every call takes the class lock, so two threads cannot each build an instance.
        synchronized (CaptchaManager.class) {
            if (instance == null) {
                instance = new CaptchaManager();
            }
            return instance;
        }
    }

    public String getVerificationNo() {
        return verificationNo;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }


    /**
     * 开始滑块验证
     */
    public void startVerify(Context context, CaptchaListener listener) {
        AccountApi.getInstance().getNetEaseVerify(new ResultCallback<NetEaseVerifyEntity>() {
            @Override
            public void onSuccess(int code, String message, NetEaseVerifyEntity entity) {
                // Only a non-null entity starts the captcha; otherwise verificationNo and
                // configuration keep their earlier values.
                if (null != entity) {
                    // Stored before validation so getVerificationNo returns the number tied to
                    // this captcha.
                    verificationNo = entity.getVerificationNo();
                    configuration = new CaptchaConfiguration.Builder()
                            .captchaId(entity.getVerificationNo())
                            .listener(listener)
                            .languageType(languageAt(entity.getLanguage()))
                            .build(context);
                    Captcha.getInstance().init(configuration).validate();
                }
            }
        });
    }
}
