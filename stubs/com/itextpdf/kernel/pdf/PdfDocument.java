package com.itextpdf.kernel.pdf;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. */
public class PdfDocument {
    private final PdfWriter writer;
    private final PdfDocumentInfo info = new PdfDocumentInfo();

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfDocumentInfo getDocumentInfo() {
        return info;
    }

    public PdfWriter getWriter() {
        return writer;
    }
}
