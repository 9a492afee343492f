/*
 * Consumer that hands each value it receives to the set method of the held OptionalState.
 */
package com.google.common.collect;

import java.util.function.Consumer;

public final class x0 implements Consumer {
  public x0(OptionalState state) {
    this.a = state;
  }

  @Override
  public final void accept(Object value) {
    a.set(value);
  }

  private final OptionalState a;
}
