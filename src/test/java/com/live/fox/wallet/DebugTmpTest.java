package com.live.fox.wallet;

import com.live.fox.api2.HttpClient;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;

import org.junit.Test;

public class DebugTmpTest extends WalletTestBase {
    @Test
    public void debug() {
        AppConfig.saveToken("token-10001");
        System.out.println("BASE " + AppConfig.getBaseUrl() + " token " + AppConfig.getToken());
        final String[] out = new String[1];
        HttpClient.getInstance().getUserInfo(-1L, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                out[0] = code + " " + msg + " " + data;
            }
        });
        try { waitFor(() -> out[0] != null); } catch (AssertionError e) { System.out.println("no answer"); }
        System.out.println("OUT " + out[0]);
    }
}
