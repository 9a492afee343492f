package com.google.common.collect;

/** Default method bodies of {@link RangeSet}. */
public final class g6 {

  /**
   * Iterates over {@code iterable} and calls {@link RangeSet#add(Range)} on {@code rangeSet} for
   * every element in the iterable.
   */
  public static void $default$addAll(RangeSet rangeSet, Iterable iterable) {
    // Ranges are added in iteration order. An empty iterable leaves rangeSet unchanged, and a
    // non-Range element fails the cast with ClassCastException.
    for (Range range : (Iterable<Range>) iterable) {
      rangeSet.add(range);
    }
  }

  /**
   * Returns {@code true} if {@code rangeSet.}{@link RangeSet#encloses(Range)} holds for every range
   * in {@code iterable}.
   */
  public static boolean $default$enclosesAll(RangeSet rangeSet, Iterable iterable) {
    // Stops at the first range that is not enclosed, and an empty iterable yields true.
    for (Range range : (Iterable<Range>) iterable) {
      if (!rangeSet.encloses(range)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Iterates over {@code iterable} and calls {@link RangeSet#remove(Range)} on {@code rangeSet} for
   * every element in the iterable.
   */
  public static void $default$removeAll(RangeSet rangeSet, Iterable iterable) {
    // Removal follows iteration order, and an empty iterable changes nothing.
    for (Range range : (Iterable<Range>) iterable) {
      rangeSet.remove(range);
    }
  }
}
