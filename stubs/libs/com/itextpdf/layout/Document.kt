// Stand-in for iText's layout Document (com.itextpdf:layout), which is not to be used here (AGPL): it
// writes the PDF with OpenPDF (com.lowagie.text). Only the members the app calls.
package com.itextpdf.layout

import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.PdfWriter

class Document(pdfDocument: PdfDocument, pageSize: PageSize) {

    private val document = com.lowagie.text.Document(Rectangle(pageSize.width, pageSize.height))

    init {
        PdfWriter.getInstance(document, pdfDocument.writer.out)
    }

    // The order is iText's: top, right, bottom, left.
    fun setMargins(top: Float, right: Float, bottom: Float, left: Float) {
        document.setMargins(left, right, top, bottom)
    }

    fun add(image: Image) = apply {
        if (!document.isOpen) document.open()
        document.add(image.image)
    }

    // Writes the PDF and closes the output stream.
    fun close() {
        if (!document.isOpen) document.open()
        document.close()
    }
}
