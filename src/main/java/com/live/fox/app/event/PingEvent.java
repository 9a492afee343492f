/*
 * Empty class with no fields; an instance carries only its type.
 */
package com.live.fox.app.event;

public class PingEvent {
}
