/*
 * Receives the token response for one upload and carries the media, index and caller callback
 * needed to continue it. With code 0 and a token whose key, secret and token strings are all
 * non-empty, it starts a new thread running TokenUploadTask. Every other case shows a toast
 * through OssUploader's static activity and closes the loading dialog, and the caller's callback
 * is never notified.
 */
package com.live.fox.utils;

import android.text.TextUtils;

import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.OssToken;
import com.luck.picture.lib.entity.LocalMedia;

class TokenCallback extends ResultCallback {
    final OssUploader uploader;
    final LocalMedia media;
    final int index;
    final Callbacks.BaseCallback callback;

    TokenCallback(OssUploader uploader, LocalMedia media, int index, Callbacks.BaseCallback callback) {
        this.uploader = uploader;
        this.media = media;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        OssToken ossToken = (OssToken) data;
        // A nonzero code shows the fuwuInformation toast. Code 0 with a null or incomplete token,
        // for example an empty secret, shows configurationInformation, and no upload starts.
        if (code == 0) {
            if (data != null) {
                if (TextUtils.isEmpty(ossToken.getKey()) || TextUtils.isEmpty(ossToken.getSecret()) || TextUtils.isEmpty(ossToken.getToken())) {
                    if (OssUploader.activity != null) {
                        OssUploader.activity.showToast(false, OssUploader.activity.getString(R.string.configurationInformation));
                    }
                    uploader.hideLoading();
                } else { new Thread(new TokenUploadTask(this, ossToken)).start(); }
            } else {
                if (OssUploader.activity != null) {
                    OssUploader.activity.showToast(false, OssUploader.activity.getString(R.string.configurationInformation));
                }
                uploader.hideLoading();
            }
        } else {
            if (OssUploader.activity != null) {
                OssUploader.activity.showToast(false, OssUploader.activity.getString(R.string.fuwuInformation));
            }
            uploader.hideLoading();
        }
    }
}
