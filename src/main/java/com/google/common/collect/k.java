/*
 * Predicate that tests membership: an object passes exactly when the captured Collection a
 * contains it, by that collection's own contains.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class k implements Predicate {

  private final Collection a;

  public k(final Collection collection) {
    this.a = collection;
  }

  @Override
  public boolean test(final Object t) {
    return a.contains(t);
  }
}
