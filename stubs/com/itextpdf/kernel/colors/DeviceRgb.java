package com.itextpdf.kernel.colors;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. */
public class DeviceRgb extends Color {
    public DeviceRgb(int r, int g, int b) {
        // Values outside 0..255 are kept here; iText clamps each component to 0..1.
        super(r / 255f, g / 255f, b / 255f);
    }
}
