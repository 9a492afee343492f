package com.live.fox.api2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.FacebookLogin;
import com.live.fox.entity.NetEaseVerifyEntity;
import com.live.fox.entity.RegisterEntity;
import com.live.fox.entity.ThirdInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account calls: device binding, phone checks, SMS codes, sign-up, third-party (Facebook) login
 * and binding, tokens and the captcha config.
 */
public class AccountApi extends RequestParams {

    private static class SingletonHolder {
        private static final AccountApi INSTANCE = new AccountApi();
    }

    private AccountApi() {
    }

    public static AccountApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 绑定设备: ties this install's udid (in the common params) to the inviting agent, if any.
     */
    public void bindDevice(String agent, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("agent", agent == null ? "" : agent);
        sendPost("/center-client/sys/device/bind", params, callback);
    }

    /**
     * 手机号是否已注册: data "0" means the number is free.
     */
    public void checkPhone(String phone, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        sendPost("/center-client/sys/user/checkPhone", params, callback);
    }

    /** Same as checkPhone. */
    public void checkPhoneRegistered(String phone, ResultCallback<String> callback) {
        checkPhone(phone, callback);
    }

    /**
     * 发送短信验证码 (voice "1" asks for a voice call) for the entity's phone and purpose.
     */
    public void register(RegisterEntity entity, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        for (Map.Entry<String, JsonElement> e : new Gson().toJsonTree(entity).getAsJsonObject().entrySet()) {
            params.put(e.getKey(), e.getValue());
        }
        sendPost("/center-client/sys/sms/send", params, callback);
    }

    /** Same as register. */
    public void sendCode(RegisterEntity entity, ResultCallback<String> callback) {
        register(entity, callback);
    }

    /** Same as register. */
    public void sendVerifyCode(RegisterEntity entity, ResultCallback<String> callback) {
        register(entity, callback);
    }

    /**
     * 校验短信验证码; code 200 means it matches.
     */
    public void checkVerifyCode(String phone, String vcode, ResultCallback<FacebookLogin> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        params.put("vcode", vcode);
        sendPost("/center-client/sys/sms/check", params, callback);
    }

    /**
     * 注册: data holds the new account's token.
     */
    public void signUp(String phone, String password, String avatar, int sex, String nickname, String channel,
                       String agent, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("avatar", avatar);
        params.put("sex", sex);
        params.put("nickname", nickname);
        params.put("channel", channel);
        params.put("agent", agent);
        sendPost("/center-client/sys/user/register", params, callback);
    }

    /**
     * 手机号+密码登录: data holds the account's token.
     */
    public void login(String phone, String password, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        params.put("password", password);
        sendPost("/center-client/sys/user/login", params, callback);
    }

    /**
     * 手机号+短信验证码登录: data holds the account's token.
     */
    public void loginByCode(String phone, String vcode, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        params.put("vcode", vcode);
        sendPost("/center-client/sys/user/login", params, callback);
    }

    /**
     * 忘记/修改密码: sets a new login password after an SMS code check.
     */
    public void resetPassword(String phone, String vcode, String password, ResultCallback<String> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("phone", phone);
        params.put("vcode", vcode);
        params.put("password", password);
        sendPost("/center-client/sys/user/password/reset", params, callback);
    }

    /**
     * 刷新令牌: data holds token and imToken.
     */
    public void fetchTokens(ResultCallback<String> callback) {
        sendPost("/center-client/sys/user/refresh/token", getCommonParams(), callback);
    }

    /** 滑块验证配置. */
    public void getNetEaseVerify(ResultCallback<NetEaseVerifyEntity> callback) {
        sendGet("/center-client/sys/captcha/config", callback);
    }

    /**
     * 第三方登录 without binding a phone: data holds the token.
     */
    public void skipFacebookBinding(String loginType, String accessToken, ResultCallback<FacebookLogin> callback) {
        HashMap<String, Object> params = getCommonParams();
        params.put("type", loginType);
        params.put("accessToken", accessToken);
        sendPost("/center-client/sys/third/login", params, callback);
    }

    /** 第三方登录并绑定手机 (params: accessToken, phone, vcode, type). */
    public void bindFacebookPhone(HashMap<String, Object> params, ResultCallback<FacebookLogin> callback) {
        sendPost("/center-client/sys/third/bindPhone", params, callback);
    }

    /** 第三方登录并设置密码 (params as bindFacebookPhone plus password). */
    public void facebookPasswordLogin(HashMap<String, Object> params, ResultCallback<FacebookLogin> callback) {
        sendPost("/center-client/sys/third/password", params, callback);
    }

    /** 已绑定的第三方账号. */
    public void getThirdInfos(ResultCallback<List<ThirdInfo>> callback) {
        sendPost("/center-client/sys/third/list", getCommonParams(), callback);
    }

    /** 绑定第三方账号 (params: uid, accessToken, type). */
    public void bindThirdAccount(HashMap<String, Object> params, ResultCallback<String> callback) {
        sendPost("/center-client/sys/third/bind", params, callback);
    }

    /** 解绑 (params: uid, type, vcode, phone); data is the remaining bindings. */
    public void unbindPhone(HashMap<String, Object> params, ResultCallback<List<ThirdInfo>> callback) {
        sendPost("/center-client/sys/third/unbind", params, callback);
    }
}
