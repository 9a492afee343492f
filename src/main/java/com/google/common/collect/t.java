/*
 * IntFunction that passes the held ArrayTable and the given index to ArrayTable.a, returning its
 * result.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class t implements IntFunction {
  public t(ArrayTable table) {
    this.a = table;
  }

  @Override
  public final Object apply(int index) {
    return ArrayTable.a(a, index);
  }
  
  private final ArrayTable a;
}
