/*
 * Checks that a WeakValueMap drops a key once the weak reference holding its current value is
 * enqueued. It also checks that enqueueing a reference already replaced by a later put leaves that
 * key alone.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WeakValueMapTest {
    @Test
    public void dropsEntriesWhoseValuesWereCollectedButKeepsReplacements() {
        WeakValueMap<String, Object> map = new WeakValueMap<>();
        Object first = new Object();
        Object second = new Object();
        Object other = new Object();
        map.put("a", first);
        // Keeps the reference object behind "a" before the next put replaces it, so it can be
        // enqueued later as a stale entry.
        WeakValueMap.WeakEntry<String, Object> replaced = map.map.get("a");
        map.put("a", second);
        map.put("b", other);
        map.put(null, other);
        WeakValueMap.WeakEntry<String, Object> collected = map.map.get("b");

        // as the collector does once a value is only weakly reachable
        replaced.enqueue();
        collected.enqueue();

        assertEquals(second, map.get("a"));
        assertNull(map.get("b"));
        // Only "a" is expected to remain: "b" was purged, and the put with a null key is expected
        // to add nothing to the count.
        assertEquals(1, map.size());
    }
}
