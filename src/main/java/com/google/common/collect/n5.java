/*
 * Supplier bound to one MultimapBuilder.SetMultimapBuilder; each get returns that builder's build
 * result.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class n5 implements Supplier {

  private final MultimapBuilder.SetMultimapBuilder a;

  public n5(final MultimapBuilder.SetMultimapBuilder builder) {
    this.a = builder;
  }

  @Override
  public Object get() {
    return a.build();
  }
}
