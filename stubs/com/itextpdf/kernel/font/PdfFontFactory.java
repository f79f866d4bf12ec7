package com.itextpdf.kernel.font;

import java.io.File;
import java.io.IOException;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. */
public final class PdfFontFactory {
    private PdfFontFactory() {
    }

    /** The standard font (Helvetica). */
    public static PdfFont createFont() {
        return new PdfFont(null);
    }

    /** This machine's CJK font (Debian's fonts-arphic-gbsn00lp: Latin and simplified Chinese), opened for iText's built-in CJK names. */
    static final String CJK_FONT = "/usr/share/fonts/truetype/arphic-gbsn00lp/gbsn00lp.ttf";

    /** A font program read from a file, or a built-in CJK name (font-asian); an unreadable file throws as in iText. */
    public static PdfFont createFont(String fontProgram, String encoding, boolean embedded) throws IOException {
        // The encoding and embedded arguments are ignored here; iText applies both.
        if ("STSong-Light".equals(fontProgram) || "STSongStd-Light".equals(fontProgram)) {
            fontProgram = CJK_FONT;
        }
        if (fontProgram == null || !new File(fontProgram).isFile()) {
            throw new IOException("Font file not found: " + fontProgram);
        }
        return new PdfFont(fontProgram);
    }

    public static PdfFont createFont(String fontProgram, String encoding) throws IOException {
        return createFont(fontProgram, encoding, true);
    }
}
