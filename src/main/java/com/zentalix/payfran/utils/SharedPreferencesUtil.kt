/*
 * Keeps the signed-in user's profile and the app's own settings on the device, in two private
 * SharedPreferences files. saveUserData flattens the first user record of a login response into
 * string keys in the user file, and getUserData rebuilds a one-record response from the same keys,
 * so the key names in the two methods must stay in step. The app file holds values that stay after
 * a sign-out: cached mobile numbers, a login flag, the language and a salted passcode hash, which
 * setPasscode writes and isPasscode checks. Every write goes through apply, and each of the two
 * delete methods clears one file.
 */
package com.zentalix.payfran.utils

import android.content.Context
import android.util.Base64
import com.zentalix.payfran.models.LoginResponse
import com.zentalix.payfran.models.UserData
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/**
 * Each method opens its file again from this context instead of holding a SharedPreferences
 * instance in a field.
 */
class SharedPreferencesUtil(private var activity: Context) {
    /**
     * Name of the preferences file for the signed-in user's fields; deleteUserData clears all of
     * it.
     */
    private val USER_DATA = "UserData"
    /**
     * Name of the preferences file for device-level settings, which deleteUserData leaves in
     * place.
     */
    private val APP_DATA = "AppData"

    fun saveUserData(loginResponse: LoginResponse) {
        val sharedPref = activity.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()

        // Only the first element of data is stored. A null list, an empty list or a null first
        // entry throws before apply runs, so none of these edits is written in that case.
        editor.putString("id", loginResponse.data!![0]!!.id)
        editor.putString("name", loginResponse.data!![0]!!.name)
        editor.putString("last_name", loginResponse.data!![0]!!.lastName)
        editor.putString("gender", loginResponse.data!![0]!!.gender)
        editor.putString("country_of_birth", loginResponse.data!![0]!!.countryOfBirth)
        editor.putString("date_of_birth", loginResponse.data!![0]!!.dateOfBirth)
        editor.putString("mobile_country_code", loginResponse.data!![0]!!.mobileCountryCode)
        editor.putString("mobile_no", loginResponse.data!![0]!!.mobileNo)
        editor.putString("email", loginResponse.data!![0]!!.email)
        // The account password is never kept on the device.
        editor.remove("password")
        editor.putString("address", loginResponse.data!![0]!!.address)
        editor.putString("postal_code", loginResponse.data!![0]!!.postalCode)
        editor.putString("town", loginResponse.data!![0]!!.town)
        editor.putString("country", loginResponse.data!![0]!!.country)
        editor.putString("email_verified", loginResponse.data!![0]!!.emailVerified)
        editor.putString("email_verification_code", loginResponse.data!![0]!!.emailVerificationCode)
        editor.putString("mobile_verified", loginResponse.data!![0]!!.mobileVerified)
        editor.putString("mobile_verification_code", loginResponse.data!![0]!!.mobileVerificationCode)
        editor.putString("forgot_password_code", loginResponse.data!![0]!!.forgotPasswordCode)
        editor.putString("user_register_from", loginResponse.data!![0]!!.userRegisterFrom)
        editor.putString("user_login_from", loginResponse.data!![0]!!.userLoginFrom)
        editor.putString("user_login_status", loginResponse.data!![0]!!.userLoginStatus)
        // Android treats putString with a null value like remove, so a response with no token
        // leaves no login_token key, and isLoggedIn then returns false.
        editor.putString("login_token", loginResponse.data!![0]!!.loginToken)
        editor.putString("exchange_rate_id", loginResponse.data!![0]!!.exchangeRateId)
        editor.putString("exchange_rate", loginResponse.data!![0]!!.exchangeRate)
        editor.putString("user_payfran_no", loginResponse.data!![0]!!.userPayfranNo)
        editor.putString("status", loginResponse.data!![0]!!.status)
        editor.putString("type", loginResponse.data!![0]!!.type)
        editor.putString("created_at", loginResponse.data!![0]!!.createdAt)
        editor.putString("updated_at", loginResponse.data!![0]!!.updatedAt)
        editor.putString("country_of_birth_name", loginResponse.data!![0]!!.countryOfBirthName)
        editor.putString("country_name", loginResponse.data!![0]!!.countryName)
        editor.putString("gender_name", loginResponse.data!![0]!!.genderName)
        // Every new login switches biometric unlock off; turnFingerPrint turns it on again.
        editor.putBoolean("biometric_verification", false)
        editor.putString("account_verify_by_admin", loginResponse.data!![0]!!.verify)
        // The key names do not follow the field names: referal_code holds referralCode and
        // referral_code holds referralCodeNew, and getUserData reads them back in the same crossed
        // way.
        editor.putString("referal_code", loginResponse.data!![0]!!.referralCode)
        editor.putString("referral_code", loginResponse.data!![0]!!.referralCodeNew)
        editor.putString("identification_id", loginResponse.data!![0]!!.identificationId)
        editor.putString("promo_code", loginResponse.data!![0]!!.promoCode)

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getUserData call made right after this already sees the new fields.
        editor.apply()
    }

