package com.live.fox.app.event;

/**
 * Empty class with no fields; an instance carries only its type.
 */
public class TickEvent {
}
