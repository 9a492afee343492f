/*
 * Names the login and account-editing modes a screen can take, as serializable enum constants.
 */
package com.live.fox.ui.login;

import java.io.Serializable;

public enum LoginPageType implements Serializable{
    LoginByPwd,
    LoginByPhone,

    ResetPwd,

    SetPwd,

    ModifyUserinfo,
    ModifyPwd
}
