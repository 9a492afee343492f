/*
 * Consumer that pairs a Consumer with a Function; each accepted object is passed with both to
 * Iterables$5.access$3300. The function is com.google.common.base.Function.
 */
package com.google.common.collect;

import com.google.common.base.Function;

import java.util.function.Consumer;

public final class m2 implements Consumer {

  private final Consumer a;
  private final Function b;

  public m2(final Consumer consumer, final Function function) {
    this.a = consumer;
    this.b = function;
  }

  @Override
  public void accept(final Object t) {
    Iterables$5.access$3300(a, b, t);
  }
}
