/*
 * Runnable wrapper that closes one prepared statement when run, so the close can be submitted to a
 * runner.
 */
package jdbc;

import java.sql.PreparedStatement;

import sqlutil.StatementUtils;

public class StatementCloser implements Runnable {
  public final StatementCache owner;
  public final Object statement;
  public StatementCloser(StatementCache owner, Object statement) {
    this.owner = owner;
    this.statement = statement;
  }
  @Override
  public void run() {
    StatementUtils.closeStatement((PreparedStatement) statement);
  }
}
