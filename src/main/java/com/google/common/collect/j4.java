/*
 * Consumer that adapts a BiConsumer: each object is cast to Streams.TemporaryPair and passed with
 * the BiConsumer to Streams.access$3700; any other type throws ClassCastException.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class j4 implements Consumer {

  private final BiConsumer a;

  public j4(final BiConsumer biConsumer) {
    this.a = biConsumer;
  }

  @Override
  public void accept(final Object t) {
    Streams.access$3700(a, (Streams.TemporaryPair) t);
  }
}
