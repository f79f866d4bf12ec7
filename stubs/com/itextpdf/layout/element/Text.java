package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. A run of text with its font, size, colour and weight. */
public class Text {
    final String text;
    PdfFont font;
    float fontSize = 12f;
    Color fontColor;
    boolean bold;

    public Text(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public Text setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Text setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Text setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public Text setBold() {
        // Ignored with a font file here; iText simulates bold for any font.
        this.bold = true;
        return this;
    }

    public PdfFont getFont() {
        return font;
    }

    public float getFontSize() {
        return fontSize;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public boolean isBold() {
        return bold;
    }
}
