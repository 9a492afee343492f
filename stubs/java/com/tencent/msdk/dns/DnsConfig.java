// Stand-in for Tencent HTTPDNS (com.tencent.msdk.dns), a network service not served here: nothing is resolved.
package com.tencent.msdk.dns;

/** Resolver settings; kept only to satisfy the callers. */
public class DnsConfig {
    private DnsConfig() {
    }

    public static class Builder {
        public Builder dnsId(String dnsId) {
            return this;
        }

        public Builder dnsIp(String dnsIp) {
            return this;
        }

        public Builder dnsKey(String dnsKey) {
            return this;
        }

        public Builder desHttp() {
            return this;
        }

        public Builder logLevel(int level) {
            return this;
        }

        public Builder timeoutMills(int millis) {
            return this;
        }

        public Builder preLookupDomains(String... domains) {
            return this;
        }

        public Builder enableReport(boolean enable) {
            return this;
        }

        public DnsConfig build() {
            return new DnsConfig();
        }
    }
}
