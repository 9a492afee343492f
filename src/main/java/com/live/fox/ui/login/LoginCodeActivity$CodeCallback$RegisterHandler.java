package com.live.fox.ui.login;

import com.live.fox.entity.RegisterEntity;

/**
 * Sends the SMS code request built after the captcha passed on the code-entry screen.
 */
public interface LoginCodeActivity$CodeCallback$RegisterHandler {
    void handleRegister(RegisterEntity entity);
}
