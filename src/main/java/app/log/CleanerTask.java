/*
 * Wraps a LogCleaner's old-log removal as a Runnable for its own thread, sending any exception to
 * FileLogger instead of letting it escape.
 */
package app.log;

/**
 * Runs the log clean-up.
 */
public final class CleanerTask implements Runnable
    {
        public final LogCleaner cleaner;

        public CleanerTask(LogCleaner cleaner)
        {
            this.cleaner = cleaner;
        }

        @Override
        public final void run()
        {
            try {
                LogCleaner.clean(cleaner);
            }
            catch (Exception ex) {
                FileLogger.logThrowable(ex);
            }
        }
    }
