/*
 * Holds five HTTP DNS settings as strings, each with a plain getter and setter and no parsing,
 * validation or defaults, so any field is null until set.
 */
package com.live.fox.entity;

public class BaseDnsEntity {
    /**
     * Stored and returned exactly as given; this class does no encryption or decoding of it.
     */
    private String httpDnsDesKey;
    private String httpDnsId;
    /**
     * Kept as a plain string, so nothing checks that it has the form of an IP address.
     */
    private String httpDnsIp;
    private String httpDnsPullHost;
    private String httpDnsPushHost;

    public String getHttpDnsDesKey() {
        return httpDnsDesKey;
    }

    public String getHttpDnsId() {
        return httpDnsId;
    }

    public String getHttpDnsIp() {
        return httpDnsIp;
    }

    public String getHttpDnsPullHost() {
        return httpDnsPullHost;
    }

    public String getHttpDnsPushHost() {
        return httpDnsPushHost;
    }

    public void setHttpDnsDesKey(String httpDnsDesKey) {
        this.httpDnsDesKey = httpDnsDesKey;
    }

    public void setHttpDnsId(String httpDnsId) {
        this.httpDnsId = httpDnsId;
    }

    public void setHttpDnsIp(String httpDnsIp) {
        this.httpDnsIp = httpDnsIp;
    }

    public void setHttpDnsPullHost(String httpDnsPullHost) {
        this.httpDnsPullHost = httpDnsPullHost;
    }

    public void setHttpDnsPushHost(String httpDnsPushHost) {
        this.httpDnsPushHost = httpDnsPushHost;
    }
}
