/*
 * Shows the signed-in user's profile, lets them upload an identification card image, and lets them
 * log out. On creation it inflates the layout, wires the click listeners and requests the
 * exchange-rate list; every resume fetches the profile again, so coming back from the edit screen
 * refreshes the views. Each network call reads the user id and login token from the first stored
 * user entry and runs asynchronously through Retrofit. Each callback first checks that the
 * fragment is still attached, then dismisses the shared progress dialog before touching any views.
 * The ID-card flow runs permission check, image pick, path resolution, multipart upload and, on
 * success, a profile refresh, with picturePath and multiPartImage carrying state between those
 * steps.
 */
package com.zentalix.payfran.ui.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentProfileBinding
import com.zentalix.payfran.models.CountryExchangeData
import com.zentalix.payfran.models.GetCountrExchangeResponse
import com.zentalix.payfran.models.GetUserDataResponse
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.FirstScreen
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.UpdateUser
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * onCreateView casts its host activity to HomeActivity, so this fragment must be hosted by that
 * activity or creation throws a ClassCastException.
 */
class ProfileFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException. Network callbacks only reach it after their isAdded
     * check.
     */
    private lateinit var _binding: FragmentProfileBinding
    /**
     * Holds the file path of the most recently picked image, resolved in onActivityResult; each
     * new pick overwrites it.
     */
    var picturePath: String? = null
    /**
     * Request code for the gallery pick. It shares the value 1 with the permission request code,
     * but the two arrive in different callbacks, so they do not collide.
     */
    private val PICK_IMAGE = 1
    /**
     * One dialog is shared by every call, and each callback dismisses it whether or not it was
     * shown.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Filled only by a successful exchange-rate response; setCurrencyById iterates it, so that
     * method may only run after this assignment.
     */
    private lateinit var currencyList: List<CountryExchangeData?>
    /**
     * Built in onActivityResult and consumed by uploadId, which requires it to be non-null.
     */
    private var multiPartImage: MultipartBody.Part? = null
    /**
     * Reattached to the biometric switch after the switch is checked programmatically, so the
     * user's later toggles are handled again.
     */
    private lateinit  var checkChangeListener: CompoundButton.OnCheckedChangeListener
    /**
     * Set from the mobileVerified flag in getUserData and passed to UpdateUser; it stays false
     * until the first successful profile response.
     */
    private var isPhoneVerifed: Boolean = false
    /**
     * Request code checked in onActivityResult after PICK_IMAGE. Because PICK_IMAGE is tested
     * first, this value must stay different from it or passcode results would be treated as image
     * picks.
     */
    private var SET_PASSCODE: Int = 0


    /**
     * The progress dialog must exist before getExchangeRates runs, because that call's callbacks
     * dismiss it. The profile itself is not fetched here; onResume, which always follows creation,
     * does that.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        progressDialog = ProgressDialog(requireContext())
        setData()
        setListeners()
        getExchangeRates()
        (activity as HomeActivity).backScreen()
        return _binding.root
    }

    /**
     * Reads the first stored user entry. The `!!` means stored user data must already exist when
     * the profile opens, or this throws.
     */
    private fun setData() {
        val userDate = SharedPreferencesUtil(requireActivity()).getUserData().data

        val user =userDate!![0]
    }

    /**
     * Asks for confirmation first, and only a positive answer clears the session.
     */
    private fun logout() {
        CommonMethods().showConfirmationDialog(
            requireActivity(),
            "Are you sure you want to logout?"
        ) {
            // `it` is the user's choice from the dialog; cancelling leaves all stored data and the
            // screen as they are.
            if (it) {
                // Both the user record and the app data are deleted before navigating, so
                // FirstScreen starts without a logged-in user.
                SharedPreferencesUtil(
                    requireActivity()
                ).deleteUserData()
                SharedPreferencesUtil(
                    requireActivity()
                ).deleteAppDate()
                startActivity(Intent(requireActivity(), FirstScreen::class.java))
                // finishAffinity closes every activity in this task, so Back cannot return to the
                // logged-in screens.
                requireActivity().finishAffinity()
            }
        }
    }

    private fun setListeners() {
        // isPhoneVerifed is read at click time, so tapping before the first profile response
        // passes false.
        _binding.tvEditProfile.setOnClickListener {
            startActivity(
                Intent(this@ProfileFragment.activity, UpdateUser::class.java).putExtra(
                    "isphoneVerifyed",
                    isPhoneVerifed
                )
            )

        }
        _binding.signOut.setOnClickListener {
            logout()
        }
        _binding.tvIdCard.setOnClickListener {
            // From API 33 (TIRAMISU), gallery reads need READ_MEDIA_IMAGES; older releases use
            // READ_EXTERNAL_STORAGE.
            val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                android.Manifest.permission.READ_MEDIA_IMAGES
            } else {
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            }

            // When access is already granted the picker opens at once. Otherwise a request is made
            // and onRequestPermissionsResult opens the same picker if the user grants it.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, PICK_IMAGE)
            } else {
                // Request code 1 is the value onRequestPermissionsResult matches.
                requestPermissions(arrayOf(permission), 1)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // Only index 0 is checked because one permission is requested. The array can be empty
            // if the request was interrupted, which counts as denied here.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                val intent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, PICK_IMAGE)
            } else {
                // Permission denied
                Toast.makeText(
                    requireContext(),
                    "Permission denied. Cannot access images.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Any other request code is left to the default Fragment handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Handles two request codes: image picks lead to an upload, and passcode results turn the
     * biometric switch on or off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICK_IMAGE) {
            // A cancelled pick or missing data does nothing, so no upload starts.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val selectedImageUri: Uri? = data.data
                // Asks the content provider for the DATA column, which gives a file path on
                // providers that expose one.
                val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
                val contentResolver = requireActivity().contentResolver
                // The `!!` assumes a successful pick always carries a URI.
                val cursor: Cursor? =
                    contentResolver.query(selectedImageUri!!, filePathColumn, null, null, null)
                if (cursor != null) {
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    // Becomes null when the cursor has no row or the column is absent
                    // (getColumnIndex returns -1); the cache-copy step below then supplies a path.
                    picturePath = if (cursor.moveToFirst() && columnIndex >= 0) cursor.getString(columnIndex) else null
                    cursor.close()
                } else {
                    // Fall back to the URI path when the query returns no cursor
                    picturePath = selectedImageUri.path
                }
                // A provider that gives no file path has the image copied to the cache.
                if (picturePath == null) picturePath = File(requireContext().cacheDir, selectedImageUri.lastPathSegment ?: "image").also { file ->
                    contentResolver.openInputStream(selectedImageUri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                }.path

                // picturePath is non-null here because every branch above assigns it, either a
                // path or the cache copy. The part is sent under the form field
                // "identification_card".
                multiPartImage = CommonMethods().prepareFilePart("identification_card", picturePath!!)

                // Set the file name to the corresponding TextView

                _binding.tvFileName.text = File(picturePath!!).name

                // The dialog is shown before the upload starts and is dismissed in uploadId's
                // callbacks.
                progressDialog.show()
                uploadId()
            }
        } else if (requestCode == SET_PASSCODE) {
            // A result extra of "1" turns fingerprint login on. Any other value, a cancelled
            // result or missing data leaves the switch unchecked.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringExtra("result")
                if (result == "1") {
                    SharedPreferencesUtil(requireActivity()).turnFingerPrint(true)
                    // The switch is looked up through the host activity's view tree, so it is
                    // skipped silently if the activity is gone or has no such view.
                    activity?.findViewById<SwitchCompat>(R.id.switch_biometric)?.apply {
                        // Remove the listener to prevent onCheckedChange from being called
                        setOnCheckedChangeListener(null)
                        isChecked = true
                        // Re-add the listener after updating the state
                        setOnCheckedChangeListener(checkChangeListener)
                    }
                } else {
                    // Unchecked without detaching the listener, so the switch's own listener runs
                    // for this change.
                    activity?.findViewById<SwitchCompat>(R.id.switch_biometric)?.isChecked = false
                }
            } else {
                activity?.findViewById<SwitchCompat>(R.id.switch_biometric)?.isChecked = false
            }
        }
    }

    /**
     * Sends the user id, login token, a fixed language value and the picked image as one multipart
     * request. It relies on multiPartImage being set beforehand.
     */
    private fun uploadId() {
        val sharedPrefs = SharedPreferencesUtil(requireActivity())
        val data = sharedPrefs.getUserData()

        val apiService = Networking.getRetrofitInstance()
        if (apiService != null) {
            // With no stored user entry, the null id turns into the text "null" through toString
            // and is sent as that text.
            val userId = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                data.data?.get(0)?.id.toString()
            )
            val loginToken = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                data.data?.get(0)?.loginToken.toString()
            )

            // Uses the same fixed value "3" that every other call in this fragment sends.
            val languageId = RequestBody.create(
                MediaType.parse("multipart/form-data"),
                "3"
            )


            // The `!!` requires onActivityResult to have prepared the image part first.
            val call = apiService.uploadIdentificationId(userId, loginToken,languageId, multiPartImage!!)

            call.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>, response: Response<StandardResponse>
                ) {
                    // Callbacks can arrive after the fragment is detached, when requireContext
                    // would throw, so they stop here.
                    if (!isAdded) return
                    progressDialog.dismiss()

                    // Only HTTP 200 is examined; any other status just closes the dialog with no
                    // message.
                    if (response.code() == 200) {
                        // A non-null userLogin marks a session answer. A value of 0 ends the
                        // session and sends the user to login, and any other value shows a generic
                        // error. Only a null userLogin with status 1 counts as success.
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    requireContext(),
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                val intent = Intent(requireContext(), LoginActvity::class.java).apply {
                                    // These flags clear the current task, so the login screen
                                    // becomes the only activity and Back cannot reach this
                                    // profile.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else if (response.body()!!.status == 1) {

                            // The server message is shown, then the profile is fetched again so
                            // the ID-card status reflects the upload.
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                            // This second request dismisses the already closed dialog again, which
                            // has no visible effect.
                            getUserData()
                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                        }
                    }
                }

                // Network or parsing failures log a message and show the throwable's message in an
                // alert.
                override fun onFailure(call: Call<StandardResponse>, t: Throwable) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        Log.e("idCard", "Error = ")
                        CommonMethods().showAlertDialog(requireContext(), t.message)
                    }
                }
            })
        }
    }

    /**
     * Sets the currency text to the exchange rate of the entry whose id equals the given id. For
     * example, with entries with ids "5" and "7" and id "7", entry 7's rate is shown. With no
     * match the text stays as it was, and with several matches the last one wins because the loop
     * does not stop.
     */
    private fun setCurrencyById(id: String) {
        for (data in currencyList) {
            if (data!!.id.equals(id)) {
              _binding.tvCurrency.text =  data.exchangeRate
            }
        }
    }

    /**
     * Fetches the profile, caches its fields in the "UserData" preferences file and fills every
     * profile view. It is called from onResume and after a successful ID upload.
     */
    private fun getUserData() {
        val sharedPrefs = SharedPreferencesUtil(requireActivity())
        val data = sharedPrefs.getUserData()

        val apiService = Networking.getRetrofitInstance()
        if (apiService != null) {
            val call = apiService.getUserData(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3"
            )
            call.enqueue(object : Callback<GetUserDataResponse> {
                override fun onResponse(
                    call: Call<GetUserDataResponse>, response: Response<GetUserDataResponse>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        // Same session handling as uploadId: a non-null userLogin takes precedence
                        // over status.
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    requireContext(),
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                val intent = Intent(requireContext(), LoginActvity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else if (response.body()!!.status == 1) {
                            // apply writes asynchronously, so a read made right after this may
                            // still see the old values in storage.
                            val sharedPrefs = activity!!.getSharedPreferences("UserData", Context.MODE_PRIVATE)
                            val editor = sharedPrefs.edit()
                            editor.putString("country_of_birth_name", response.body()!!.data?.countryOfBirthValue)
                            editor.putString("country_name", response.body()!!.data?.areaOperation)
                            editor.putString("name", response.body()!!.data?.name)
                            editor.putString("last_name", response.body()!!.data?.lastName)
                            editor.putString("address", response.body()!!.data?.address)
                            editor.putString("date_of_birth", response.body()!!.data?.dateOfBirth)
                            editor.putString("mobile_no", response.body()!!.data?.mobileNo)
                            editor.putString("mobile_country_code", response.body()!!.data?.mobileCountryCode)
                            editor.putString("gender", response.body()!!.data?.gender)
                            editor.putString("account_verify_by_admin", response.body()!!.data?.verify)
                            editor.putString("postal_code", response.body()!!.data?.postalCode)
                            editor.putString("town", response.body()!!.data?.town)
                            editor.putString("email", response.body()!!.data?.email)
                            editor.putString("country_of_birth", response.body()!!.data?.countryOfBirth)
                            editor.putString("country", response.body()!!.data?.country)
                            editor.putString("referral_code", response.body()!!.data?.referralCodeNew)
                            editor.apply()

                            _binding.tvResidence.text = response.body()!!.data?.areaOperation
                            // The exchange-rate response also writes this view through
                            // setCurrencyById, so whichever of the two callbacks runs later
                            // decides the shown text.
                            _binding.tvCurrency.text = response.body()!!.data?.currency
                            // Joins first and last name with a single space; for example "Ana" and
                            // "Ruiz" become "Ana Ruiz".
                            _binding.tvFanme.text = response.body()!!.data?.name+" "+response.body()!!.data?.lastName
                            _binding.tvLanme.text = response.body()!!.data?.address
                            _binding.tvEmail.text = response.body()!!.data?.email
                            _binding.tvBirthCountry.text = response.body()!!.data?.countryOfBirthValue
                            _binding.tvBirthDate.text = response.body()!!.data?.dateOfBirth
                            // Builds an international-style number; for example code "44" and
                            // number "7000" show "+44 7000".
                            _binding.tvMobileNumber.text = "+"+response.body()!!.data?.mobileCountryCode+" "+response.body()!!.data?.mobileNo
                            _binding.tvPayfranNumber.text = response.body()!!.data?.userPayfranNo

                            // Only "1" counts as male; any other value, including null, shows
                            // female.
                            if (response.body()!!.data?.gender == "1"){
                                _binding.tvGender.text = getString(R.string.male)
                            }else{
                                _binding.tvGender.text = getString(R.string.female)
                            }

                            // Only "1" counts as verified. This also sets the flag passed to the
                            // edit screen, with green text for verified and red otherwise.
                            if (response.body()!!.data?.mobileVerified == "1"){
                                isPhoneVerifed = true
                                _binding.tvMobileStatus.text = "(" + getString(R.string.verified) + ")"
                                _binding.tvMobileStatus.setTextColor(activity!!.getColor(R.color.app_color_green))
                            }else{
                                isPhoneVerifed = false
                                _binding.tvMobileStatus.text = "(" + getString(R.string.not_verified) + ")"
                                _binding.tvMobileStatus.setTextColor(activity!!.getColor(R.color.red))
                            }

                            if (response.body()!!.data?.emailVerified == "1"){
                                _binding.tvEmailStatus.text = "(" + getString(R.string.verified) + ")"
                                _binding.tvEmailStatus.setTextColor(activity!!.getColor(R.color.app_color_green))
                            }else{
                                _binding.tvEmailStatus.text = "(" + getString(R.string.not_verified) + ")"
                                _binding.tvEmailStatus.setTextColor(activity!!.getColor(R.color.red))
                            }

                            // Maps the ID-card state: "1" is verified, "2" is in review, and
                            // anything else, including null, is unverified.
                            if (response.body()!!.data?.verify == "1"){
                                _binding.tvIdCardStatus.text = getString(R.string.verified)
                            }else if (response.body()!!.data?.verify == "2"){
                                _binding.tvIdCardStatus.text = getString(R.string.Inreview)
                            }else{
                                _binding.tvIdCardStatus.text = getString(R.string.unverified)
                            }



                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<GetUserDataResponse>, t: Throwable) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }

    /**
     * Loads the list of currencies with their rates, then shows the rate matching the stored
     * exchangeRateId.
     */
    private fun getExchangeRates() {
        val sharedPrefs = SharedPreferencesUtil(requireActivity())
        val data = sharedPrefs.getUserData()

        val apiService = Networking.getRetrofitInstance()
        if (apiService != null) {
            val call = apiService.getExchangeRates(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3"
            )
            call.enqueue(object : Callback<GetCountrExchangeResponse> {
                override fun onResponse(
                    call: Call<GetCountrExchangeResponse>, response: Response<GetCountrExchangeResponse>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    requireContext(),
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                val intent = Intent(requireContext(), LoginActvity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else if (response.body()!!.status == 1) {
                            // The `!!` requires a successful response to include the list. This is
                            // the only place in the fragment that assigns currencyList.
                            currencyList = response.body()!!.data!!

                            val userDate = SharedPreferencesUtil(requireActivity()).getUserData().data

                           // A null stored id becomes the text "null", which matches no entry, so
                           // the currency text is left unchanged.
                           setCurrencyById(userDate?.get(0)?.exchangeRateId.toString())

                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<GetCountrExchangeResponse>, t: Throwable) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }


    /**
     * Sends the chosen exchange-rate id to the server. On success it stores both id and rate
     * locally and updates the shown currency.
     */
    private fun updateExchangeRate(exchangeRateId: String, exchangeRate: String) {
        val sharedPrefs = SharedPreferencesUtil(requireActivity())
        val data = sharedPrefs.getUserData()

        val apiService = Networking.getRetrofitInstance()
        if (apiService != null) {
            val call = apiService.updateExchangeRate(
                data.data?.get(0)?.id.toString(),
                data.data?.get(0)?.loginToken.toString(),
                "3",
                exchangeRateId
            )
            call.enqueue(object : Callback<StandardResponse> {
                override fun onResponse(
                    call: Call<StandardResponse>, response: Response<StandardResponse>
                ) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (response.code() == 200) {
                        if (response.body()!!.userLogin != null) {
                            if (response.body()!!.userLogin == 0) {
                                Toast.makeText(
                                    requireContext(),
                                    response.body()!!.message,
                                    Toast.LENGTH_LONG
                                ).show()
                                val intent = Intent(requireContext(), LoginActvity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                }
                                startActivity(intent)
                            } else {
                                CommonMethods().showAlertDialog(
                                    requireContext(),
                                    getString(R.string.went_wrong_error)
                                )
                            }
                        } else if (response.body()!!.status == 1) {
                            // Update the UI or local data with the new exchange rate
                            SharedPreferencesUtil(requireActivity()).saveSingleDate("exchange_rate_id",exchangeRateId)
                            // Both values are saved before the stored user data is read back just
                            // below.
                            SharedPreferencesUtil(requireActivity()).saveSingleDate("exchange_rate",exchangeRate)
                            // The displayed rate is looked up from currencyList by the stored
                            // exchangeRateId, so that list must already have been loaded by
                            // getExchangeRates.
                            val userDate = SharedPreferencesUtil(requireActivity()).getUserData().data
                            setCurrencyById(userDate?.get(0)?.exchangeRateId.toString())

                            Toast.makeText(requireContext(),getString(R.string.currency_updated), Toast.LENGTH_LONG).show()

                        } else {
                            CommonMethods().showAlertDialog(
                                requireContext(),
                                response.body()!!.message
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<StandardResponse>, t: Throwable) {
                    if (!isAdded) return
                    progressDialog.dismiss()
                    if (t != null) {
                        CommonMethods().showAlertDialog(
                            requireContext(),
                            getString(R.string.went_wrong_error)
                        )
                    }
                }
            })
        }
    }

    /**
     * Runs after onCreateView and on every return to this screen, so profile changes made in
     * UpdateUser show up when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        getUserData()
    }

}
