package com.live.fox.entity;

import java.io.Serializable;

/**
 * One beauty-filter plan entry from the config service.
 */
public class BeautyApiEntity implements Serializable {
}
