/*
 * Tests that CacheWriterAdapter hands puts and removes to whatever writer is registered on its
 * Ehcache cache at the moment of the call. A put made before registration reaches no writer. After
 * registration, one put and one remove reach the anonymous writer once each. A writer that throws
 * makes the adapter throw CacheWriterManagerException, with the writer's exception as its cause.
 */
package app.cache.writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheEntry;
import net.sf.ehcache.Element;
import net.sf.ehcache.writer.AbstractCacheWriter;
import net.sf.ehcache.writer.CacheWriterManagerException;

import org.junit.Test;

public class CacheWriterAdapterTest {
    @Test
    public void writesThroughToTheCachesRegisteredWriter() {
        final List<Object> written = new ArrayList<>();
        final List<Object> deleted = new ArrayList<>();
        // Ehcache arguments: cache name, at most 10 elements in memory, no overflow to disk,
        // eternal, and zero time-to-live and time-to-idle.
        Cache cache = new Cache("notes", 10, false, true, 0, 0);
        CacheWriterAdapter adapter = new CacheWriterAdapter();
        adapter.init(cache);
        // This put comes before any writer exists; both lists ending with only k1 show it reached
        // nothing.
        adapter.put(new Element("k0", "nobody listens"));

        cache.registerCacheWriter(new AbstractCacheWriter() {
            @Override
            public void write(Element element) {
                // A null value makes this writer throw, which the last put relies on to check how
                // the exception is wrapped.
                if (element.getObjectValue() == null) {
                    throw new IllegalStateException("no value");
                }
                written.add(element.getObjectKey());
            }

            @Override
            public void delete(CacheEntry entry) {
                deleted.add(entry.getKey());
            }
        });
        adapter.put(new Element("k1", "v1"));
        adapter.remove(new CacheEntry("k1", null));

        assertEquals(List.of("k1"), written);
        assertEquals(List.of("k1"), deleted);
        try {
            adapter.put(new Element("k2", null));
            fail();
        } catch (CacheWriterManagerException e) {
            // The cause's exact class is compared, so wrapping a different exception type fails
            // here.
            assertSame(IllegalStateException.class, e.getCause().getClass());
        }
    }
}
