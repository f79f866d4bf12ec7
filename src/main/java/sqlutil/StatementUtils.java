/*
 * Static helper that closes a JDBC Statement quietly, logging any SQLException at WARNING and
 * returning false instead of throwing.
 */
package sqlutil;

import com.mchange.v2.log.MLevel;
import com.mchange.v2.log.MLog;
import com.mchange.v2.log.MLogger;

import java.sql.SQLException;
import java.sql.Statement;

public final class StatementUtils {
    public static Class cachedClass;

    /**
     * The logger is named after a class loaded by name, and because cachedClass is null at this
     * point, the ternary always takes the loading branch and stores the result.
     */
    public static final MLogger logger = MLog.getLogger(
            cachedClass == null ?
                    cachedClass = loadClass("com.mchange.v1.db.sql.StatementUtils")
                    :
                    cachedClass
    );


    /**
     * A null statement returns true. SQLException is logged at MLevel.WARNING and returned as false.
     */
    public static boolean closeStatement(Statement statement) {
        try {
            if (statement != null) statement.close();
            return true;
        } catch (SQLException e) {
            if (logger.isLoggable(MLevel.WARNING))
                logger.log(MLevel.WARNING, "Statement close FAILED.", e);
            return false;
        }
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // initCause keeps the ClassNotFoundException attached to the error.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}
