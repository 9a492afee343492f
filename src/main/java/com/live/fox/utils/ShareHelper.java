/*
 * Wraps the share builder in utils.share under the names setContentType, setTextContent and share.
 * Each setter forwards to the wrapped builder and returns this for chaining, build() wraps the
 * built share, and share() starts it. Type and text must be set before build.
 */
package com.live.fox.utils;

import android.content.Context;

/**
 * Share sheet under other names; delegates to utils.share.ShareIntentBuilder.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /**
     * Each instance creates and owns its own wrapped builder from the context, so settings made in
     * one chain do not reach another.
     */
    public static class ShareIntentBuilder {
        private final com.live.fox.utils.share.ShareIntentBuilder delegate;

        public ShareIntentBuilder(Context context) {
            delegate = new com.live.fox.utils.share.ShareIntentBuilder(context);
        }

        public ShareIntentBuilder setContentType(String type) {
            delegate.setType(type);
            return this;
        }

        public ShareIntentBuilder setTextContent(String text) {
            delegate.setText(text);
            return this;
        }

        public Share build() {
            return new Share(delegate.build());
        }
    }

    public static class Share {
        private final com.live.fox.utils.share.ShareIntentBuilder.Share delegate;

        Share(com.live.fox.utils.share.ShareIntentBuilder.Share delegate) {
            this.delegate = delegate;
        }

        public void share() {
            delegate.start();
        }
    }
}
