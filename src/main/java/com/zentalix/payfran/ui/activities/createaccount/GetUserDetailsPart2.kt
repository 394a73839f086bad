/*
 * Second step of account creation: it collects an address, postal code, town, country and an
 * optional ID card image, then registers the user with the server. The personal fields come from
 * the launching intent's extras and are sent as multipart parts along with this screen's fields.
 * Tapping the country field fetches a list from the server, and choosing an entry sets countryId,
 * which both registration calls send. Picking an ID card needs storage read permission and turns
 * the chosen image into multiPartImage. Confirm runs validate, then calls createUser if a file
 * name is shown and createUser2 if not; on success the user is saved and EmailVerify opens.
 */
package com.zentalix.payfran.ui.activities.createaccount

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivityGetUserDetailsPart2Binding
import com.zentalix.payfran.models.CountryData
import com.zentalix.payfran.models.GetCountryResponse
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.CustomDialog
import com.zentalix.payfran.utils.SharedPreferencesUtil
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetUserDetailsPart2 : AppCompatActivity() {

    private lateinit var binding: ActivityGetUserDetailsPart2Binding
    private lateinit var progressDialog: CustomDialog
    /**
     * Set only in the selection callback of showCountriesDialog and read by both registration
     * calls, so a country must be chosen before either call runs.
     */
    private lateinit var countryId: String
    /**
     * Extras of the launching intent, kept so the registration calls can read the earlier step's
     * values when they build the request.
     */
    private lateinit var bundle: Bundle
    lateinit var name: String
    lateinit var userName: String
    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    private val PICK_IMAGE = 1
    /**
     * Stays null until an image is picked. createUser asserts it is non-null, and it is only
     * called when tvFileName has text, which onActivityResult sets together with this field.
     */
    private var multiPartImage: MultipartBody.Part? = null
    /**
     * Path of the last picked image, whether from the media query, the URI path or a copy made in
     * the cache directory.
     */
    var picturePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetUserDetailsPart2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        progressDialog = CustomDialog(this)
        // Asserted non-null, so starting this screen without extras throws here.
        bundle = intent.extras!!
        name = bundle.getString("fname","a")
        // Keeps at most the first five characters, e.g. "Alexander" becomes "Alexa" and "Ann"
        // stays "Ann"; a missing fname gives "a".
        userName = if(name.length > 5) name.substring(0,5) else name
        setHeader()
        setListeners()
    }

    /**
     * Reuses the shared header layout: swaps the menu icon for a back arrow, shows only the page
     * title and hides the other header views.
     */
    private fun setHeader() {
        binding.header.btnMenu.setImageResource(R.drawable.ic_baseline_arrow_back_24)
        binding.header.tvPayTitle.visibility = View.GONE
        binding.header.textView2.visibility = View.GONE
        binding.header.textView3.visibility = View.GONE
        binding.header.tvTitlePage.visibility = View.VISIBLE
        binding.header.tvTitlePage.text = getString(R.string.create_an_account)
        binding.header.ibNotifications.visibility = View.GONE
        binding.header.cartBadge.visibility = View.GONE
    }

    private fun setListeners() {
        binding.tvCountry.setOnClickListener {
            // The progress dialog shown here is dismissed in both the success and failure
            // callbacks of callCountriesApi.
            progressDialog.show()
            callCountriesApi()
        }

        binding.btnConfirm.setOnClickListener {
            if (validate()){
                // An ID card was picked: send it along with the account data
                if (binding.tvFileName.text?.isNotEmpty() == true){
                    // Each branch shows the dialog before its request, and that request's
                    // callbacks dismiss it.
                    progressDialog.show()
                    createUser()
                }
                else{
                    progressDialog.show()
                    createUser2()
                }
            }
        }

        binding.tvIdCard.setOnClickListener {
            // With permission already granted the gallery opens at once; otherwise a request is
            // made and onRequestPermissionsResult opens the gallery once it is granted.
            if (ContextCompat.checkSelfPermission(
                    this@GetUserDetailsPart2,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Opens the external image gallery; the result comes back in onActivityResult
                // under PICK_IMAGE.
                startActivityForResult(
                    Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    ), PICK_IMAGE
                )
            } else ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                1
            );
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only one permission is requested, so only the first result is checked. On denial nothing
        // happens and the user has to tap the ID card field again.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] ==
            PackageManager.PERMISSION_GRANTED
        ) {
            startActivityForResult(
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                ), PICK_IMAGE
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or missing data leaves the earlier image, path
        // and file name as they were.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            val selectedImage = data!!.data
            // Looks up the file system path of the picked image through the DATA column. When the
            // query returns no cursor, the URI's own path is used instead. A provider that gives
            // no path has the image copied to the cache.
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
            if (cursor != null) {
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                // If the cursor has no row or no DATA column, the path stays null and the cache
                // copy below is used.
                picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
                cursor.close()
            } else {
                picturePath = selectedImage.path
            }
            // The copy is named after the URI's last path segment, or "image" when there is none,
            // so picking a second image with the same segment overwrites the earlier copy.
            if (picturePath == null) picturePath = File(cacheDir, selectedImage.lastPathSegment ?: "image").also { file ->
                contentResolver.openInputStream(selectedImage)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            }.path
            // Builds the file part under the form field name "identification_card", which
            // createUser sends.
            multiPartImage = CommonMethods().prepareFilePart(
                "identification_card",
                picturePath!!
            )
            // Showing the file name is what makes the confirm button choose createUser instead of
            // createUser2.
            binding.tvFileName.text = File(picturePath!!).name
        }
    }

    /**
     * The dialog reports a selected index into the same list, which sets both the text that
     * validate checks and the id sent as countryId.
     */
    private fun showCountriesDialog(countryList:ArrayList<CountryData?>?) {
        CommonMethods().showCountriesDialog(this@GetUserDetailsPart2,countryList) { i ->
            binding.tvCountry.text = countryList!![i]!!.country
            countryId = countryList[i]!!.id.toString()
        }
    }

    /**
     * Sends every field as a multipart part, and the order must match the parameters of the
     * createUser interface method. Missing extras are sent as "a" and a missing referral code as
     * an empty string. The email and password values are each sent in two consecutive parts.
     */
    private fun createUser() {
        // If getRetrofitInstance returns null no request is made, so no callback runs and the
        // progress dialog stays open.
        Networking.getRetrofitInstance()?.createUser(
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("fname","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("lname","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("email","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("email","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("password","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("password","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("gender","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("cob_id","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("dob","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("country_code","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("phone","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etAddress.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etPostalCode.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etTown.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), countryId),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("referral_code","")),
            multiPartImage!!,
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "10"),
            RequestBody.create(MediaType.parse("multipart/form-data"), userName.plus((0..1000).random()))
        )?.enqueue(object : Callback<LoginResponse> {
            // Runs on the main thread through Retrofit's Android callback executor, so it can
            // update the UI and start activities directly.
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                progressDialog.dismiss()
                // Only HTTP 200 with status 1 counts as success. A 200 with any other status shows
                // the server's message, and any other HTTP code shows the generic error.
                if (response.code() == 200) {
                    if (response.body()?.status == 1){
                        Toast.makeText(
                            this@GetUserDetailsPart2,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()
                        // The response is saved before EmailVerify starts, so later screens can
                        // read the stored user data.
                        SharedPreferencesUtil(this@GetUserDetailsPart2).saveUserData(
                            response.body()!!
                        )
                        val verifyEmail =
                            Intent(this@GetUserDetailsPart2, EmailVerify::class.java)
                        // Email and phone are read from the original extras, not from the
                        // response.
                        verifyEmail.putExtra("email",bundle.getString("email"))
                        verifyEmail.putExtra("phone",bundle.getString("phone"))
                        startActivity(verifyEmail)
                    } else {
                        CommonMethods().showAlertDialog(this@GetUserDetailsPart2,response.body()?.message)
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        getString(R.string.went_wrong_error)
                    )
                }
            }

            // A non-null throwable gives an alert with its message. The dialog is dismissed in
            // every case.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("CreateUser-D", "Error - $t")
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        t.message
                    )
                }
            }
        })
    }

    /**
     * Same request and response handling as createUser, but without the image part, so the
     * interface method takes one part fewer. It is used when no ID card was picked.
     */
    private fun createUser2() {
        Networking.getRetrofitInstance()?.createUser2(
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("fname","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("lname","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("email","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("email","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("password","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("password","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("gender","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("cob_id","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("dob","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("country_code","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("phone","a")),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etAddress.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etPostalCode.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.etTown.text.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), countryId),
            RequestBody.create(MediaType.parse("multipart/form-data"), bundle.getString("referral_code","")),
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            RequestBody.create(MediaType.parse("multipart/form-data"), "10"),
            RequestBody.create(MediaType.parse("multipart/form-data"), userName.plus((0..1000).random()))
        )?.enqueue(object : Callback<LoginResponse> {
            // Handled the same way as createUser's response: the dialog is dismissed, and success
            // saves the user and opens EmailVerify.
            override fun onResponse(
                call: Call<LoginResponse>,
                response: Response<LoginResponse>
            ) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    if (response.body()?.status == 1){
                        Toast.makeText(
                            this@GetUserDetailsPart2,
                            response.body()!!.message,
                            Toast.LENGTH_LONG
                        ).show()

                        SharedPreferencesUtil(this@GetUserDetailsPart2).saveUserData(response.body()!!)
                        val verifyEmail =
                            Intent(this@GetUserDetailsPart2, EmailVerify::class.java)
                        verifyEmail.putExtra("email",bundle.getString("email"))
                        verifyEmail.putExtra("phone",bundle.getString("phone"))
                        startActivity(verifyEmail)
                    } else {
                        CommonMethods().showAlertDialog(this@GetUserDetailsPart2,response.body()?.message)
                    }
                } else {
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        getString(R.string.went_wrong_error)
                    )
                }
            }

            // Logs under the tag "CreateUser", while createUser uses "CreateUser-D", so the two
            // paths can be told apart in the log.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    Log.e("CreateUser", "Error - $t")
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        t.message
                    )
                }
            }
        })
    }

    /**
     * Fetches the country list that the country field shows. The progress dialog shown by the
     * country click is dismissed on every response and failure.
     */
    private fun callCountriesApi() {
        Networking.getRetrofitInstance()?.getCountry()?.enqueue(object :
            Callback<GetCountryResponse> {
            override fun onResponse(
                call: Call<GetCountryResponse>,
                response: Response<GetCountryResponse>
            ) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                   // On HTTP 200 the body is asserted non-null, and its data list goes straight to
                   // the selection dialog.
                   showCountriesDialog(response.body()!!.data)
                } else {
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        getString(R.string.went_wrong_error)
                    )
                }
            }

            // Unlike the registration calls, a failure here shows the generic error string instead
            // of the throwable's message.
            override fun onFailure(call: Call<GetCountryResponse>, t: Throwable?) {
                progressDialog.dismiss()
                if (t != null) {
                    CommonMethods().showAlertDialog(
                        this@GetUserDetailsPart2,
                        getString(R.string.went_wrong_error)
                    )
                }
            }
        })
    }

    /**
     * Checks address, postal code, town and country in that order and stops at the first empty
     * one. Each check shows the same empty-fields message, so the user is not told which field is
     * missing.
     */
    private fun validate(): Boolean {
        if (binding.etAddress.text.isEmpty()) {
            CommonMethods().showAlertDialog(this@GetUserDetailsPart2,getString(R.string.empty_fields_error))
            return false
        }
        else if (binding.etPostalCode.text.isEmpty()) {
            CommonMethods().showAlertDialog(this@GetUserDetailsPart2,getString(R.string.empty_fields_error))
            return false
        }
        else if (binding.etTown.text.isEmpty()) {
            CommonMethods().showAlertDialog(this@GetUserDetailsPart2,getString(R.string.empty_fields_error))
            return false
        }
        else if (binding.tvCountry.text.isEmpty()) {
            CommonMethods().showAlertDialog(this@GetUserDetailsPart2,getString(R.string.empty_fields_error))
            return false
        }
        else {
            // A true result lets the confirm handler choose between createUser and createUser2.
            return true
        }
    }
}
