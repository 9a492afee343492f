/*
 * Supplies a fresh ImmutableSetMultimap builder on each call, through one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class p2 implements Supplier {
  public static final p2 a =
        new p2();

  private p2() {}

  @Override
  public final Object get() {
    return ImmutableSetMultimap.builder();
  }
}
