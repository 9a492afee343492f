/*
 * Maps a TopKSelector to the result of its topK call, using one shared stateless instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class p4 implements Function {
  public static final p4 a =
        new p4();

  private p4() {}

  @Override
  public final Object apply(Object selector) {
    return    ((TopKSelector) selector).topK();
  }
}
