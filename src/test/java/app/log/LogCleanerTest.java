/*
 * Fills a temporary log folder with three dated logs and today's log. The cleaner then runs once
 * with a checker that records each request and refuses it, and once with a checker that accepts.
 */
package app.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Old logs go; today's log stays, and the latest finished one stays while the checker rejects it. */
@RunWith(RobolectricTestRunner.class)
public class LogCleanerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void removesOldLogsKeepingTodaysAndARejectedLatest() throws Exception {
        File dir = tmp.newFolder("logs");
        // Today's file name follows the same yyyyMMdd pattern as the dated logs.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log";
        for (String name : new String[]{"20200101.log", "20200102.log", "20200103.log", today}) {
            assertTrue(new File(dir, name).createNewFile());
        }
        List<String> asked = new ArrayList<>();
        // add returns true, so && false records the JSON and still rejects it; the latest finished
        // log, 20200103, therefore survives.
        new LogCleaner(dir.getPath(), json -> asked.add(json) && false).removeOldLogs();

        String[] left = dir.list();
        Arrays.sort(left);
        assertArrayEquals(new String[]{"20200103.log", today}, left);
        // The first request must name that log and carry a "type":"id" field; on failure the JSON
        // itself is shown.
        assertTrue(asked.get(0), asked.get(0).contains("20200103.log") && asked.get(0).contains("\"type\":\"id\""));

        // An accepting checker lets 20200103 go as well, leaving only today's log.
        new LogCleaner(dir.getPath(), json -> true).removeOldLogs();
        assertArrayEquals(new String[]{today}, dir.list());
    }
}
