package app.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.check.ResultChecker;
import app.util.PathUtils;

/**
 * Log cleaner
 */
public final class LogCleaner
{
    public File         dir     = null;
    public ResultChecker checker = null;


    /**
     * Constructor.
     * @param dirPath The logs location.
     * @param checker The result checker.
     */
    public LogCleaner(String dirPath, ResultChecker checker)
    {
        this.dir     = new File(dirPath);
        this.checker = checker;
    }


    /**
     * Construct error json.
     * @param error The error text.
     * @return the JSON string, or an empty string on failure.
     */
    public static String errorJson(String error)
    {
        JSONObject jsonError = new JSONObject();

        try {
            jsonError.put("type",  "id");
            jsonError.put("error", error);
        }
        catch (Exception e) {
            return "";
        }

        return jsonError.toString();
    }


    /**
     * Run task and removes old logs.
     * @param cleaner The cleaner.
     * @throws JSONException
     */
    public static void clean(LogCleaner cleaner) throws JSONException
    {
        cleaner.removeOldLogs();
    }


    /**
     * Remove old logs on a background thread.
     */
    public final void startAsync()
    {
        // Each call starts a new thread; removeOldLogs is synchronized, so runs on one cleaner
        // never overlap.
        Thread newThread = new Thread(new CleanerTask(this));
               newThread.start();
    }


    /**
     * Remove old logs.
     * @throws JSONException
     */
    public final synchronized void removeOldLogs() throws JSONException
    {
        // Nothing to do without a directory.
        if (this.dir == null) {
            return;
        }

        // If dir doesn't exists return.
        if (!this.dir.exists() || !this.dir.isDirectory() || this.dir.list().length == 0) {
            return;
        }

        // Get all files in a collection.
        List<String> files = new ArrayList<String>();
        String[] filesArr  = this.dir.list();
        for (String fileName : filesArr) {
            files.add(fileName);
        }

        // Sort by file name.
        Collections.sort(files);
        int bound = files.size();

        // Check if last log needs to be skipped.
        String lastLog = files.get(files.size() - 1);
        SimpleDateFormat todayFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar today = Calendar.getInstance();
        String now     = todayFormat.format(today.getTime());
        // Today's log is never deleted; when it is the only file, nothing is removed.
        if (lastLog.equals(now + ".log")) {
            if (files.size() < 2) {
                return;
            }
            bound  = files.size() - 1;
            lastLog = files.get(files.size() - 2);
        }

        // Keep the latest finished log unless the checker accepts it.
        String json = errorJson(PathUtils.join(this.dir.getAbsolutePath(), lastLog));
        // Example: a, b, c and today's log give bound 3 with c as lastLog; if the checker rejects
        // c, bound drops to 2 and only a and b are deleted. Without today's log, an accepted last
        // file is deleted too.
        if (!this.checker.check(json)) {
           bound--;
        }

        // Remove the older logs.
        for (int i = 0; i < bound; i++) {
            String fileName = files.get(i);
            File file = new File(dir, fileName);
            file.delete();
        }
    }
}
