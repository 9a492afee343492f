/*
 * Supplier, shared as instance a, that returns the result of ImmutableListMultimap.builder() on
 * each get.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class i5 implements Supplier {

  public static final i5 a = new i5();

  private i5() {}

  @Override
  public Object get() {
    return ImmutableListMultimap.builder();
  }
}
