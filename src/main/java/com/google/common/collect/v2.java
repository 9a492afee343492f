/*
 * BiFunction that forwards each key and value, with the stored BiFunction, to the held
 * Maps.FilteredEntryBiMap's a method and returns its result.
 */
package com.google.common.collect;

import java.util.function.BiFunction;

public final class v2 implements BiFunction {
  public v2(Maps.FilteredEntryBiMap view, BiFunction function) {
    this.a = view;
    this.b = function;
  }

  @Override
  public final Object apply(Object key, Object value) {
    return a.a(b, key, value);
  }

  private final Maps.FilteredEntryBiMap a;
  private final BiFunction b;
}
