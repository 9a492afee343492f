/*
 * Supplier bound to one Iterable; each get passes it to Iterables$1.access$3300 and then returns
 * that same iterable.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class k2 implements Supplier {

  private final Iterable a;

  public k2(final Iterable iterable) {
    this.a = iterable;
  }

  @Override
  public Object get() {
    Iterable iterable = this.a;
    Iterables$1.access$3300(iterable);
    return iterable;
  }

}