    /**
     * Always returns a response with exactly one UserData, even when nothing was saved. Each
     * missing key reads as "-", so an empty session shows up as "-" values rather than nulls.
     */
    fun getUserData(): LoginResponse {
        val sharedPref = activity?.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        val response = LoginResponse()

        val data = UserData()
        data.id = sharedPref?.getString("id", "-")
        data.name = sharedPref?.getString("name", "-")
        data.lastName = sharedPref?.getString("last_name", "-")
        data.gender = sharedPref?.getString("gender", "-")
        data.countryOfBirth = sharedPref?.getString("country_of_birth", "-")
        data.dateOfBirth = sharedPref?.getString("date_of_birth", "-")
        data.mobileCountryCode = sharedPref?.getString("mobile_country_code", "-")
        data.mobileNo = sharedPref?.getString("mobile_no", "-")
        data.email = sharedPref?.getString("email", "-")
        // saveUserData removes this key, so it reads "-" unless another write, such as
        // saveSingleDate, has stored a password key.
        data.password = sharedPref?.getString("password", "-")
        data.address = sharedPref?.getString("address", "-")
        data.postalCode = sharedPref?.getString("postal_code", "-")
        data.town = sharedPref?.getString("town", "-")
        data.country = sharedPref?.getString("country", "-")
        data.emailVerified = sharedPref?.getString("email_verified", "-")
        data.emailVerificationCode = sharedPref?.getString("email_verification_code", "-")
        data.mobileVerified = sharedPref?.getString("mobile_verified", "-")
        data.mobileVerificationCode = sharedPref?.getString("mobile_verification_code", "-")
        data.forgotPasswordCode = sharedPref?.getString("forgot_password_code", "-")
        data.userRegisterFrom = sharedPref?.getString("user_register_from", "-")
        data.userLoginFrom = sharedPref?.getString("user_login_from", "-")
        data.userLoginStatus = sharedPref?.getString("user_login_status", "-")
        data.loginToken = sharedPref?.getString("login_token", "-")
        data.exchangeRateId = sharedPref?.getString("exchange_rate_id", "-")
        data.exchangeRate = sharedPref?.getString("exchange_rate", "-")
        data.userPayfranNo = sharedPref?.getString("user_payfran_no", "-")
        data.status = sharedPref?.getString("status", "-")
        data.type = sharedPref?.getString("type", "-")
        data.createdAt = sharedPref?.getString("created_at", "-")
        data.updatedAt = sharedPref?.getString("updated_at", "-")
        data.countryOfBirthName = sharedPref?.getString("country_of_birth_name", "-")
        data.countryName = sharedPref?.getString("country_name", "-")
        data.genderName = sharedPref?.getString("gender_name", "-")
        data.verify = sharedPref?.getString("account_verify_by_admin", "-")
        data.referralCode = sharedPref?.getString("referal_code", "-")
        data.identificationId = sharedPref?.getString("identification_id", "-")
        data.referralCodeNew = sharedPref?.getString("referral_code", "-")
        data.promoCode = sharedPref?.getString("promo_code", "-")


        // Wrapped in a list so callers read data[0] the same way they do on a server response.
        val userData = arrayListOf<UserData>()
        userData.add(data)
        response.data = userData

        return response
    }

