/*
 * Static helper that closes a JDBC ResultSet without throwing, using a logger set up as in
 * ConnectionUtils.
 */
package sqlutil;

import com.mchange.v2.log.MLevel;
import com.mchange.v2.log.MLog;
import com.mchange.v2.log.MLogger;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class ResultSetUtils {
    public static Class cachedClass;

    /**
     * cachedClass is null when this initialiser runs, so loadClass is called exactly once here,
     * and if it fails the class cannot initialise.
     */
    public static final MLogger logger = MLog.getLogger(
            cachedClass == null ?
                    cachedClass = loadClass("com.mchange.v1.db.sql.ResultSetUtils")
                    :
                    cachedClass
    );

    /**
     * A null result set returns true. SQLException is logged at MLevel.WARNING and returned as false.
     */
    public static boolean closeResultSet(ResultSet resultSet) {
        try {
            if (resultSet != null) resultSet.close();
            return true;
        } catch (SQLException e) {
            if (logger.isLoggable(MLevel.WARNING))
                logger.log(MLevel.WARNING, "ResultSet close FAILED.", e);
            return false;
        }
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // The checked ClassNotFoundException is wrapped as NoClassDefFoundError and kept as
            // its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
