package com.live.fox.entity;

import java.io.Serializable;

/**
 * App base configuration returned by the config service; cached as JSON by DataCache.
 */
public class BaseInfo implements Serializable {
}
