/*
 * Function that maps each key through the a method of the held Maps.NavigableAsMapView and returns
 * the result.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class x2 implements Function {
  public x2(Maps.NavigableAsMapView view) {
    this.a = view;
  }

  @Override
  public final Object apply(Object key) {
    return a.a(key);
  }

  private final Maps.NavigableAsMapView a;
}
