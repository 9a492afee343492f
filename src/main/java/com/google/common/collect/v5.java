/*
 * Runnable that closes the held LongStream, which runs any close handlers registered on it.
 */
package com.google.common.collect;

import java.util.stream.LongStream;

public final class v5 implements Runnable {
  public v5(LongStream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    a.close();
  }
  
  private final LongStream a;
}
