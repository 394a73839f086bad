/*
 * Writes a receipt PDF from a stream to one of two places. Sharing copies it to the app cache and
 * then offers it through a share chooser. Downloading saves it to the public Downloads folder.
 * Both functions close the stream they are given, and only the download catches failures and
 * reports them in a Toast.
 */
package com.zentalix.payfran.ui.activities

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Copies the receipt to the cache folder and offers it to other apps through the FileProvider
 * declared with @xml/file_paths.
 */
fun sharePdf(context: Context, inputStream: InputStream, transactionId: String) {
    // The file name depends only on transactionId, so sharing the same receipt again overwrites
    // the earlier copy.
    val pdfFile = File(context.cacheDir, "receipt_$transactionId.pdf")
    inputStream.use { input -> FileOutputStream(pdfFile).use { input.copyTo(it) } }
    // The authority is the package name plus .provider. It must match the declared provider, or
    // getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", pdfFile)
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        // Without this flag the receiving app could not open the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(shareIntent, "Share PDF"))
}

/**
 * Saves the receipt in the public Downloads folder: through MediaStore from Android 10, as a
 * plain file before that.
 */
fun downloadAndSavePdfToDownloads(context: Context, inputStream: InputStream, transactionId: String) {
    val fileName = "receipt_$transactionId.pdf"
    try {
        val outputStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
            }
            // A null URI or a null stream throws here, and the catch below turns that into the
            // failure Toast.
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!
            context.contentResolver.openOutputStream(uri)!!
        } else {
            @Suppress("DEPRECATION")
            val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloads.mkdirs()
            FileOutputStream(File(downloads, fileName))
        }
        inputStream.use { input -> outputStream.use { input.copyTo(it) } }
        Toast.makeText(context, "PDF saved to Downloads: $fileName", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "Download failed: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}
