/*
 * Holds no data; an instance matters only through its class type.
 */
package com.live.fox.message;

public class EmptyMessageC {

    public EmptyMessageC() {}

}
