/*
 * Carries two lists of IP address strings, one for IPv4 and one for IPv6, stored and returned by
 * reference with no validation.
 */
package com.live.fox.entity;

import java.util.List;

public class HttpDnsEntity {
    List<String> v4Ips;
    List<String> v6Ips;

    public List<String> getV4Ips() {
        return v4Ips;
    }

    public List<String> getV6Ips() {
        return v6Ips;
    }

    public void setV4Ips(List<String> v4Ips) {
        this.v4Ips = v4Ips;
    }

    public void setV6Ips(List<String> v6Ips) {
        this.v6Ips = v6Ips;
    }
}
