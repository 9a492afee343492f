/*
 * Builds an ACTION_SEND intent from a MIME type and optional text, wraps it in a system chooser,
 * and returns a Share holder that launches it. The setters come first, then build(), then start()
 * on the result; the builder's context is handed on to Share for that launch.
 */
package com.live.fox.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builds an ACTION_SEND intent and shows the system share sheet.
 */
public class ShareIntentBuilder {

    private final Context context;
    /**
     * Plain text is the default, so build() gives a valid intent even if setType is never called.
     */
    private String type = "text/plain";
    private String text;

    public ShareIntentBuilder(Context context) {
        this.context = context;
    }

    /** MIME type of the shared content, e.g. "text/plain". */
    public ShareIntentBuilder setType(String type) {
        this.type = type;
        return this;
    }

    public ShareIntentBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public Share build() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        // A null text leaves EXTRA_TEXT out of the intent instead of putting a null extra in.
        if (text != null) {
            send.putExtra(Intent.EXTRA_TEXT, text);
        }
        // A null chooser title leaves the title to the system.
        return new Share(context, Intent.createChooser(send, null));
    }

    /** A ready share sheet. */
    public static class Share {
        private final Context context;
        private final Intent chooser;

        Share(Context context, Intent chooser) {
            this.context = context;
            this.chooser = chooser;
        }

        public void start() {
            // A Share built with a null context does nothing on start() instead of throwing.
            if (context == null) {
                return;
            }
            // Launching an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        }
    }
}
