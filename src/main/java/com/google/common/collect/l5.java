/*
 * Stateless Consumer whose only effect is to reject null, since Preconditions.checkNotNull throws
 * NullPointerException for it.
 */
package com.google.common.collect;

import com.google.common.base.Preconditions;

import java.util.function.Consumer;

public final class l5 implements Consumer {

  public static final l5 a = new l5();

  private l5() {}

  @Override
  public void accept(final Object o) {
    Preconditions.checkNotNull(o);
  }
}
