/*
 * Subclasses the platform WebChromeClient, adding an onActivityResult method that takes
 * activity-result arguments.
 */
package com.live.fox.ui.h5;

import android.content.Intent;
import android.webkit.WebChromeClient;

public class H5ChromeClient extends WebChromeClient {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }

}
