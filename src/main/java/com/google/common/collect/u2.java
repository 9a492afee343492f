/*
 * Consumer that, for each key, calls the held Maps.AsMapView's a method with the stored BiConsumer
 * and that key.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class u2 implements Consumer {
  public u2(Maps.AsMapView view, BiConsumer consumer) {
    this.a = view;
    this.b = consumer;
  }

  @Override
  public final void accept(Object key) {
    a.a(b, key);
  }
  
  private final Maps.AsMapView a;
  private final BiConsumer b;
}
