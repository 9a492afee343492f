/*
 * Stateless Supplier that creates a new MoreCollectors.ToOptionalState on each get.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class n implements Supplier {

  public static final n a = new n();

  private n() {}

  @Override
  public Object get() {
    return new MoreCollectors.ToOptionalState();
  }

}
