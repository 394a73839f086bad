/*
 * Shows the details of one money transfer that the launching Intent passes under "history_data",
 * and lets the user repeat it, share it or download its receipt. onCreate reads that record and
 * copies its fields into the bound views. The share and download buttons both request a receipt
 * PDF from the server by the transfer's id, then pass the response stream to sharePdf or
 * downloadAndSavePdfToDownloads. A second path, captureAndShareLayout, draws the on-screen layout
 * into a bitmap, places it on an A4 PDF in the external cache and shares that file through a
 * FileProvider. The click listeners read transactionData, which is assigned later in onCreate, but
 * no click can arrive before onCreate returns.
 */
package com.zentalix.payfran.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.itextpdf.io.image.ImageData
import com.itextpdf.io.image.ImageDataFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Image
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.SendMoneyHistoryBinding
import com.zentalix.payfran.models.TransactionDataRes
import com.zentalix.payfran.networking.Networking
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SendMoneyHistoryDetails : AppCompatActivity() {
    private lateinit var binding: SendMoneyHistoryBinding
    /**
     * Set once in onCreate from the Intent extra, and read by the repeat, share and download
     * actions.
     */
    private lateinit var transactionData: TransactionDataRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendMoneyHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setHeader()
        setListeners()
        // The extra must be present: casting null to the non-null TransactionDataRes throws and
        // ends onCreate.
        transactionData=intent.getSerializableExtra("history_data") as TransactionDataRes

        // Starts SendMoneyActivity with the same record under the same key, so that screen can
        // prefill a new transfer from it.
        binding.btnRepeatTransaction.setOnClickListener {
            startActivity(Intent(this,SendMoneyActivity::class.java).putExtra("history_data",transactionData))
        }
        // Each field below is written only when it is non-null and non-empty, so an empty value
        // leaves the view's layout text in place.
        if (!transactionData!!.name.isNullOrEmpty()){
            binding.agentSenderNameText.setText(transactionData!!.name.toString())
        }
        if (!transactionData!!.created.isNullOrEmpty()){
            binding.sentDateText.setText(transactionData!!.created.toString())
        }
        if (!transactionData!!.receiverFirstName.isNullOrEmpty()){
            binding.agentReceivedNameText.setText(transactionData!!.receiverFirstName.toString() +" "+ transactionData!!.receiverLastName.toString())
        }
        // toString turns the id into text whether it is held as a number or a string, so 5 and "5"
        // both match. The received date views are made visible only for this status, and they show
        // the record's updated time.
        if (transactionData!!.transactionStatusId.toString() == "5"){
            binding.receivedDateTv.visibility=View.VISIBLE
            binding.receivedDateText.visibility=View.VISIBLE
            binding.receivedDateText.setText(transactionData!!.updated.toString())
        }
        if (!transactionData!!.transactionId.isNullOrEmpty()){
            binding.transactionIdText.setText(transactionData!!.transactionId.toString())
        }
        if (!transactionData!!.paymentType.isNullOrEmpty()){
            binding.paymentMethodText.setText(transactionData!!.paymentType.toString())
        }

        if (!transactionData!!.receiveMethod.isNullOrEmpty()){
            binding.receiveMethodText.setText(transactionData!!.receiveMethod.toString())
        }
        if (!transactionData!!.receiverExchangeRate.isNullOrEmpty()){
            binding.exchangeRateText.setText(transactionData!!.receiverExchangeRate.toString())
        }

        if (!transactionData!!.senderAmount.isNullOrEmpty()){
            binding.sendAmtText.setText(transactionData!!.senderAmount.toString())
        }

        if (!transactionData!!.sendingFees.isNullOrEmpty()){
            binding.sendingFeeText.setText(transactionData!!.sendingFees.toString())
        }
        if (!transactionData!!.discount.isNullOrEmpty()){
            binding.discountText.setText(transactionData!!.discount.toString())
        }else{
            // Unlike the other fields, an absent discount is shown as "0" rather than left at the
            // layout default.
            binding.discountText.setText("0")
        }
        if (!transactionData!!.sendTotalAmt.isNullOrEmpty()){
            binding.totalPaidText.setText(transactionData!!.sendTotalAmt.toString())
        }
        if (!transactionData!!.receiverAmt.isNullOrEmpty()){
            binding.receviedGetsText.setText(transactionData!!.receiverAmt.toString())
        }
        if (!transactionData!!.status.isNullOrEmpty()){
            binding.statusText.setText(transactionData!!.status.toString())
        }
        if (!transactionData!!.receiverCountry.isNullOrEmpty()){
            binding.receiverCountryText.setText(transactionData!!.receiverCountry.toString())
        }
    }

    private fun setHeader(){
        // Turns the menu button into a back arrow, and setListeners makes it close the screen. The
        // notification button and badge are hidden.
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.VISIBLE
        binding.header.textView2.visibility = View.VISIBLE
        binding.header.textView3.visibility = View.VISIBLE
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners(){
        binding.header.btnMenu.setOnClickListener {
            Log.e("click","true")
            finish()
        }
        binding.btnShare.setOnClickListener {
            // true sends the fetched PDF to sharePdf and false to downloadAndSavePdfToDownloads,
            // both through captureAndDownloadLayout.
            captureAndDownloadLayout(true)
        }
        binding.btnDownload.setOnClickListener {
            captureAndDownloadLayout(false)
        }
    }

    /**
     * Uses post to run after the first layout pass, so rootLayout.width is non-zero when it is
     * used for the measure spec and the bitmap.
     */
    fun captureAndShareLayout() {
        val rootLayout = findViewById<ConstraintLayout>(R.id.parentCons)
        val header = findViewById<View>(R.id.header)
        val scrollView = findViewById<ScrollView>(R.id.scrollView2)

        // Wait for layout to be measured
        rootLayout.post {
            // Hide views before rendering
            listOfNotNull(
                binding.btnShare,
                binding.btnDownload,
                binding.header.btnMenu,
                binding.header.ibNotifications
            ).forEach { it.visibility = View.GONE }

            // Ensure full height is rendered by unscrolling
            scrollView.scrollTo(0, 0)

            // Measure and lay out fully
            val widthSpec = View.MeasureSpec.makeMeasureSpec(rootLayout.width, View.MeasureSpec.EXACTLY)
            // An UNSPECIFIED height lets the layout measure its full content height, not just the
            // visible screen. layout() then applies that size, so width and height below hold the
            // measured values.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            rootLayout.measure(widthSpec, heightSpec)
            rootLayout.layout(0, 0, rootLayout.measuredWidth, rootLayout.measuredHeight)

            // Create bitmap from layout
            val bitmap = Bitmap.createBitmap(rootLayout.width, rootLayout.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Fills the bitmap with white first, so transparent areas of the views come out white
            // in the PNG and the PDF instead of empty.
            canvas.drawColor(Color.WHITE)
            rootLayout.draw(canvas)

            // Restore visibility
            listOfNotNull(
                binding.btnShare,
                binding.btnDownload,
                binding.header.btnMenu,
                binding.header.ibNotifications
            ).forEach { it.visibility = View.VISIBLE }

            // Create PDF
            val pdfFile = createPdfFile()
            val pageSize = PageSize.A4
            val pdfWriter = PdfWriter(FileOutputStream(pdfFile))
            val pdfDoc = PdfDocument(pdfWriter)
            val document = Document(pdfDoc, pageSize)
            // With zero margins the image can fill the full page width.
            document.setMargins(0f, 0f, 0f, 0f)

            // Create image from full layout
            val imageData: ImageData = ImageDataFactory.create(bitmapToByteArray(bitmap))
            val image = Image(imageData)

            // Scale image to fit A4 width
            val scaledWidth = pageSize.width
            // Keeps the aspect ratio. For example, a 1080 by 1200 image scaled to the A4 width of
            // about 595 points gets a height of about 661 points.
            val scaledHeight = (image.imageHeight * (scaledWidth / image.imageWidth))

            image.scaleAbsolute(scaledWidth, scaledHeight)
            // PDF coordinates start at the bottom left, so placing the image at page height minus
            // its height puts its top edge at the top of the page. In the example that is about
            // 842 minus 661, or 181.
            image.setFixedPosition(0f, pageSize.height - scaledHeight)  // Align top
            document.add(image)

            // Closing writes the PDF out and closes the file stream, and this must happen before
            // the file is handed to another app.
            document.close()

            // Share the PDF
            sharePdfFile(pdfFile)
        }
    }

    /**
     * The name carries the current time in milliseconds, so successive exports do not overwrite
     * each other.
     */
    private fun createPdfFile(): File {
        val directory = File(externalCacheDir, "Payfran")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val fileName = "receipt_${System.currentTimeMillis()}.pdf"
        return File(directory, fileName)
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    private fun sharePdfFile(pdfFile: File) {
        // The authority must match a FileProvider that the app declares for packageName plus
        // ".provider". The read-grant flag lets the chosen app open the content URI without
        // storage permission.
        val uri: Uri = FileProvider.getUriForFile(this, "${packageName}.provider", pdfFile)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "Share PDF"))
    }

    /**
     * The PDF is generated by the server for transactionData.id, and this screen only chooses
     * where to send it. Retrofit delivers these callbacks on the main thread on Android, so they
     * can show Toasts directly.
     */
    fun captureAndDownloadLayout(isShare: Boolean) {

        // If getRetrofitInstanceForReceipt returns null, the safe call skips enqueue and the tap
        // has no visible effect.
        val call = Networking.getRetrofitInstanceForReceipt()?.getTransactionPdfById(transactionData!!.id.toString())
        call?.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // A successful response with no body shows "Empty response" instead of calling
                    // either handler.
                    response.body()?.let {
                        if (isShare){
                            sharePdf(this@SendMoneyHistoryDetails, it.byteStream(), transactionData!!.id.toString())
                        }else{
                            downloadAndSavePdfToDownloads(this@SendMoneyHistoryDetails, it.byteStream(), transactionData!!.id.toString())
                        }

                    } ?: run {
                        Toast.makeText(this@SendMoneyHistoryDetails, "Empty response", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this@SendMoneyHistoryDetails, "Error: ${response.code()}", Toast.LENGTH_SHORT).show()
                    // Reads the error body only for logging. The user sees just the HTTP status
                    // code.
                    Log.e("PDF_ERROR", "Error response: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Covers requests that never got a response, such as connection or parsing
                // failures.
                Toast.makeText(this@SendMoneyHistoryDetails, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })

    }

}
