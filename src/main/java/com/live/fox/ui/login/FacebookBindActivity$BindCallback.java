package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Sends the SMS code request built after the captcha passed on the phone-binding screen.
 */
public interface FacebookBindActivity$BindCallback {
    void handleRegister(RegisterEntity entity);
}
