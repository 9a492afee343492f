/*
 * Consumer that holds a BiConsumer and one fixed object b; each accepted object is passed with
 * both to ImmutableMultimap.access$3500.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class n1 implements Consumer {

  private final BiConsumer a;

  private final Object b;

  public n1(final BiConsumer biConsumer, final Object value) {
    this.a = biConsumer;
    this.b = value;
  }

  @Override
  public void accept(final Object t) {
    ImmutableMultimap.access$3500(a, b, t);
  }

}
