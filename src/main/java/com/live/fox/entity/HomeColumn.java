package com.live.fox.entity;

import java.io.Serializable;

/**
 * A home page tab (column) from the server.
 */
public class HomeColumn implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