    /**
     * Writes any key into the user file, so it can overwrite a field that saveUserData stored;
     * deleteUserData clears it with the rest.
     */
    fun saveSingleDate(key: String, value: String){
        val sharedPref = activity.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun saveMtnMobileNumber(mobileNumber: String){
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("mtn_mobile_number", mobileNumber)
        editor.apply()
    }

    fun saveOrangeMobileNumber(mobileNumber: String){
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("orange_mobile_number", mobileNumber)
        editor.apply()
    }

    /**
     * Returns null, not "-", when no number has been cached, unlike the user fields.
     */
    fun getMtnMobileCached(): String?{
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        return sharedPref.getString("mtn_mobile_number", null)
    }

    fun getOrangeMobileCached(): String?{
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        return sharedPref.getString("orange_mobile_number", null)
    }

    /**
     * Reads the first_time_login flag. It is false until setLoggedMultipleTimes stores a value,
     * and it lives in the app file, so it survives deleteUserData.
     */
    fun isLoggedMultipleTimes(): Boolean{
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        return sharedPref.getBoolean("first_time_login", false)
    }

    fun setLoggedMultipleTimes(setFirstTimeLogin: Boolean){
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("first_time_login", setFirstTimeLogin)
        editor.apply()
    }

    /**
     * Only checks that a login_token key exists; its value is never examined.
     */
    fun isLoggedIn(): Boolean {
        val sharedPref = activity.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        return sharedPref.contains("login_token")
    }

    /**
     * Clears the passcode hash, language, cached numbers and login flag together. Afterwards
     * getLanguage returns "en" and getPasscode returns "-".
     */
    fun deleteAppDate() {
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    fun deleteUserData() {
        val sharedPref = activity.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Kept in the user file, so deleteUserData and each saveUserData call reset it to off.
     */
    fun turnFingerPrint(turnOn: Boolean) {
        val sharedPref = activity.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("biometric_verification", turnOn)
        editor.apply()
    }

    fun setPasscode(passcode: String) {
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // Only a salted hash of the passcode is kept, as "salt:hash".
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        // The 16 random bytes become a 24-character Base64 salt with no line breaks. hashPasscode
        // puts this salt in front of the hash so that isPasscode can recover it later.
        editor.putString("pass_code", hashPasscode(passcode, Base64.encodeToString(salt, Base64.NO_WRAP)))
        editor.apply()
    }

    fun isPasscode(passcode: String): Boolean {
        // getPasscode falls back to "-" when nothing is stored, so this early return happens only
        // on a null result.
        val saved = getPasscode() ?: return false
        // A passcode an earlier version kept in plain text still unlocks, and is then stored hashed.
        if (saved == passcode) {
            setPasscode(passcode)
            return true
        }
        // Base64 never contains ':', so everything before the first colon is the salt. The input
        // is hashed again with that salt, and the whole "salt:hash" string must match. A saved
        // value with no colon that did not equal the input fails here.
        return saved.contains(':') && saved == hashPasscode(passcode, saved.substringBefore(':'))
    }

    private fun hashPasscode(passcode: String, salt: String): String {
        // The PBKDF2 salt is the bytes of the Base64 salt text itself, not the decoded random
        // bytes. setPasscode and isPasscode both pass the text, so changing only one side would
        // stop every stored passcode from matching. 10000 iterations and a 256-bit key give a
        // 32-byte hash.
        val spec = PBEKeySpec(passcode.toCharArray(), salt.toByteArray(), 10000, 256)
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        // Example: a 24-character salt, one colon and the 44-character Base64 of the 32-byte hash
        // give a 69-character stored value.
        return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    /**
     * Returns "-" rather than null when no passcode has been set, including after deleteAppDate.
     */
    fun getPasscode(): String? {
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        return sharedPref.getString("pass_code", "-")
    }

    fun setLanguage(language: String){
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("app_language", language)
        editor.apply()
    }

    /**
     * Defaults to "en" when no language has been stored.
     */
    fun getLanguage() : String? {
        val sharedPref = activity.getSharedPreferences(APP_DATA, Context.MODE_PRIVATE)
        return sharedPref.getString("app_language", "en")
    }

    /**
     * False when the flag is missing, which is the state after deleteUserData.
     */
    fun isBiometricOn(): Boolean {
        val sharedPref = activity?.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE)
        return sharedPref!!.getBoolean("biometric_verification", false)
    }
}
