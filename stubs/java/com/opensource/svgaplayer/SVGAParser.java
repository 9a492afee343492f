// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer not served here: nothing is decoded or drawn.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/** Cannot decode here: every request reports onError on the main thread. */
public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> files);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        reportError(callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // nothing was read
            }
        }
        reportError(callback);
    }

    private void reportError(ParseCompletion callback) {
        if (callback != null) {
            mainHandler.post(callback::onError);
        }
    }
}
