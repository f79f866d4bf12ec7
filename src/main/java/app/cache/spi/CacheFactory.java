/*
 * Abstract factory whose one method turns a CacheConfiguration plus extra Properties into a
 * CacheCore.
 */
package app.cache.spi;

import java.util.Properties;

import net.sf.ehcache.config.CacheConfiguration;

/**
 * create cache
 */
public abstract class CacheFactory {

    public abstract CacheCore createCache(CacheConfiguration configuration, Properties properties);
}
