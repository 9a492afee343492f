/*
 * Runnable that closes the held DoubleStream, which runs any close handlers registered on it.
 */
package com.google.common.collect;

import java.util.stream.DoubleStream;

public final class y0 implements Runnable {
  public y0(DoubleStream stream) {
    this.a = stream;
  }

  @Override
  public final void run() {
    a.close();
  }
  
  private final DoubleStream a;
}
