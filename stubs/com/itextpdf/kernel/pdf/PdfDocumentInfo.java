package com.itextpdf.kernel.pdf;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. The document's metadata. */
public class PdfDocumentInfo {
    private String title;

    public PdfDocumentInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
