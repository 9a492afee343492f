/*
 * IntFunction bound to one ImmutableSortedMap$1EntrySet$1; it maps each index i to that set's
 * get(i).
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class j_2 implements IntFunction {

  private final ImmutableSortedMap$1EntrySet$1 a;

  public j_2(final ImmutableSortedMap$1EntrySet$1 entrySet) {
    this.a = entrySet;
  }

  @Override
  public Object apply(final int i) {
    return a.get(i);
  }
}
