/*
 * Offers each element to a TopKSelector; one stateless instance is shared by all callers.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class y4 implements BiConsumer {
  public static final y4 a =
        new y4();
  
  private y4() {}

  @Override
  public final void accept(Object selector, Object element) {
    ((TopKSelector) selector).offer(element);
  }
}
