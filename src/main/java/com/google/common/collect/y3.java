package com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

public final class y3 implements Predicate {
  public y3(Set set) {
    this.a = set;
  }

  // Delegates to a synthetic accessor of Sets$1.
  @Override
  public final boolean test(Object input) {
    // The set is held by reference, so later changes to it affect later tests.
    return Sets$1.access$3300(a, input);
  }

  private final Set a;
}
