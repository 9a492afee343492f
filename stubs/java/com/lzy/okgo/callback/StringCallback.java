// Stand-in for okgo 3 (com.lzy.okgo), not served here. The request code lives in the app (utils.okgo).
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/** Delivers the body as text. */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        try (ResponseBody body = response.body()) {
            return body == null ? null : body.string();
        }
    }
}
