/*
 * Runnable that closes the held Stream, which runs any close handlers registered on it.
 */
package com.google.common.collect;

import java.util.stream.Stream;

public final class u4 implements Runnable {
  public u4(Stream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    a.close();
  }
  
  private final Stream a;  
}
