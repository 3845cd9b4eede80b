/*
 * Describes a closed run of ints from first to last by step, and hands out a new
 * IntProgressionIterator over those three values on each iterator call, so one progression can be
 * walked any number of times. Instances come from subclasses or Companion.fromClosedRange.
 */
package app.ranges;

import java.util.Iterator;

/**
 * The ints from first to last by step, both ends included; iterated through
 * IntProgressionIterator.
 */
public class IntProgression implements Iterable<Integer> {
    public static final Companion Companion = new Companion();

    private final int first;
    private final int last;
    private final int step;

    /**
     * Package-private, so code outside the package gets a progression only through fromClosedRange
     * or a subclass.
     */
    IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public static final class Companion {
        private Companion() {
        }

        public IntProgression fromClosedRange(int first, int last, int step) {
            return new IntProgression(first, last, step);
        }
    }
}
