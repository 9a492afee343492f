/*
 * Consumer bound to a Collections2.FilteredCollection and a Consumer. Each accepted object is
 * passed, together with the consumer, to that filtered collection's method a.
 */
package com.google.common.collect;

import java.util.function.Consumer;

public final class k0 implements Consumer {

  private final Collections2.FilteredCollection a;

  private final Consumer b;

  public k0(final Collections2.FilteredCollection filteredCollection,
      final Consumer consumer) {
    this.a = filteredCollection;
    this.b = consumer;
  }

  @Override
  public void accept(final Object t) {
    this.a.a(b, t);
  }
}
