/*
 * Consumer that adapts a BiConsumer: each accepted object is cast to Map.Entry and handed with the
 * BiConsumer to e6.a, so a non-entry throws ClassCastException.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class h3 implements Consumer {

  private final BiConsumer a;

  public h3(final BiConsumer biConsumer) {
    this.a = biConsumer;
  }

  @Override
  public void accept(final Object t) {
    e6.a(a, (Map.Entry) t);
  }
}
