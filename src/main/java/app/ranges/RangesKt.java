/*
 * Public entry points for the package-private RangesInternalKt. Each static method passes its
 * arguments straight to the same-named method there.
 */
package app.ranges;

public final class RangesKt extends RangesInternalKt {
    public static int maxInt(int a, int b) {
        // The class name is written out because an unqualified maxInt here would call this hiding
        // method and recurse.
        return RangesInternalKt.maxInt(a,b);
    }

    public static long maxLong(long a, long b) {
        return RangesInternalKt.maxLong(a,b);
    }

    public static int minInt( int a,  int b) {
        return RangesInternalKt.minInt(a,b);
    }

    public static long minLong(long a, long b) {
        return RangesInternalKt.minLong(a,b);
    }

    public static IntProgression downTo(int from, int to) {
        return RangesInternalKt.downTo(from,to);
    }

    public static IntRange until(int from, int to) {
        return RangesInternalKt.until(from, to);
    }
}
