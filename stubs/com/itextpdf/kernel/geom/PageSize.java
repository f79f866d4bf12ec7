package com.itextpdf.kernel.geom;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. Page size in points. */
public class PageSize {
    public static final PageSize A4 = new PageSize(595f, 842f);

    private final float width, height;

    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
