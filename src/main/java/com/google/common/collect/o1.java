/*
 * ObjIntConsumer bound to one ImmutableMultiset.Builder; each element and int pair is passed to
 * that builder's method a.
 */
package com.google.common.collect;

import java.util.function.ObjIntConsumer;

public final class o1 implements ObjIntConsumer {

  private final ImmutableMultiset.Builder a;

  public o1(final ImmutableMultiset.Builder builder) {
    this.a = builder;
  }

  @Override
  public void accept(final Object t, final int u) {
    a.a(t, u);
  }

}
