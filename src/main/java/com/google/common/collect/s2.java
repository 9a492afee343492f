/*
 * Runnable that closes the held IntStream, which runs any close handlers registered on it.
 */
package com.google.common.collect;

import java.util.stream.IntStream;

public final class s2 implements Runnable {
  public s2(IntStream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    a.close();
  }
  
  private final IntStream a;
}
