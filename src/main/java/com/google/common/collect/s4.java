/*
 * Supplies a new, empty LinkedHashMap per call, which keeps its keys in insertion order.
 */
package com.google.common.collect;

import java.util.LinkedHashMap;
import java.util.function.Supplier;

public final class s4 implements Supplier {
  public static final s4 a =
        new s4();
  
  private s4() {}

  @Override
  public final Object get() {
    return new LinkedHashMap();
  }
}
