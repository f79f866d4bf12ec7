/*
 * Caching policy that uses only a global statement history and ignores per-connection counts.
 */
package jdbc;

import com.mchange.v2.async.AsynchronousRunner;

import java.sql.Connection;

public final class MinCountCheck extends StatementCache {
  public int min;
  public StatementSet history = new StatementSet();
  public MinCountCheck(AsynchronousRunner kind, int min) {
    super(kind);
    this.min = min;
  }
  @Override
  public ConnectionTracker createTracker() {
    return new BasicTracker();
  }
  @Override
  public void addStatement(Object parameter, Connection connection) {
    history.add(parameter);
  }
  @Override
  public void removeStatement(Object parameter, Connection connection) {
    history.remove(parameter);
  }
  @Override
  public boolean canCache(Connection connection) {
    // Caching is allowed while the total is below min, or exactly at min when the history can
    // evict. For example, with min 5 a total of 4 is allowed and a total of 6 is refused.
    int total = totalCount();
    return total < min ||
        (total == min && history.canEvict());
  }
}
