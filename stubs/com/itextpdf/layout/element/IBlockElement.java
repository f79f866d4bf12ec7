package com.itextpdf.layout.element;

/** Stand-in for iText 7 (com.itextpdf): the few layout calls the export code makes, written out with Apache PDFBox. */
public interface IBlockElement {
}
