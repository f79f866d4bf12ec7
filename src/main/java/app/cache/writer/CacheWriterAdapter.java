package app.cache.writer;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;
import net.sf.ehcache.writer.CacheWriterManagerException;

import x20.b_2;
import x20.d_2;

/**
 * cache writer
 */
public class CacheWriterAdapter implements d_2 {

    /**
     * Volatile so a cache set through c on one thread is seen by writer calls on another thread.
     */
    public volatile net.sf.ehcache.a_2 cache;

    @Override
    public void c(net.sf.ehcache.a_2 cache) throws CacheException {
        this.cache = cache;
    }

    @Override
    public void dispose() {
    }

    /**
     * Passes an element to the writer returned by E4, if there is one. When E4 returns null,
     * nothing is done. Runtime failures come back out wrapped in CacheWriterManagerException.
     */
    @Override
    public void a(Element element) throws CacheException {
        // cache must be set through c first; if it is still null, the NullPointerException is
        // wrapped like any other runtime failure.
        try {
            b_2 cacheWriterFactory = cache.E4();
            if (cacheWriterFactory != null) {
                cacheWriterFactory.b(element);
            }
        } catch (RuntimeException e) {
            throw new CacheWriterManagerException(e);
        }
    }

    /**
     * Same null check and same wrapping as a, but the entry goes to the writer's c method.
     */
    @Override
    public void b(net.sf.ehcache.b_2 entry) throws CacheException {
        try {
            b_2 cacheWriterFactory = cache.E4();
            if (cacheWriterFactory != null) {
                cacheWriterFactory.c(entry);
            }
        } catch (RuntimeException e) {
            throw new CacheWriterManagerException(e);
        }
    }
}
