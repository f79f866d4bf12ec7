package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.canvas.draw.ILineDrawer;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. A horizontal rule across the text width. */
public class LineSeparator implements IBlockElement {
    private final ILineDrawer lineDrawer;
    private Color backgroundColor;

    public LineSeparator(ILineDrawer lineDrawer) {
        this.lineDrawer = lineDrawer;
    }

    public ILineDrawer getLineDrawer() {
        return lineDrawer;
    }

    public LineSeparator setColor(Color color) {
        lineDrawer.setColor(color);
        return this;
    }

    public LineSeparator setFontColor(Color color) {
        return setColor(color);
    }

    public LineSeparator setBackgroundColor(Color color) {
        // Never drawn here, unlike iText.
        this.backgroundColor = color;
        return this;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }
}
