/*
 * Writes two lines of Chinese text as UTF-8 to a .txt file in the app's files directory. It then
 * checks that readByType with the type "txt" returns the text unchanged, final newline included.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reading an imported document's text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentTextReaderTest {

    @Test
    public void aUtf8TextFileKeepsItsLines() throws Exception {
        File txt = new File(RuntimeEnvironment.getApplication().getFilesDir(), "会议.txt");
        Files.write(txt.toPath(), "第一行\n第二行\n".getBytes(StandardCharsets.UTF_8));
        // The expected text keeps the trailing newline, so a reader that dropped or added a line
        // end, or decoded the bytes with another charset, would fail.
        assertEquals("第一行\n第二行\n", DocumentTextReader.readByType(txt, txt.getPath(), "txt"));
    }
}
