// Stand-in for iText's ImageData and ImageDataFactory (com.itextpdf:io), which are not to be used here
// (AGPL): the image bytes are read by OpenPDF.
package com.itextpdf.io.image

class ImageData internal constructor(internal val image: com.lowagie.text.Image)

object ImageDataFactory {
    @JvmStatic
    fun create(bytes: ByteArray) = ImageData(com.lowagie.text.Image.getInstance(bytes))
}
