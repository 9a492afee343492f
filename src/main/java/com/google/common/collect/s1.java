package com.google.common.collect;

import java.util.function.Function;

public final class s1 implements Function {
  public static final s1 a =
        new s1();

  private s1() {}

  // Delegates to a synthetic accessor of ImmutableMultiset.
  @Override
  public final Object apply(Object multiset) {
    // A non-Multiset argument fails the cast with ClassCastException before delegation.
    return ImmutableMultiset.access$3400((Multiset) multiset);
  }
}
