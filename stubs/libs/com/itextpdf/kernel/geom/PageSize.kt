// Stand-in for iText's PageSize (com.itextpdf:kernel), which is not to be used here (AGPL); the PDF
// work is handed on to OpenPDF (com.lowagie.text). Only the members the app calls.
package com.itextpdf.kernel.geom

class PageSize(val width: Float, val height: Float) {

    companion object {
        @JvmField
        val A4 = PageSize(com.lowagie.text.PageSize.A4.width, com.lowagie.text.PageSize.A4.height)
    }
}
