/*
 * Settings screen hosted by HomeActivity: it hides toolbar items that belong to other screens,
 * shows a biometric switch loaded from saved preferences, and opens a language dialog. Turning the
 * switch on runs a device capability check, then a BiometricPrompt, then EnterPin for a result.
 * onActivityResult stores the biometric preference and re-checks the switch only when EnterPin
 * returns "1". The shared checkChangeListener is detached around that programmatic change so the
 * flow does not restart. The language dialog saves the chosen code, applies the locale and
 * restarts HomeActivity so the screens are rebuilt in the new language.
 */
package com.zentalix.payfran.ui.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.FragmentSettingsBinding
import com.zentalix.payfran.models.CountryExchangeData
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.ChangePassword
import com.zentalix.payfran.ui.activities.EnterPin
import com.zentalix.payfran.ui.activities.HomeActivity
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.AppControler
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.ShardPreff
import com.zentalix.payfran.utils.SharedPreferencesUtil

import java.util.concurrent.Executor

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Settings : Fragment() {

    /**
     * Request code for the gallery picker started from onRequestPermissionsResult.
     */
    private val PICK_IMAGE: Int = 1
    var picturePath:String? =null
    private var LANGUAGE: String? = null
    private var COUNTRY: String? = null
    private var VARIANT: String? = null
    private var SELECTED_LANGUAGE: String? = null
    /**
     * Request code (0) for the EnterPin activity; onActivityResult matches on it.
     */
    private var SET_PASSCODE=0
    private var multiPartImage: MultipartBody.Part? = null
    private lateinit var progressDialog: ProgressDialog
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor
    /**
     * Kept as a field so onActivityResult can remove it and attach it again around a programmatic
     * check.
     */
    private lateinit var checkChangeListener: CompoundButton.OnCheckedChangeListener
    private var currencyList: List<CountryExchangeData>? = null

    private var _binding: FragmentSettingsBinding? = null

    /**
     * Throws if read while _binding is null, so only use it between onCreateView and the view's
     * destruction.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        progressDialog = ProgressDialog(requireContext())
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        // Hides views owned by the host activity; the safe calls skip any view the host layout
        // lacks.
        activity?.findViewById<View>(R.id.tv_edit)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.ib_notifications)?.visibility = View.GONE
        activity?.findViewById<View>(R.id.cart_badge)?.visibility = View.GONE
        binding.switchBiometric.isChecked =
            SharedPreferencesUtil(requireActivity()).isBiometricOn()
        setListeners()
        (activity as HomeActivity).backScreen()
        return binding.root
    }

    private fun setListeners() {
        binding.tvEdit.setOnClickListener {
            startActivity(Intent(activity, ChangePassword::class.java))
        }
        binding.tvSelectedLanguage.setOnClickListener {
            lngDialogue()
        }

        // The switch is never left on by this listener. Turning it on starts verification, and
        // only onActivityResult may re-check it.
        checkChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Unchecking here fires this same listener again with isChecked false, which
                // writes the preference as off until verification completes.
                binding.switchBiometric.isChecked=false
                val biometricManager = BiometricManager.from(requireContext())
                // Every status except BIOMETRIC_SUCCESS leaves the switch off; three of them also
                // show an explanatory alert.
                when (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                        binding.switchBiometric.isChecked=false
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.setup_biometric_verification))
                    }
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        binding.switchBiometric.isChecked=false
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.biometric_features_unavailable))
                        //"The user can't authenticate because the hardware is unavailable."
                    }
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                        binding.switchBiometric.isChecked=false
                        CommonMethods().showAlertDialog(requireContext(),getString(R.string.no_biometric_features))
                        // "No biometric features available on this device."
                    }
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                    //  "The user can use biometric features right now."
                        verifyBiometric()
                    }
                    BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->{
                        binding.switchBiometric.isChecked=false
                    }
                    BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                        binding.switchBiometric.isChecked=false
                    }
                    BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                        binding.switchBiometric.isChecked=false
                    }
                }
            }else{
                // Turning the switch off needs no verification and clears the stored preference
                // immediately.
                SharedPreferencesUtil(requireActivity()).turnFingerPrint(false)
            }
        }

        binding.switchBiometric.setOnCheckedChangeListener(checkChangeListener)
    }
 private fun verifyBiometric(){
     // The main executor makes the prompt callbacks run on the UI thread, where starting an
     // activity is allowed.
     executor = ContextCompat.getMainExecutor(requireContext())
     biometricPrompt = BiometricPrompt(this, executor,
         object : BiometricPrompt.AuthenticationCallback() {
             // An error or a cancel only calls super; the switch stays off because it was cleared
             // before the prompt.
             override fun onAuthenticationError(errorCode: Int,
                                                errString: CharSequence) {
                 super.onAuthenticationError(errorCode, errString)

             }

             override
             fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                 super.onAuthenticationSucceeded(result)
                 // A successful biometric match is not enough on its own: the PIN screen must also
                 // return "1" before the preference is turned on.
                 startActivityForResult(Intent(requireContext(),EnterPin::class.java).putExtra("coming_from","settings"),SET_PASSCODE)
             }

             override fun onAuthenticationFailed() {
                 super.onAuthenticationFailed()

             }
         })

     // With only BIOMETRIC_STRONG allowed, the builder needs negative button text or build()
     // throws.
     promptInfo = BiometricPrompt.PromptInfo.Builder()
         .setTitle("Biometric login for my app")
         .setSubtitle("Log in using your biometric credential")
         .setNegativeButtonText("cancel")
         .setAllowedAuthenticators(BIOMETRIC_STRONG)
         .build()

     biometricPrompt.authenticate(promptInfo)
 }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handles the permission request made with code 1; on a grant it opens the image picker.
        if (requestCode == 1) {
            // -1 marks an empty result array, such as an interrupted request, so grantResults[0]
            // is read only when at least one entry exists.
            val permissionCheck = if (grantResults.isEmpty()) -1 else 0
            if (permissionCheck == 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        ), PICK_IMAGE
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK with "result" equal to "1" leaves the switch unchecked.
        if (requestCode == SET_PASSCODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringExtra("result")
                if (result == "1") {
                    SharedPreferencesUtil(requireActivity()).turnFingerPrint(true)
                    // Without detaching, setting isChecked to true would rerun the capability
                    // check and the prompt.
                    binding.switchBiometric.setOnCheckedChangeListener(null)
                    binding.switchBiometric.isChecked = true
                    binding.switchBiometric.setOnCheckedChangeListener(checkChangeListener)
                }else{
                    binding.switchBiometric.isChecked = false
                }
            }else{
                binding.switchBiometric.isChecked = false
            }
        }
    }
    /**
     * Sends the stored user id, the login token, the literal type value "3" and the image part as
     * one multipart upload.
     */
    private fun uploadId(){
        val userData=SharedPreferencesUtil(requireActivity()).getUserData()
        val call = Networking.getRetrofitInstance()?.uploadIdentificationId(
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                userData.data?.get(0)?.id.toString()
            ),
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                userData.data?.get(0)?.loginToken.toString()
            ),
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            multiPartImage!!
        )
        // Runs asynchronously. Both callbacks dismiss the progress dialog first, and a non-200
        // code shows nothing further.
        call?.enqueue(object : Callback<StandardResponse> {
            override fun onResponse(
                call: Call<StandardResponse>,
                response: Response<StandardResponse>
            ) {
                progressDialog.dismiss()
                if (response.code() == 200) {
                    // When userLogin is present, 0 means the session has ended: the server message
                    // is shown and login opens with the task cleared. Any other value shows a
                    // generic error.
                    if (response.body()!!.userLogin != null) {
                        if (response.body()!!.userLogin==0){
                            Toast.makeText(requireContext(),response.body()!!.message,Toast.LENGTH_LONG).show()
                            startActivity(
                                Intent(requireContext(),
                                    LoginActvity::class.java)
                                    .apply {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    }
                            )
                        }else{
                            CommonMethods().showAlertDialog(requireContext(),getString(R.string.went_wrong_error))
                        }
                    } else {
                        // Without userLogin, the server message is shown as an alert whatever the
                        // status is.
                        if (response.body()!!.status == 1) {
                            CommonMethods().showAlertDialog(requireContext(),response.body()!!.message)
                        }else{
                            CommonMethods().showAlertDialog(requireContext(),response.body()!!.message)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<StandardResponse>, t: Throwable) {
                progressDialog.dismiss()
                t?.let {
                    CommonMethods().showAlertDialog(requireContext(),it.message)
                }
            }
        })
    }
    /**
     * Restores the notification button for other screens and hides this screen's edit label.
     */
    override fun onPause() {
        super.onPause()
        binding.tvEdit.visibility = View.GONE
        activity?.findViewById<View>(R.id.ib_notifications)?.visibility = View.VISIBLE
    }
    override fun onResume() {
        super.onResume()
        binding.tvEdit.visibility = View.VISIBLE
        activity?.findViewById<ImageButton>(R.id.ib_notifications)?.visibility = View.GONE
        activity?.findViewById<TextView>(R.id.cart_badge)?.visibility = View.GONE
        // Refreshes the label from the stored language code so it reflects a change saved in the
        // dialog.
        binding.tvSelectedLanguage.text=ShardPreff(requireActivity()).getLanguage()
    }



    /**
     * Language choice state: 10 means none chosen, 0 means English and 1 means French. It persists
     * across dialog openings.
     */
    private var changelocal=10
    private fun lngDialogue() {
        val dialog = Dialog(requireActivity(), android.R.style.Theme_Material_Dialog_Alert)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog.window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // theme's dialog frame.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(R.layout.languagedialoge)
        // Not cancellable, so the dialog closes only through the save button.
        dialog.setCancelable(false)
        dialog.show()
        val prossed: CardView = dialog.findViewById(R.id.btnSave)
        val cbEnglish: AppCompatCheckBox = dialog.findViewById(R.id.cbEnglish)
        val cbSpanish: AppCompatCheckBox = dialog.findViewById(R.id.cbSpanish)
        // The comparison is case-sensitive, so only exactly "fr" preselects the cbSpanish box,
        // which stands for French here. Any other value, including an empty one, preselects
        // English.
        if (ShardPreff(requireActivity()).getLanguage()
                .equals("fr", ignoreCase = false)
        ) {
            // set french selected
            cbSpanish.isChecked = true
        } else {
            cbEnglish.isChecked = true
        }

        // The listeners are attached only after this block, so preselection does not pass through
        // them and the fields are set here directly. Saving without touching a box keeps the
        // current language.
        if (cbEnglish.isChecked) {
            LANGUAGE = "en"
            COUNTRY = "US"
            VARIANT = "en-rUS"
            SELECTED_LANGUAGE = "english"
            changelocal=0
            Log.d("TAG", "selectedlng: english")
        } else if (cbSpanish.isChecked) {
            LANGUAGE = "fr"
            COUNTRY = "FR"
            VARIANT = "fr-rFR"
            SELECTED_LANGUAGE = "french"
            changelocal=1
            Log.d("TAG", "selectedlng: spanish")
        }
        cbEnglish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                LANGUAGE = "en"
                COUNTRY = "US"
                VARIANT = "en-rUS"
                SELECTED_LANGUAGE = "english"
                Log.d("TAG", "selectedlng: english")
                changelocal=0
                // Unchecking the other box keeps the two choices mutually exclusive. Its listener
                // then fires with false and does nothing.
                if (cbSpanish.isChecked) cbSpanish.isChecked = false
            }
        }
        cbSpanish.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                LANGUAGE = "fr"
                COUNTRY = "FR"
                VARIANT = "fr-rFR"
                SELECTED_LANGUAGE = "french"
                changelocal=1
                Log.d("TAG", "selectedlng: spanish")
                if (cbEnglish.isChecked) cbEnglish.isChecked = false
            }
        }

        prossed.setOnClickListener {
            Log.e("TAG", "prossDialogue: $changelocal", )
            if (changelocal==10){
                Toast.makeText(activity,"Please select a language",Toast.LENGTH_SHORT).show()
            }else{
                // Falls back to "en" if LANGUAGE is null. The locale is applied before
                // HomeActivity restarts so the new activity inflates with it.
                ShardPreff(requireActivity()).setLanguage(LANGUAGE ?: "en")
                AppControler().applyLocale(requireActivity(),LANGUAGE ?: "en")
                activity?.startActivity(Intent(requireActivity(), HomeActivity::class.java))
                // Finishing the current host closes this fragment along with it; the dialog is
                // then dismissed.
                activity?.finish()
                dialog.dismiss()
            }
        }
    }


}
