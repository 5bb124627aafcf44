/*
 * Tests how Range is built from a block number or from boundaries, and the total kept by
 * RangeArrayList.
 */
package telrivia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class RangeTest {

    @Test
    public void fromBlockCountsBlocksFromOne() {
        // Blocks have length 10 and are counted from one: block 1 is 0 to 9 and block 2 is 10 to
        // 19, so block 3 is 20 to 29.
        Range range = Range.fromBlock(10, 3);
        assertEquals(20, range.getFirst());
        assertEquals(29, range.getLast());
        assertEquals(10, range.getLength());
        // Equal boundaries give back the very same instance, not merely an equal one.
        assertSame(range, Range.fromBoundaries(20, 29));
    }

    @Test
    public void invalidBoundariesAreRefused() {
        // A negative first index and a last index below the first are both refused.
        for (int[] bounds : new int[][] {{-1, 5}, {5, 4}}) {
            try {
                Range.fromBoundaries(bounds[0], bounds[1]);
                fail("accepted " + Arrays.toString(bounds));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void totalIsNeverBelowTheItemsHeld() {
        RangeArrayList list = new RangeArrayList(Arrays.asList("a", "b", "c"));
        assertEquals(3, list.getTotal());
        list.setTotal(100);
        assertEquals(100, list.getTotal());
        // A total below the three items held is raised to 3.
        list.setTotal(1);
        assertEquals(3, list.getTotal());
    }
}
