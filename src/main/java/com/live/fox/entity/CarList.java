package com.live.fox.entity;

import java.io.Serializable;

/**
 * A car owned by the user, as listed in Car.
 */
public class CarList implements Serializable {
}
