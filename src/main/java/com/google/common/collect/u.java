/*
 * IntFunction that passes the held ArrayTable and the given index to ArrayTable.b, returning its
 * result.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class u implements IntFunction {
  public u(ArrayTable table) {
    this.a = table;
  }

  @Override
  public final Object apply(int index) {
    return ArrayTable.b(a, index);
  }

  private final ArrayTable a;
}
