/*
 * Turns a parameter map into a JSON RequestBody, adding device, app, language and token fields
 * plus two signatures built from the device id and one shared timestamp.
 */
package com.live.fox.rxcommon.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.api2.RequestParams;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.language.LanguageManager;
import com.live.fox.utils.AppUtils;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.DeviceInfo;
import com.live.fox.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {
    /**
     * 封装body
     */
    public static RequestBody getBody(Map<String, Object> params) {

        // A null map becomes an empty one so the common fields are still sent; a non-null map is
        // modified in place and returns to the caller holding them.
        if (params == null) {
            params = new HashMap<>();
        }


        Map<String, Object> param = RequestParams.getCommonParams();
        param.put("os", AppState.osType+"");
        param.put("udid", DeviceIdUtils.getAndroidId(CommonApp.getInstance()));
        // Stored as a long in milliseconds; both signatures read this same value back, so a
        // timestamp of 1234 ends both signed strings with "1234".
        param.put("timestamp", System.currentTimeMillis());
        param.put("channel", "");
        param.put("appVersion", AppUtils.getVersionName());
        param.put("systemVersion", DeviceInfo.getBrand() + "/" + DeviceInfo.getModel() + "/" + DeviceInfo.getOsVersion());
        param.put("language", LanguageManager.getRegionCode());
        String token = AppConfig.getToken();
        // A missing or empty token is sent as "", so the token key is always present.
        if (!TextUtils.isEmpty(token)) {
            param.put("token",  token);
        }else {
            param.put("token", "");
        }
       // Needs an Android id of at least six characters, because substring(0,6) throws on a
       // shorter one.
       String paySignUid = DeviceIdUtils.getAndroidId(CommonApp.getInstance()).substring(0,6);

        param.put("paySign", EncryptUtils.encrypt(paySignUid + "YOUR_PAY_SIGN_SALT" + param.get("timestamp")));

        param.put("sign", EncryptUtils.encrypt(DeviceIdUtils.getAndroidId(CommonApp.getInstance()) + "YOUR_SIGN_SALT" + param.get("timestamp")));
        // Common fields are copied last, so they overwrite any caller entry with the same key,
        // such as token or timestamp.
        params.putAll(param);

        String json = new Gson().toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json);
        return body;
    }

    /**
     * Wraps a JSON string that is already serialized, as it is, without the common fields or
     * signatures that getBody adds.
     */
    public static RequestBody convertJsonMediaBody(String json){
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                json);
        return body;
    }
}
