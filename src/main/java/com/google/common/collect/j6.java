/*
 * Static helpers that give the four SortedMapDifference entry views: left-only, right-only, in
 * common and differing. Each calls the difference's matching _2 method and returns its map without
 * change.
 */
package com.google.common.collect;

import java.util.Map;

/** Default method bodies of {@link SortedMapDifference}. */
public final class j6 {

  public static Map $default$entriesOnlyOnLeft(SortedMapDifference difference) {
    return difference.entriesOnlyOnLeft_2();
  }

  public static Map $default$entriesOnlyOnRight(SortedMapDifference difference) {
    return difference.entriesOnlyOnRight_2();
  }

  public static Map $default$entriesInCommon(SortedMapDifference difference) {
    return difference.entriesInCommon_2();
  }

  public static Map $default$entriesDiffering(
      SortedMapDifference difference) {
    return difference.entriesDiffering_2();
  }
}
