/*
 * Shows the settings screen, where the user can open password change, go back to the home screen
 * and switch biometric login on or off. Switching it on stores nothing at first. The listener
 * forces the switch back off, checks that strong biometrics can be used and shows a biometric
 * prompt. On success it opens EnterPin for a result, and only a returned "1" stores the flag and
 * shows the switch on. Switching it off stores false at once. The class also opens the gallery
 * after permission request 1 is granted, and holds a multipart upload of an identification image.
 */
package com.zentalix.payfran.ui.activities

import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.zentalix.payfran.R
import com.zentalix.payfran.databinding.ActivitySettingsBinding
import com.zentalix.payfran.models.CountryExchangeData
import com.zentalix.payfran.models.StandardResponse
import com.zentalix.payfran.networking.Networking
import com.zentalix.payfran.ui.activities.login.LoginActvity
import com.zentalix.payfran.utils.CommonMethods
import com.zentalix.payfran.utils.SharedPreferencesUtil

import java.net.HttpURLConnection
import java.util.concurrent.Executor

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingsActivity : AppCompatActivity()
{

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var backArrow: ImageView
    private lateinit var tv_edit: TextView

    var picturePath: String? = null

    private var currencyList: List<CountryExchangeData>? = null
    /**
     * Created in onCreate; both callbacks of uploadId dismiss it.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Image part sent by uploadId; it is passed with !!, so it must be set before that call.
     */
    private var multiPartImage: MultipartBody.Part? = null
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    /**
     * Request code used to launch EnterPin and to recognise its reply in onActivityResult; its
     * value 0 must stay different from PICK_IMAGE (1).
     */
    private var SET_PASSCODE: Int = 0
    /**
     * Kept in a field so onActivityResult can detach this listener and attach the same instance
     * again after setting the switch in code.
     */
    private lateinit var checkChangeListener: CompoundButton.OnCheckedChangeListener
    private val PICK_IMAGE = 1


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, so binding.switchBiometric is the switch
        // the user actually sees.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressDialog = ProgressDialog(this)
        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        // The stored flag is applied before setListeners attaches the listener, so restoring it
        // does not start the biometric flow.
        binding.switchBiometric.isChecked = sharedPreferencesUtil.isBiometricOn()


        setListeners()

    }

    private fun setListeners()
    {
        // Both views are looked up by id in the inflated layout, so that layout must contain them.
        tv_edit = findViewById(R.id.tv_edit)

        tv_edit.setOnClickListener {
            startActivity(Intent(this@SettingsActivity, ChangePassword::class.java))

        }

        backArrow = findViewById(R.id.backArrow)

        backArrow.setOnClickListener {

            // NEW_TASK with CLEAR_TASK empties the task, so HomeActivity is left alone and
            // pressing back does not return here.
            startActivity(
                Intent(
                    this@SettingsActivity,
                    HomeActivity::class.java
                ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        // Handles every checked change on the switch: turning it on starts the capability check
        // and prompt, and turning it off clears the stored flag.
        checkChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
            {
                // The switch stays off until the PIN has been confirmed
                binding.switchBiometric.isChecked = false
                val biometricManager = BiometricManager.from(this)

                // Only BIOMETRIC_STRONG counts, so a device whose only enrolled biometric is class
                // weak gets a non-success result and the switch stays off.
                when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG))
                {
                    BiometricManager.BIOMETRIC_SUCCESS ->
                    {
                        verifyBiometric()
                    }

                    // Only the no-hardware, unavailable and none-enrolled results show a message;
                    // the other non-success results leave the switch off without one.
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                    {
                        CommonMethods().showAlertDialog(this, getString(R.string.no_biometric_features))
                        binding.switchBiometric.isChecked = false
                    }

                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                    {
                        CommonMethods().showAlertDialog(this, getString(R.string.biometric_features_unavailable))
                        binding.switchBiometric.isChecked = false
                    }

                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                    {
                        CommonMethods().showAlertDialog(this, getString(R.string.setup_biometric_verification))
                        binding.switchBiometric.isChecked = false
                    }

                    BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                    {
                        binding.switchBiometric.isChecked = false
                    }

                    BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED ->
                    {
                        binding.switchBiometric.isChecked = false
                    }

                    BiometricManager.BIOMETRIC_STATUS_UNKNOWN ->
                    {
                        binding.switchBiometric.isChecked = false
                    }
                }
            } else
            {
                // Disabling needs no prompt or PIN.
                SharedPreferencesUtil(this).turnFingerPrint(false)
            }
        }

        binding.switchBiometric.setOnCheckedChangeListener(checkChangeListener)
    }


    /**
     * Builds a new prompt on each call and shows it; the outcome arrives through the callback.
     */
    private fun verifyBiometric()
    {
        // The main-thread executor lets the callbacks start activities and change views directly.
        executor = ContextCompat.getMainExecutor(this)

        val callback =
            object : BiometricPrompt.AuthenticationCallback()
            {

                // Errors and cancellations only call super, so the switch stays off and nothing is
                // stored.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence)
                {
                    super.onAuthenticationError(errorCode, errString)
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
                {
                    super.onAuthenticationSucceeded(result)

                    // A biometric match alone is not enough: EnterPin must also confirm, and its
                    // reply is read in onActivityResult under SET_PASSCODE.
                    startActivityForResult(Intent(this@SettingsActivity, EnterPin::class.java).putExtra("coming_from", "settings"), SET_PASSCODE)


                }

                override fun onAuthenticationFailed()
                {
                    super.onAuthenticationFailed()
                }
            }

        biometricPrompt = BiometricPrompt(this, executor, callback)


        // A negative button is required when only biometric authenticators are allowed; tapping it
        // is reported through onAuthenticationError.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("Biometric login for my app")
                .setSubtitle("Log in using your biometric credential")
                .setNegativeButtonText("cancel")
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()

        biometricPrompt.authenticate(promptInfo)



    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Runs only for request code 1 with the first permission granted; an empty result array,
        // as from a cancelled request, does nothing.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(gallery, PICK_IMAGE)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)



        // Only the PIN screen's reply is handled here.
        if (requestCode == SET_PASSCODE)
        {

            // If the PIN screen is cancelled or returns no data, the switch stays off.
            if (resultCode == RESULT_OK && data != null)
            {
                val result = data.getStringExtra("result")

                // The extra must be exactly the string "1"; any other value, null included, counts
                // as a failed PIN.
                if (result == "1")
                {
                    // The flag is stored before the switch is updated, so both agree once this
                    // block ends.
                    SharedPreferencesUtil(this).turnFingerPrint(true)
                    // Turn the switch on without triggering the listener again
                    binding.switchBiometric.setOnCheckedChangeListener(null)
                    binding.switchBiometric.isChecked = true
                    // Attaching the listener again keeps later taps on the switch working.
                    binding.switchBiometric.setOnCheckedChangeListener(checkChangeListener)
                }
                else binding.switchBiometric.isChecked = false
            }
            else binding.switchBiometric.isChecked = false

        }
    }

    /**
     * Sends the user's id, the login token, the literal "3" and multiPartImage as multipart parts;
     * if the stored id or token is null, toString() sends the text "null".
     */
    private fun uploadId()
    {


        val sharedPreferencesUtil = SharedPreferencesUtil(this)
        val userData = sharedPreferencesUtil.getUserData()

        // If this returns null, the safe call skips the request and neither callback runs.
        val apiService = Networking.getRetrofitInstance()


        apiService?.uploadIdentificationId(
            RequestBody.create(MediaType.parse("multipart/form-data"), userData.data?.get(0)?.id.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), userData.data?.get(0)?.loginToken.toString()),
            RequestBody.create(MediaType.parse("multipart/form-data"), "3"),
            multiPartImage!!
        )?.enqueue(object : Callback<StandardResponse>
        {
            override fun onResponse(call: Call<StandardResponse>, response: Response<StandardResponse>)
            {

                // The dialog closes first, whatever the response holds.
                progressDialog.dismiss()


                // Only HTTP 200 is looked at; any other code just closes the dialog with no
                // message.
                if (response.code() == HttpURLConnection.HTTP_OK)
                {
                    // When userLogin is present, 0 shows the server message and opens login in a
                    // cleared task, and any other value shows a generic error.
                    if (response.body()!!.userLogin != null)
                    {
                        if (response.body()!!.userLogin == 0)
                        {
                            Toast.makeText(this@SettingsActivity, response.body()!!.message, Toast.LENGTH_LONG).show()

                            startActivity(Intent(this@SettingsActivity, LoginActvity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

                        } else
                        {
                            CommonMethods().showAlertDialog(this@SettingsActivity, getString(R.string.went_wrong_error))
                        }
                    } else
                    {

                        // Without userLogin, the server message is shown in both the status 1 and
                        // other cases.
                        if (response.body()!!.status == 1)
                        {
                            CommonMethods().showAlertDialog(this@SettingsActivity, response.body()!!.message)


                        } else
                        {

                            CommonMethods().showAlertDialog(this@SettingsActivity, response.body()!!.message)


                        }

                    }
                }
            }

            override fun onFailure(call: Call<StandardResponse>, t: Throwable?)
            {

                progressDialog.dismiss()
                // A null throwable closes the dialog without a message.
                if (t != null)
                {
                    CommonMethods().showAlertDialog(this@SettingsActivity, t.message)

                }
            }

        })

    }

    /**
     * Both lifecycle overrides only call super.
     */
    override fun onPause()
    {
        super.onPause()
    }

    override fun onResume()
    {
        super.onResume()
    }

}
