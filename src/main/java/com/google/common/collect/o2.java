/*
 * IntFunction that looks up a position in one fixed ImmutableList through get.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class o2 implements IntFunction {

  private final ImmutableList a;

  public o2(final ImmutableList list) {
    this.a = list;
  }

  @Override
  public Object apply(final int position) {
    return a.get(position);
  }
}
