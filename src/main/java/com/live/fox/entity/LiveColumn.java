package com.live.fox.entity;

import java.io.Serializable;

/**
 * A live list tag (column); passed as a Serializable list between screens.
 */
public class LiveColumn implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
