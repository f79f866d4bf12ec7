/*
 * Performs one reflective call on a connection and reports back through shared one-element arrays.
 * The return value goes into results[0], and any failure goes into errors[0] as an SQLException.
 * The finally block then wakes threads waiting on the owner's monitor, whether or not the call
 * succeeded.
 */
package jdbc;

import com.mchange.v2.sql.SqlUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;

public class AsyncInvoker implements Runnable {
  public final StatementCache owner;
  public final Object[] results;
  public final Method method;
  public final Connection connection;
  public final Object[] args;
  public final SQLException[] errors;
  public AsyncInvoker(StatementCache owner, Object[] results, Method method, Connection connection, Object[] args, SQLException[] errors) {
    this.owner = owner;
    this.results = results;
    this.method = method;
    this.connection = connection;
    this.args = args;
    this.errors = errors;
  }
  @Override
  public void run() {
    try {
      results[0] = method.invoke(connection, args);
    } catch (InvocationTargetException ite) {
      // Unwrap the exception so the caller sees the invoked method's own exception, not the
      // reflection wrapper.
      Throwable cause = ite.getTargetException();
      if (cause instanceof SQLException) {
        errors[0] = (SQLException) cause;
      } else {
        errors[0] = SqlUtils.toSQLException(cause);
      }
    } catch (Exception e) {
      errors[0] = SqlUtils.toSQLException(e);
    } finally {
      // wake up whoever waits on the owner for the result
      synchronized (owner) {
        owner.notifyAll();
      }
    }
  }
}
