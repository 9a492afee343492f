/*
 * Wraps a single int auth value with a getter and setter.
 */
package com.live.fox.entity;

public class IsAuthEntity {
    /**
     * auth
     */

    int auth;

    public int getAuth() {
        return this.auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
