/*
 * Static helpers for int and long max and min, and for building descending and half-open integer
 * ranges.
 */
package app.ranges;

class RangesInternalKt extends RangesHelper {
    public  static int maxInt(int a, int b) {
        return a < b ? b : a;
    }

    public  static long maxLong(long a, long b) {
        return a < b ? b : a;
    }

    public  static int minInt(int a, int b) {
        return a > b ? b : a;
    }

    public  static long minLong(long a, long b) {
        return a > b ? b : a;
    }

    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.fromClosedRange(from, to, -1);
    }

    public  static IntRange until(int from, int to) {

        // Here to minus one would wrap past Integer.MIN_VALUE, so that case returns the empty
        // range instead. Otherwise until(0, 5) gives IntRange(0, 4).
        return to <= Integer.MIN_VALUE ? IntRange.Companion.empty() : new IntRange(from, to - 1);
    }

}
