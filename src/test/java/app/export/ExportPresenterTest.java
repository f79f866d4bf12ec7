/*
 * Runs ExportPresenter's TXT, Word and PDF exports into an export folder under the app cache
 * directory and reads each file back: raw bytes for TXT, Apache POI for .docx, PDFBox for PDF. The
 * export helper attaches a ViewRecorder view, starts the job, waits for the named callback and
 * returns that callback's first argument as the written path. The PDF export reports through
 * showCreateTxt, the same callback as TXT.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import com.blankj.utilcode.util.Utils;

import app.contract.ViewRecorder;
import contract.ExportContract;

/** Export of a transcript: TXT, Word and PDF files that read back with the text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExportPresenterTest {

    private static final String TEXT = "Meeting notes: the budget is approved.";

    /**
     * Every export writes under this folder; the base paths passed to the presenter end with a
     * separator.
     */
    private final File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export");
    private final ViewRecorder rec = new ViewRecorder();
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh presenter and
     * recorder.
     */
    private final ExportPresenter presenter = new ExportPresenter();

    private String export(Runnable start, String callback) {
        Utils.init(RuntimeEnvironment.getApplication());
        presenter.attachView(rec.view(ExportContract.View2.class));
        start.run();
        rec.await(callback);
        // The callback's first argument is the path of the file written.
        return (String) rec.argsOf(callback)[0];
    }

    @Test
    public void txtHoldsTheTranscriptAndASecondExportKeepsTheFirst() throws Exception {
        String base = dir.getPath() + File.separator;
        // The first export of "note" gets the plain name note.txt.
        String first = export(() -> presenter.exportTxt(base, "note", TEXT), "showCreateTxt");
        assertEquals(base + "note.txt", first);
        assertEquals(TEXT, new String(Files.readAllBytes(new File(first).toPath()), Charset.defaultCharset()));

        // Both lists are cleared so await waits for the second callback instead of matching the
        // first.
        rec.calls.clear();
        rec.args.clear();
        String second = export(() -> presenter.exportTxt(base, "note", "other"), "showCreateTxt");
        // On a name clash the new file is named note_, then digits, then .txt.
        assertTrue(second, second.matches(".*note_\\d+\\.txt"));
        // The first file still holds the original text, so the second export left it alone.
        assertEquals(TEXT, new String(Files.readAllBytes(new File(first).toPath()), Charset.defaultCharset()));
    }

    @Test
    public void wordFileReadsBackThroughPoi() throws Exception {
        String path = export(() -> presenter.exportDocx(dir.getPath() + File.separator, "note", TEXT), "showCreateDoc");
        assertTrue(path.endsWith(".docx"));
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(path))) {
            // trim drops the line ending the extractor adds after the paragraph.
            assertEquals(TEXT, new XWPFWordExtractor(doc).getText().trim());
        }
    }

    @Test
    public void pdfFileReadsBackThroughPdfBox() throws Exception {
        // Two Chinese lines, in iText's built-in CJK font (STSong-Light) that the export asks for.
        String chinese = "预算已经批准。\n五月发布产品。";
        String path = export(() -> presenter.exportPdf(dir.getPath() + File.separator, "note", chinese), "showCreateTxt");
        assertTrue(path.endsWith("note.pdf"));
        try (PDDocument doc = PDDocument.load(new File(path))) {
            // The PDF title metadata is the base name without extension.
            assertEquals("note", doc.getDocumentInformation().getTitle());
            // Both lines must come back in order, joined by a newline; trim removes the stripper's
            // trailing line break.
            assertEquals(chinese, new PDFTextStripper().getText(doc).trim());
        }
    }
}
