// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns), a network service not served here: nothing is resolved.
package com.tencent.msdk.dns;

public interface HttpDnsResponseObserver {
    void onHttpDnsResponse(String tag, String domain, Object ipResult);
}
