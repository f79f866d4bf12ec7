/*
 * Installs the crash handler as the default uncaught-exception handler, then writes one crash
 * report and one behaviour log entry. The report must hold the exception and its cause. The zipped
 * log folder must hold the report among two entries, and clearing the folder afterwards must leave
 * it empty.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

/** Job 65: a crash is written to the log folder with the device's data, and the folder is zipped for the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashHandlerTest {

    @Test
    public void aCrashReportLandsInTheLogFolderThatTheUploadZips() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler.getInstance().init(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        // saveCrashLog returns the report's file name, which is then looked up both in the folder
        // and in the zip.
        String name = CrashHandler.getInstance().saveCrashLog(new IllegalStateException("boom", new RuntimeException("root")));
        // Adds a behaviour log entry; with it, the zip is expected to hold two entries.
        LogUtils.writeLog(app, "请求失败", LogUtils.behaviorLogType);

        String logDir = AppStoragePaths.getPdfDir(); // where CrashHandler writes; AppPaths.logDir stays at the first test's folder
        File report = new File(logDir, name);
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("IllegalStateException: boom"));
        // The cause's message must appear too, so the chained cause is written out.
        assertTrue(text.contains("root"));

        // zipLogFiles returns the archive's path, and must not return null.
        String zipPath = LogUtils.zipLogFiles(new File(logDir));
        assertNotNull(zipPath);
        try (ZipFile zip = new ZipFile(zipPath)) {
            assertNotNull(zip.getEntry(name));
            assertEquals(2, zip.size());
        }
        // list() must give an empty array rather than null, so clearDirectory empties the folder
        // without removing it.
        LogUtils.clearDirectory(logDir);
        assertEquals(0, new File(logDir).list().length);
    }
}
