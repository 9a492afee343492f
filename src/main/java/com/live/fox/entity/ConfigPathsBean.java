package com.live.fox.entity;

import java.io.Serializable;

/**
 * One config path entry returned for the user.
 */
public class ConfigPathsBean implements Serializable {
}
