/*
 * Extends the platform WebChromeClient with a method taking activity-result request code, result
 * code and intent.
 */
package com.live.fox.ui.h5;

import android.content.Intent;
import android.webkit.WebChromeClient;

public class H5WebChromeClient extends WebChromeClient {


    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }

}
