package jdbc;

import java.util.Iterator;
import java.util.LinkedHashSet;

/** Idle cached statements in the order they became idle, oldest first. */
public class StatementSet {
    /**
     * Insertion order makes the first element the one added longest ago; adding a statement
     * already in the set keeps its old place.
     */
    public final LinkedHashSet<Object> statements = new LinkedHashSet<>();

    public void add(Object statement) {
        statements.add(statement);
    }

    public void remove(Object statement) {
        statements.remove(statement);
    }

    /** True when a statement can be closed to make room for a new one. */
    public boolean canEvict() {
        return !statements.isEmpty();
    }

    /** The statement idle the longest, or null. */
    public Object oldest() {
        Iterator<Object> it = statements.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
