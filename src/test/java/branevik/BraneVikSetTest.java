/*
 * Checks that BraneVikSet iterates in ascending order, keeps a repeated value once, and supports
 * remove and contains.
 */
package branevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class BraneVikSetTest {
    @Test
    public void keepsItsElementsSortedAndUnique() {
        BraneVikSet<Integer> set = new BraneVikSet<>();
        // 1 is added twice but must appear once; 4 is removed afterwards.
        for (int v : new int[] {5, 1, 4, 1, 3, 9, 2}) {
            set.add(v);
        }
        set.remove(4);
        List<Integer> seen = new ArrayList<>(set);
        assertEquals(List.of(1, 2, 3, 5, 9), seen);
        assertFalse(set.contains(4));
    }
}
