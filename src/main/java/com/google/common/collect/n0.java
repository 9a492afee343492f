/*
 * Predicate bound to a Collections2.TransformedCollection and a Predicate. Each test returns what
 * that collection's method a gives for the predicate and the tested object.
 */
package com.google.common.collect;

import java.util.function.Predicate;

public final class n0 implements Predicate {

  private final Collections2.TransformedCollection a;

  private final Predicate b;

  public n0(
      final Collections2.TransformedCollection transformedCollection,
      final Predicate predicate) {
    this.a = transformedCollection;
    this.b = predicate;
  }

  @Override
  public boolean test(final Object t) {
    return a.a(b, t);
  }
}
