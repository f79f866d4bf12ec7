package com.itextpdf.kernel.pdf;

import java.io.File;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. Where the PDF is written. */
public class PdfWriter {
    final File file;

    public PdfWriter(File file) {
        // No file is opened here; iText opens the output file in this constructor.
        this.file = file;
    }

    public PdfWriter(String filename) {
        this(new File(filename));
    }

    public File getFile() {
        return file;
    }
}
