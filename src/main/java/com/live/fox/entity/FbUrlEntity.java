/*
 * Empty class with no fields or methods; it holds no data.
 */
package com.live.fox.entity;

public class FbUrlEntity {
}
