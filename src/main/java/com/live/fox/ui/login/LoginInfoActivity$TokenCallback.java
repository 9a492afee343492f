package com.live.fox.ui.login;

import com.live.fox.entity.OssToken;

/**
 * Receives the OSS upload token fetched for the sign-up avatar.
 */
public interface LoginInfoActivity$TokenCallback {
    void handleOssToken(OssToken token);
}
