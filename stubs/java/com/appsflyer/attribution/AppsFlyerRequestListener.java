// Stand-in for the AppsFlyer SDK (com.appsflyer), an analytics SDK: nothing is sent.
package com.appsflyer.attribution;

public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int errorCode, String errorDesc);
}
