/*
 * Static helpers that close or roll back a JDBC Connection without throwing, reporting failure as
 * a false return plus a WARNING log entry.
 */
package sqlutil;

import com.mchange.v2.log.MLevel;
import com.mchange.v2.log.MLog;
import com.mchange.v2.log.MLogger;

import java.sql.Connection;
import java.sql.SQLException;

public final class ConnectionUtils {
    public static Class cachedClass;

    /**
     * cachedClass is still null when this initialiser runs, so the ternary always loads the class
     * by name, stores it, and names the logger after it.
     */
    public static final MLogger logger = MLog.getLogger(
            cachedClass == null ?
                    cachedClass = loadClass("com.mchange.v1.db.sql.ConnectionUtils")
                    :
                    cachedClass
    );


    /**
     * A null connection counts as success. SQLException is logged when MLevel.WARNING is enabled and is
     * returned as false rather than thrown.
     */
    public static boolean closeConnection(Connection connection) {
        try {
            if (connection != null) connection.close();
            return true;
        } catch (SQLException e) {
            if (logger.isLoggable(MLevel.WARNING))
                logger.log(MLevel.WARNING, "Connection close FAILED.", e);
            return false;
        }
    }

    /**
     * Rollback follows the close contract: a null connection counts as success, and an
     * SQLException is logged at WARNING and returned as false.
     */
    public static boolean rollbackConnection(Connection connection) {
        try {
            if (connection != null)
                connection.rollback();
            return true;
        } catch (SQLException e) {
            if (logger.isLoggable(MLevel.WARNING))
                logger.log(MLevel.WARNING, "Rollback FAILED.", e);
            return false;
        }
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked exception is rethrown as an unchecked NoClassDefFoundError, with the
            // cause attached, so no throws clause is needed.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
