/*
 * IntFunction bound to one CompactHashMap.EntrySetView; it maps each int i to that view's method a
 * at i.
 */
package com.google.common.collect;

import java.util.function.IntFunction;

public final class o0 implements IntFunction {

  private final CompactHashMap.EntrySetView a;

  public o0(final CompactHashMap.EntrySetView entrySetView) {
    this.a = entrySetView;
  }

  @Override
  public Object apply(final int i) {
    return a.a(i);
  }

}
