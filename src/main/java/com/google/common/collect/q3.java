package com.google.common.collect;

import java.util.function.Function;

public final class q3 implements Function {
  public static final q3 a =
        new q3();

  private q3() {}

  // Delegates to a synthetic accessor of Multisets.
  @Override
  public final Object apply(Object entry) {
    // A non-Multiset.Entry input fails the cast with ClassCastException.
    return Multisets.access$3400((Multiset.Entry) entry);
  }
}
