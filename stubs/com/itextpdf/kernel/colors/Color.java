package com.itextpdf.kernel.colors;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. An RGB colour, components 0..1. */
public class Color {
    final float r, g, b;

    Color(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public float[] getColorValue() {
        return new float[]{r, g, b};
    }
}
