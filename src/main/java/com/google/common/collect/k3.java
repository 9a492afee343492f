/*
 * Consumer that wraps another Consumer; each object is cast to Map.Entry and given with it to
 * Multimaps.Keys.access$3300.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Consumer;

public final class k3 implements Consumer {

  private final Consumer a;

  public k3(final Consumer consumer) {
    this.a = consumer;
  }

  @Override
  public void accept(Object e) {
    Multimaps.Keys.access$3300(a, (Map.Entry) e);
  }
}
