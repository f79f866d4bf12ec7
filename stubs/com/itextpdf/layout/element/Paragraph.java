package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. A block of text runs. */
public class Paragraph implements IBlockElement {
    private final List<Text> texts = new ArrayList<>();

    public Paragraph(Text text) {
        texts.add(text);
    }

    public Paragraph(String text) {
        texts.add(new Text(text));
    }

    public Paragraph add(Text text) {
        texts.add(text);
        return this;
    }

    public List<Text> getTexts() {
        return Collections.unmodifiableList(texts);
    }
}
