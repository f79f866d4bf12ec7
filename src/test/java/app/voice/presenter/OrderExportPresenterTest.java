/*
 * Checks that the order export presenter writes a transcript to a .txt and a .docx file named from
 * the given base name, and reports each path through onExportSuccess. A name containing a slash
 * must be rejected with a toast before any loading dialog appears. Both exports share one attached
 * view, and the recorder is cleared between them.
 */
package app.voice.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import app.contract.ViewRecorder;
import contract.OrderExportContract;

/** An order's transcript saved as TXT and Word in the export folder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderExportPresenterTest {

    private static final String TEXT = "Speaker 1: the order text.";

    private final ViewRecorder rec = new ViewRecorder();
    private final OrderExportPresenter presenter = new OrderExportPresenter();

    @Before
    public void setUp() {
        // Gives the utility library the application context before any export runs.
        Utils.init(RuntimeEnvironment.getApplication());
        presenter.attachView(rec.view(OrderExportContract.View.class));
    }

    @Test
    public void txtAndWordExportsReadBack() throws Exception {
        presenter.exportTxt("order", TEXT);
        rec.await("onExportSuccess");
        String txt = (String) rec.argsOf("onExportSuccess")[0];
        assertTrue(txt, txt.endsWith("order.txt"));
        // The TXT file must hold exactly the text, decoded here with the platform default charset.
        assertEquals(TEXT, new String(Files.readAllBytes(new File(txt).toPath())));

        // Both the call list and the argument map are cleared, so the await below waits for the
        // docx callback instead of returning on the txt one.
        rec.calls.clear();
        rec.args.clear();
        presenter.exportDocx("order", TEXT);
        rec.await("onExportSuccess");
        String docx = (String) rec.argsOf("onExportSuccess")[0];
        assertTrue(docx, docx.endsWith("order.docx"));
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(docx))) {
            // Trimmed because the extractor ends each paragraph with a line break.
            assertEquals(TEXT, new XWPFWordExtractor(doc).getText().trim());
        }
    }

    @Test
    public void aNameWithASlashIsRefusedAndNothingIsWritten() {
        presenter.exportTxt("a/b", TEXT);
        // The toast lists the characters a file name may not contain.
        assertEquals("文件名不可包含\\、/、:、*、?、\"、<、>、|, 请重命名", rec.argsOf("showToast")[0]);
        // The name is refused before the loading dialog, so no export starts.
        assertFalse(rec.called("showLoadingDialog"));
    }
}
