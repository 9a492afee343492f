/*
 * Adapts a Consumer into a BiConsumer over key and value pairs by passing the consumer, the key
 * and the value to Maps.KeySet's accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class w2
    implements BiConsumer {
  public w2(Consumer consumer) {
    this.a = consumer;
  }

  // Delegates to a synthetic accessor of Maps.KeySet.
  @Override
  public final void accept(Object key, Object value) {
    Maps.KeySet.access$3300(a, key, value);
  }
  
  private final Consumer a;
}
