/*
 * Predicate bound to a Collections2.FilteredCollection and a Predicate. Each test returns what
 * that collection's method a gives for the predicate and the tested object.
 */
package com.google.common.collect;

import java.util.function.Predicate;

public final class l0 implements Predicate {

  private final Collections2.FilteredCollection a;

  private final Predicate b;

  public l0(final Collections2.FilteredCollection filteredCollection,
      final Predicate predicate) {
    this.a = filteredCollection;
    this.b = predicate;
  }

  @Override
  public boolean test(final Object t) {
    return a.a(b, t);
  }
}
