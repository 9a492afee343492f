/*
 * Fixes a BiConsumer and a key at construction, so each value later passed to accept reaches
 * AbstractMapBasedMultimap's accessor together with that consumer and key.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class q implements Consumer {
  public q(BiConsumer consumer, Object key) {
    this.a = consumer;
    this.b = key;
  }

  // Delegates to a synthetic accessor of AbstractMapBasedMultimap.
  @Override
  public final void accept(Object value) {
    AbstractMapBasedMultimap.access$3500(a, b, value);
  }

  private final BiConsumer a;
  private final Object   b;
}
