/*
 * ObjIntConsumer that adds element t to the captured Multiset with count u, through add(t, u).
 */
package com.google.common.collect;

import java.util.function.ObjIntConsumer;

public final class m5 implements ObjIntConsumer {

  private final Multiset a;

  public m5(final Multiset multiset) {
    this.a = multiset;
  }

  @Override
  public void accept(final Object t, final int u) {
    a.add(t, u);
  }

}
