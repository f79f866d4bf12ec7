package app.cache.spi;

import java.util.Collection;
import java.util.Map;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Status;
import net.sf.ehcache.config.CacheConfiguration;

/**
 * Manage local or cached Objects.
 */
public interface CacheCore {
    /**
     * cache init
     */
    void init();

    /**
     * release cache
     */
    void dispose() throws CacheException;

    /**
     * Name of this cache.
     */
    String getName();

    /**
     * get cache status
     * @return cache status enum
     */
    Status getStatus();

    /**
     * get cache value
     * @param key cache key
     * @return cache value
     * @throws CacheException exception
     */
    Object getValue(Object key) throws CacheException;

    /**
     * get cache values
     * @param keys keys
     * @return values
     */
    Map getAll(Collection keys);

    /**
     * copy config
     * @param cacheConfiguration cache config
     * @return cacheCore
     * @throws CloneNotSupportedException cloneNotSupportedException
     */
    CacheCore copyWithConfiguration(CacheConfiguration cacheConfiguration) throws CloneNotSupportedException;

    /**
     * put cache with cache loader
     * @param cacheLoader cache loader
     * @param argument argument
     */
    Object putWithLoader(Object cacheLoader, Object argument);

    /**
     * get some cache data with cache loader
     * @param loader cache loader
     * @param argument argument
     * @return cache data
     */
    Map getAllWithLoader(Collection loader, Object argument);
}
