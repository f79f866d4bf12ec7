/*
 * Caching policy that tracks statements both globally and per connection, and limits caching by a
 * global floor plus a per-connection cap.
 */
package jdbc;

import com.mchange.v2.async.AsynchronousRunner;

import java.sql.Connection;

public final class BoundedCountCheck extends StatementCache {
  public int min;
  public int max;
  public StatementSet history = new StatementSet();
  public PerConnectionTracker counter;
  public BoundedCountCheck(AsynchronousRunner kind, int min, int max) {
    super(kind);
    this.min = min;
    this.max = max;
  }
  @Override
  public ConnectionTracker createTracker() {
    // The tracker is kept in counter, so addStatement, removeStatement and canCache need
    // createTracker to have run first.
    return counter = new PerConnectionTracker();
  }
  @Override
  public void addStatement(Object parameter, Connection connection) {
    history.add(parameter);
    counter.setFor(connection).add(parameter);
  }
  @Override
  public void removeStatement(Object parameter, Connection connection) {
    history.remove(parameter);
    counter.setFor(connection).remove(parameter);
  }
  @Override
  public boolean canCache(Connection connection) {
    int currentCount = counter.count(connection);
    // Below the cap the global rule decides. At exactly max, e.g. 3 of 3, only an evictable
    // per-connection set allows caching, and above max nothing does.
    if (currentCount < max) {
      int total = totalCount();
      return total < min || (total == min && history.canEvict());
    }
    // at or above the per-connection bound
    return currentCount == max && counter.setFor(connection).canEvict();
  }
}
