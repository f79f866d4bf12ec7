/*
 * Stores up to ten HTTP/2 connection setting values in an array indexed by setting id, with one
 * bit per id in presentFlags recording which entries were assigned. set writes a value and marks
 * its bit, the typed getters check that bit to choose between the stored value and a fallback, and
 * merge overlays another instance's assigned entries onto this one.
 */
package transport.http2;

import java.util.Arrays;

/**
 * HTTP/2 setting entries.
 */
public final class ConnectionSettings {
    public static final int DEFAULT_WINDOW_SIZE = 65535;

    public static final int HEADER_TABLE_SIZE = 1;
    public static final int ENABLE_PUSH = 2;
    public static final int MAX_CONCURRENT_STREAMS = 4;
    public static final int MAX_FRAME_SIZE = 5;
    public static final int MAX_HEADER_LIST_SIZE = 6;
    public static final int INITIAL_WINDOW_SIZE = 7;
    /**
     * Length of values, so set accepts ids 0 to 9, including 3, 8 and 9, which have no named
     * constant here.
     */
    public static final int SETTING_COUNT = 10;

    /**
     * Bitfield of which settings have values.
     */
    public int presentFlags;

    /**
     * Setting values, indexed by the setting id constants like {@link #HEADER_TABLE_SIZE}.
     */
    public final int[] values = new int[SETTING_COUNT];

    public void reset() {
        presentFlags = 0;
        Arrays.fill(values, 0);
    }

    public int valueAt(int index) {
        return values[index];
    }

    public boolean isPushEnabled(boolean defaultValue) {
        // An assigned value counts as enabled only when it is exactly 1; with the bit clear,
        // defaultValue decides.
        return ((presentFlags & 1 << ENABLE_PUSH) != 0 ? values[ENABLE_PUSH] : (defaultValue ? 1 : 0)) == 1;
    }

    public int headerTableSize() {
        // Returns -1 when unassigned, so callers can tell that apart from an assigned 0.
        return ((presentFlags & 1 << HEADER_TABLE_SIZE) != 0) ? values[HEADER_TABLE_SIZE] : -1;
    }

    public int initialWindowSize() {
        return ((presentFlags & 1 << INITIAL_WINDOW_SIZE) != 0)
                ? values[INITIAL_WINDOW_SIZE]
                : DEFAULT_WINDOW_SIZE;
    }

    public int maxConcurrentStreams(int defaultValue) {
        return ((presentFlags & 1 << MAX_CONCURRENT_STREAMS) != 0)
                ? values[MAX_CONCURRENT_STREAMS]
                : defaultValue;
    }

    public int maxFrameSize(int defaultValue) {
        return ((presentFlags & 1 << MAX_FRAME_SIZE) != 0)
                ? values[MAX_FRAME_SIZE]
                : defaultValue;
    }

    public int maxHeaderListSize(int defaultValue) {
        return ((presentFlags & 1 << MAX_HEADER_LIST_SIZE) != 0)
                ? values[MAX_HEADER_LIST_SIZE]
                : defaultValue;
    }

    /**
     * Returns true if a value has been assigned for the setting {@code id}.
     */
    public boolean isSet(int id) {
        return ((1 << id) & presentFlags) != 0;
    }

    public void merge(ConnectionSettings other) {
        // Copies only the entries assigned in other, overwriting ours; entries other lacks keep
        // their value and bit. Example: we hold {4: 100}, other holds {4: 200, 7: 1048576};
        // afterwards we hold both, with 4 = 200.
        for (int i = 0; i < SETTING_COUNT; i++) {
            if (!other.isSet(i)) continue;
            set(i, other.valueAt(i));
        }
    }

    public ConnectionSettings set(int id, int value) {
        // Ids outside 0 to 9 leave flags and values untouched and still return this, so chained
        // calls continue.
        if (id < 0 || id >= values.length) {
            return this; // Discard unknown settings.
        }

        // Example: set(7, 1048576) ORs in bit 128, and initialWindowSize then returns 1048576
        // instead of 65535.
        int bit = 1 << id;
        presentFlags |= bit;
        values[id] = value;
        return this;
    }

    public int size() {
        // Counts the flag bits rather than the array, so an assigned value of 0 still counts.
        return Integer.bitCount(presentFlags);
    }
}
