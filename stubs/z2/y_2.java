package z2;

import java.util.Iterator;

/**
 * Stand-in for Kotlin's int iterator, under the name this code calls it: an Iterator of Integer
 * whose a() gives the next int.
 */
public abstract class y_2 implements Iterator<Integer> {
    @Override
    public final Integer next() {
        return a();
    }

    public abstract int a();
}
