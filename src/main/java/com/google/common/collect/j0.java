/*
 * Predicate that holds a Collection a; each test passes a and the tested object to
 * Collections2.FilteredCollection.access$3300 and returns its answer.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Predicate;

public final class j0 implements Predicate {

  private final Collection a;

  public j0(final Collection collection) {
    this.a = collection;
  }

  @Override
  public boolean test(final Object t) {
    return Collections2.FilteredCollection.access$3300(a, t);
  }
}
