package app.ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private boolean valid;
    private int next;
    private final int last;

    /**
     * For an empty range, next is set to last and valid to false, so the first call to nextInt() throws.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        // An empty range is one where the step points away from last, e.g. first 5, last 1, step
        // 1.
        this.valid = step > 0 ? first <= last : first >= last;
        this.next = this.valid ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.valid;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Iteration stops when next equals last, not when it passes last, so next never steps
        // beyond last and cannot overflow. Because of this, last must be first plus a whole
        // multiple of step.
        if (value == this.last) {
            // valid is already false here only after the last element has been returned, or if the
            // range was empty.
            if (!this.valid) {
                throw new NoSuchElementException();
            }

            this.valid = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
