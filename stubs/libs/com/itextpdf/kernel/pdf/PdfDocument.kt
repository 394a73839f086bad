// Stand-in for iText's PdfWriter and PdfDocument (com.itextpdf:kernel), which are not to be used here
// (AGPL): they only carry the output stream to com.itextpdf.layout.Document, which writes the PDF with
// OpenPDF.
package com.itextpdf.kernel.pdf

import java.io.OutputStream

class PdfWriter(internal val out: OutputStream)

class PdfDocument(internal val writer: PdfWriter)
