// Stand-in for iText's layout Image (com.itextpdf:layout), which is not to be used here (AGPL): an
// OpenPDF image. Only the members the app calls.
package com.itextpdf.layout.element

import com.itextpdf.io.image.ImageData

class Image(imageData: ImageData) {

    internal val image: com.lowagie.text.Image = com.lowagie.text.Image.getInstance(imageData.image)

    val imageWidth: Float
        get() = image.width

    val imageHeight: Float
        get() = image.height

    fun scaleAbsolute(width: Float, height: Float) = apply { image.scaleAbsolute(width, height) }

    // left and bottom are in points from the page's lower-left corner.
    fun setFixedPosition(left: Float, bottom: Float) = apply { image.setAbsolutePosition(left, bottom) }
}
