/*
 * IntFunction that returns the entry that the held ArrayTable.ArrayMap's getEntry gives for each
 * index.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class y5 implements IntFunction {
  public y5(ArrayTable.ArrayMap map) {
    this.a = map;
  }

  @Override
  public final Object apply(int index) {
    return a.getEntry(index);
  }

  private final ArrayTable.ArrayMap a;
}
