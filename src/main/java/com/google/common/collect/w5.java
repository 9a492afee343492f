/*
 * Supplies a new multimap from the held ListMultimapBuilder by calling its build method on each
 * get call.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class w5 implements Supplier {
  public w5(MultimapBuilder.ListMultimapBuilder builder) {
    this.a = builder;
  }

  @Override
  public final Object get() {
    return a.build();
  }

  private final MultimapBuilder.ListMultimapBuilder a;
}
