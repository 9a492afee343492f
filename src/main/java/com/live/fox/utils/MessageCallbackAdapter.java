/*
 * Routes Handler messages to the uploader's onUploadTimeout, whose boolean result tells the
 * Handler whether the message was consumed.
 */
package com.live.fox.utils;

import android.os.Handler;
import android.os.Message;

public final class MessageCallbackAdapter implements Handler.Callback {
    private final OssUploader uploader;

    public MessageCallbackAdapter(OssUploader ossUploader) {
        this.uploader = ossUploader;
    }

    @Override
    public final boolean handleMessage(Message message) {
        return this.uploader.onUploadTimeout(message);
    }
}
