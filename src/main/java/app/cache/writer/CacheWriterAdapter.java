package app.cache.writer;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheEntry;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;
import net.sf.ehcache.writer.CacheWriter;
import net.sf.ehcache.writer.CacheWriterManager;
import net.sf.ehcache.writer.CacheWriterManagerException;

/**
 * cache writer
 */
public class CacheWriterAdapter implements CacheWriterManager {

    /**
     * Volatile so a cache set through init on one thread is seen by writer calls on another thread.
     */
    public volatile Cache cache;

    @Override
    public void init(Cache cache) throws CacheException {
        this.cache = cache;
    }

    @Override
    public void dispose() {
    }

    /**
     * Passes an element to the cache's registered writer, if there is one. When there is none,
     * nothing is done. Runtime failures come back out wrapped in CacheWriterManagerException.
     */
    @Override
    public void put(Element element) throws CacheException {
        // cache must be set through init first; if it is still null, the NullPointerException is
        // wrapped like any other runtime failure.
        try {
            CacheWriter cacheWriterFactory = cache.getRegisteredCacheWriter();
            if (cacheWriterFactory != null) {
                cacheWriterFactory.write(element);
            }
        } catch (RuntimeException e) {
            throw new CacheWriterManagerException(e);
        }
    }

    /**
     * Same null check and same wrapping as put, but the entry goes to the writer's delete method.
     */
    @Override
    public void remove(CacheEntry entry) throws CacheException {
        try {
            CacheWriter cacheWriterFactory = cache.getRegisteredCacheWriter();
            if (cacheWriterFactory != null) {
                cacheWriterFactory.delete(entry);
            }
        } catch (RuntimeException e) {
            throw new CacheWriterManagerException(e);
        }
    }
}
