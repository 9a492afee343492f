/*
 * Supplies a fresh, empty LinkedHashMultiset on each call, from one shared instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class t0 implements Supplier {
  public static final t0 a =
        new t0();
  
  private t0() {}

  @Override
  public final Object get() {
    return LinkedHashMultiset.create();
  }
}
