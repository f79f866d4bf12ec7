package app.check;

/**
 * Judges a result given as a JSON string: LogCleaner asks it whether the latest finished log
 * (an {"type":"id","error":path} record) may be deleted with the older ones.
 */
public interface ResultChecker {
    /**
     * True lets LogCleaner delete the latest finished log together with the older ones.
     */
    boolean check(String json);
}
