/*
 * Consumer that, for each key, calls the held Maps.NavigableAsMapView's a method with the stored
 * BiConsumer and that key.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class y2 implements Consumer {
  public y2(Maps.NavigableAsMapView view,
      BiConsumer consumer) {
    this.a = view;
    this.b = consumer;
  }

  @Override
  public final void accept(Object key) {
    a.a(b, key);
  }
  
  private final Maps.NavigableAsMapView a;
  private final BiConsumer b;
}
