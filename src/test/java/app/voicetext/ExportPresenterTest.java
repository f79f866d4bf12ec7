/*
 * Checks that the translation screens' export presenter writes a transcript as TXT, Word and PDF
 * into a directory plus base name, reporting each path to the view. Each file must read back to
 * the same text. The PDF carries the base name as its title and falls back to a standard font when
 * the given font file is absent. ExportPresenter2 is checked separately for a readable PDF.
 */
package app.voicetext;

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
import java.nio.file.Files;

import com.blankj.utilcode.util.Utils;

import app.contract.ViewRecorder;
import app.voicetext.view.TranslateContract;

/** The translation screens' export: a transcript written as TXT, Word and PDF reads back whole. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExportPresenterTest {

    private static final String TEXT = "Speaker 1: the budget is approved.";

    @Test
    public void transcriptExportsAsTxtWordAndPdf() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // The trailing separator matters: the TXT path is expected to be exactly this directory
        // string joined with note.txt.
        String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tr").getPath() + File.separator;
        ViewRecorder rec = new ViewRecorder();
        ExportPresenter presenter = new ExportPresenter();
        presenter.attachView(rec.view(TranslateContract.TranslateView.class));

        // The "tr" directory isn't created by the test, so createTxt is expected to write into it
        // anyway.
        presenter.createTxt(dir, "note", TEXT);
        rec.await("showCreateTxt");
        String txt = (String) rec.argsOf("showCreateTxt")[0];
        assertEquals(dir + "note.txt", txt);
        assertEquals(TEXT, new String(Files.readAllBytes(new File(txt).toPath())));

        presenter.createDoc(dir, "note", TEXT);
        rec.await("showCreateDoc");
        // Opens the .docx at the path passed to showCreateDoc.
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream((String) rec.argsOf("showCreateDoc")[0]))) {
            assertEquals(TEXT, new XWPFWordExtractor(doc).getText().trim());
        }

        // The PDF export also reports through showCreateTxt, so the recorder is cleared; otherwise
        // await would return on the earlier TXT call.
        rec.calls.clear();
        rec.args.clear();
        // No font was downloaded: the standard font is used.
        presenter.createPdf(dir, "note", TEXT, dir + "missing.ttf");
        rec.await("showCreateTxt");
        String pdf = (String) rec.argsOf("showCreateTxt")[0];
        assertTrue(pdf, pdf.endsWith("note.pdf"));
        try (PDDocument doc = PDDocument.load(new File(pdf))) {
            // The document title is set from the base name.
            assertEquals("note", doc.getDocumentInformation().getTitle());
            // PDFTextStripper adds line breaks, so the text is trimmed before comparing.
            assertEquals(TEXT, new PDFTextStripper().getText(doc).trim());
        }
    }

    @Test
    public void theEditorsPdfExportIsAPdfDocument() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        String dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "v2").getPath() + File.separator;
        ViewRecorder rec = new ViewRecorder();
        // ExportPresenter2 has its own contract view but also reports the saved PDF through
        // showCreateTxt.
        ExportPresenter2 presenter = new ExportPresenter2();
        presenter.attachView(rec.view(contract.ExportContract.View.class));
        // Writes into a separate "v2" directory so it can't collide with the other test's files.
        presenter.savePdf(dir, "note", TEXT);
        rec.await("showCreateTxt");
        try (PDDocument doc = PDDocument.load(new File((String) rec.argsOf("showCreateTxt")[0]))) {
            assertEquals(TEXT, new PDFTextStripper().getText(doc).trim());
        }
    }
}
