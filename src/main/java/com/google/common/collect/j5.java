/*
 * Function bound to one StandardTable.Row; it casts each argument to Map.Entry and returns that
 * row's wrapEntry of it.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class j5 implements Function {

  private final StandardTable.Row a;

  public j5(final StandardTable.Row row) {
    this.a = row;
  }

  @Override
  public Object apply(final Object entry) {
    return a.wrapEntry((Map.Entry) entry);
  }
}
