package app.effect;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** A map that is safe to share between threads when built with threadSafe. */
public class SharedMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> map;

    public SharedMap() {
        this(false);
    }

    public SharedMap(boolean threadSafe) {
        map = threadSafe ? new ConcurrentHashMap<>() : new LinkedHashMap<>();
    }

    @Override
    public V put(K key, V value) {
        return map.put(key, value);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return map.entrySet();
    }
}
