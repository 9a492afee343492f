// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns), a network service not served here: nothing is resolved.
package com.tencent.msdk.dns;

import android.content.Context;

/** No resolver service: queries are dropped and the observer is never called, so callers keep their default hosts. */
public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DnsConfig config) {
    }

    public void setHttpDnsResponseObserver(HttpDnsResponseObserver observer) {
    }

    public void getAddrsByNameAsync(String domain, String tag) {
    }
}
