/*
 * Runnable that, on its own thread, passes the token and the callback's media, index and caller
 * callback to uploadWithToken.
 */
package com.live.fox.utils;

import com.live.fox.entity.OssToken;

class TokenUploadTask implements Runnable {
    final TokenCallback callback;
    final OssToken token;

    TokenUploadTask(TokenCallback callback, OssToken token) {
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void run() {
        callback.uploader.uploadWithToken(callback.media, token, callback.index, callback.callback);
    }
}
