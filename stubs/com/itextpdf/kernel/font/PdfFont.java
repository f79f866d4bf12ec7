package com.itextpdf.kernel.font;

/**
 * Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. A font to embed: a TrueType file, or null for the standard Helvetica (which, as in iText,
 * holds no CJK glyphs).
 */
public class PdfFont {
    private final String path;

    PdfFont(String path) {
        this.path = path;
    }

    /** The TrueType file to embed, or null for the standard font. */
    public String getFontPath() {
        return path;
    }
}
