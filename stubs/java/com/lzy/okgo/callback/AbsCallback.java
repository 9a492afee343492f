// Stand-in for okgo 3 (com.lzy.okgo), not served here. The request code lives in the app (utils.okgo).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Callback with empty optional steps. */
public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
