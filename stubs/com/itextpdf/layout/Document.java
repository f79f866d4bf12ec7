/*
 * Renders nothing until close(), then lays out every held block with PDFBox; iText's Document
 * instead renders each element as add() is called.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.IBlockElement;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Text;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out
 * with Apache PDFBox. Blocks are kept until close(), then laid out top to bottom with line
 * wrapping and page breaks (36 pt margins, 1.2 line height) and saved to the writer's file.
 */
public class Document {
    private static final float MARGIN = 36f;

    private final PdfDocument pdfDocument;
    private final PageSize pageSize;
    private final List<IBlockElement> blocks = new ArrayList<>();

    /**
     * immediateFlush is ignored: blocks always stay in memory until close(), unlike iText, where
     * true lets content be flushed as it is added.
     */
    public Document(PdfDocument pdfDocument, PageSize pageSize, boolean immediateFlush) {
        this.pdfDocument = pdfDocument;
        this.pageSize = pageSize;
    }

    public Document(PdfDocument pdfDocument) {
        this(pdfDocument, PageSize.A4, true);
    }

    public Document add(IBlockElement element) {
        blocks.add(element);
        return this;
    }

    public void close() {
        try (PDDocument doc = new PDDocument()) {
            PDDocumentInformation info = new PDDocumentInformation();
            info.setTitle(pdfDocument.getDocumentInfo().getTitle());
            doc.setDocumentInformation(info);
            new Layout(doc).run();
            File out = pdfDocument.getWriter().getFile();
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            doc.save(out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private class Layout {
        final PDDocument doc;
        final Map<String, PDFont> fonts = new HashMap<>();
        final float width = pageSize.getWidth() - 2 * MARGIN;
        PDPageContentStream stream;
        float y;

        Layout(PDDocument doc) {
            this.doc = doc;
        }

        void run() throws IOException {
            newPage();
            // Only Paragraph and LineSeparator are drawn; any other block element is skipped
            // without error, where iText would render it.
            for (IBlockElement block : blocks) {
                if (block instanceof Paragraph) {
                    // Each Text run starts on a new line and wraps on its own, unlike iText, where
                    // the runs of one Paragraph flow together on shared lines.
                    for (Text text : ((Paragraph) block).getTexts()) {
                        writeText(text);
                    }
                } else if (block instanceof LineSeparator) {
                    writeLine((LineSeparator) block);
                }
            }
            stream.close();
        }

        void newPage() throws IOException {
            if (stream != null) {
                stream.close();
            }
            PDPage page = new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight()));
            doc.addPage(page);
            stream = new PDPageContentStream(doc, page);
            y = pageSize.getHeight() - MARGIN;
        }

        PDFont font(Text text) throws IOException {
            String path = text.getFont() == null ? null : text.getFont().getFontPath();
            String key = path == null ? (text.isBold() ? "bold" : "regular") : path;
            PDFont f = fonts.get(key);
            if (f == null) {
                f = path == null ? (text.isBold() ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA)
                        : PDType0Font.load(doc, new File(path));
                fonts.put(key, f);
            }
            return f;
        }

        /** Keeps the characters the font can draw; others become '?', as a missing glyph would. */
        String encodable(PDFont f, String s) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); ) {
                int cp = s.codePointAt(i);
                String ch = new String(Character.toChars(cp));
                try {
                    f.encode(ch);
                    sb.append(ch);
                } catch (Exception e) {
                    sb.append('?');
                }
                i += Character.charCount(cp);
            }
            return sb.toString();
        }

        void writeText(Text text) throws IOException {
            PDFont f = font(text);
            float size = text.getFontSize();
            float lineHeight = size * 1.2f;
            Color c = text.getFontColor();
            for (String para : text.getText().split("\n", -1)) {
                String rest = encodable(f, para.replace("\r", ""));
                do {
                    // Lines break at whichever character no longer fits, not at spaces as iText
                    // does, so words can be split across lines.
                    int n = fit(f, size, rest);
                    String line = rest.substring(0, n);
                    rest = rest.substring(n);
                    if (y - lineHeight < MARGIN) {
                        newPage();
                    }
                    y -= lineHeight;
                    stream.beginText();
                    stream.setFont(f, size);
                    if (c != null) {
                        float[] v = c.getColorValue();
                        stream.setNonStrokingColor(v[0], v[1], v[2]);
                    }
                    stream.newLineAtOffset(MARGIN, y + size * 0.2f);
                    stream.showText(line);
                    stream.endText();
                } while (!rest.isEmpty());
            }
        }

        /** How many characters of s fit on one line (at least one). */
        int fit(PDFont f, float size, String s) throws IOException {
            int n = 0;
            while (n < s.length()) {
                int next = n + Character.charCount(s.codePointAt(n));
                if (n > 0 && f.getStringWidth(s.substring(0, next)) / 1000f * size > width) {
                    break;
                }
                n = next;
            }
            return n;
        }

        void writeLine(LineSeparator separator) throws IOException {
            if (y - 6 < MARGIN) {
                newPage();
            }
            y -= 6;
            Color c = separator.getLineDrawer().getColor();
            if (c != null) {
                float[] v = c.getColorValue();
                stream.setStrokingColor(v[0], v[1], v[2]);
            }
            stream.moveTo(MARGIN, y);
            stream.lineTo(MARGIN + width, y);
            stream.stroke();
        }
    }
}
