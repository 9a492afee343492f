/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.live.fox.entity;

public class EventBean {
}
