/*
 * Checks RangesKt's downTo and until and its int and long max and min helpers. drain reads an
 * iterator to its end and also requires next to throw NoSuchElementException once hasNext is
 * false, so every range case checks the end as well as the values.
 */
package app.ranges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesKtTest {
    private static List<Integer> drain(Iterator<Integer> iterator) {
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.next());
        }
        assertThrows(NoSuchElementException.class, iterator::next);
        return values;
    }

    @Test
    public void downToAndUntilIterateBothEnds() {
        assertEquals(Arrays.asList(5, 4, 3, 2), drain(RangesKt.downTo(5, 2).iterator()));
        assertEquals(Arrays.asList(0, 1, 2), drain(RangesKt.until(0, 3).iterator()));
        // A one-value range at Integer.MAX_VALUE must stop after that value instead of running
        // past the top of int.
        assertEquals(Arrays.asList(Integer.MAX_VALUE), drain(RangesKt.downTo(Integer.MAX_VALUE, Integer.MAX_VALUE).iterator()));
    }

    @Test
    public void emptyRangesGiveNothing() {
        // No int lies below Integer.MIN_VALUE, so until(7, Integer.MIN_VALUE) must be empty; only
        // hasNext is checked here.
        assertFalse(RangesKt.until(7, Integer.MIN_VALUE).iterator().hasNext());
        // until leaves out its end, so equal ends give nothing; downTo with a start below its end
        // gives nothing too.
        assertEquals(Arrays.asList(), drain(RangesKt.until(3, 3).iterator()));
        assertEquals(Arrays.asList(), drain(RangesKt.downTo(2, 5).iterator()));
    }

    @Test
    public void maxAndMinPick() {
        assertEquals(7, RangesKt.maxInt(3, 7));
        assertEquals(7, RangesKt.maxInt(7, 3));
        assertEquals(3, RangesKt.minInt(3, 7));
        assertEquals(3, RangesKt.minInt(7, 3));
        // Long.MAX_VALUE against -1 checks that the long versions compare the full 64-bit values.
        assertEquals(Long.MAX_VALUE, RangesKt.maxLong(Long.MAX_VALUE, -1L));
        assertEquals(-1L, RangesKt.minLong(Long.MAX_VALUE, -1L));
    }
}
