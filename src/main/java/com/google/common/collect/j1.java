/*
 * BiConsumer that holds a Consumer a; each key and value pair it receives is passed, together with
 * a, to ImmutableMapValues.access$3300.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class j1 implements BiConsumer {

  private final Consumer a;

  public j1(final Consumer consumer) {
    this.a = consumer;
  }

  @Override
  public void accept(final Object k, final Object v) {
    ImmutableMapValues.access$3300(a, k, v);
  }
}
