/*
 * BiConsumer that wraps another BiConsumer; each key and value pair is passed with it to
 * ImmutableMultimap.access$3600, the value cast to Collection.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.BiConsumer;

public final class m1 implements BiConsumer {

  private final BiConsumer a;

  public m1(final BiConsumer biConsumer) {
    this.a = biConsumer;
  }

  @Override
  public void accept(final Object k, final Object c) {
    ImmutableMultimap.access$3600(a, k, (Collection) c);
  }

}
