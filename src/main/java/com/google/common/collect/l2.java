/*
 * Consumer that pairs a Predicate with a Consumer; each accepted object is passed with both to
 * Iterables$4.access$3300. The predicate is com.google.common.base.Predicate, not the
 * java.util.function type.
 */
package com.google.common.collect;

import com.google.common.base.Predicate;

import java.util.function.Consumer;

public final class l2 implements Consumer {

  private final Predicate a;

  private final Consumer b;

  public l2(final Predicate predicate, final Consumer consumer) {
    this.a = predicate;
    this.b = consumer;
  }

  @Override
  public void accept(final Object t) {
    Iterables$4.access$3300(a, b, t);
  }

}
