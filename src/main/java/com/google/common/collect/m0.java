/*
 * Consumer bound to a Collections2.TransformedCollection and a Consumer. Each accepted object is
 * passed, together with the consumer, to that transformed collection's method a.
 */
package com.google.common.collect;

import java.util.function.Consumer;

public final class m0 implements Consumer {

  private final Collections2.TransformedCollection a;
  private final Consumer b;

  public m0(final Collections2.TransformedCollection transformedCollection,
      final Consumer consumer) {
    this.a = transformedCollection;
    this.b = consumer;
  }

  @Override
  public void accept(final Object t) {
    a.a(b, t);

  }
}
