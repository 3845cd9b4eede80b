/*
 * A step-1 progression from start to endInclusive, and a Companion that makes an empty one.
 */
package app.ranges;

/**
 * The ints from start to endInclusive by 1.
 */
public final class IntRange extends IntProgression {
    public static final Companion Companion = new Companion();

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
        private Companion() {
        }

        public IntRange empty() {
            // Start 1 lies above end 0, so with step 1 the closed range 1..0 holds no int.
            return new IntRange(1, 0);
        }
    }
}
