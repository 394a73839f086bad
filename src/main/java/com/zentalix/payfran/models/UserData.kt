/*
 * Holds a user profile that Gson parses from JSON into one field per key, leaving a field null
 * when its key is missing. Most keys go into public vars with camel-case names. Six keys are
 * stored in private snake-case fields and reached through properties whose getter and setter only
 * read and write that field. Unlike TransactionDataRes, every value here can be written. The class
 * does not implement Serializable.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserData {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * lastName comes from "last_name"; the first name comes from "name", and the two are never
     * joined here.
     */
    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: String? = null

   /**
    * The country code is kept apart from mobileNo, so a full number must be put together by the
    * caller.
    */
   @SerializedName("mobile_country_code")
    @Expose
    var mobileCountryCode: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("mobile_verification_code")
    @Expose
    var mobileVerificationCode: String? = null

    /**
     * The verification flags are strings rather than booleans, so callers compare them as text.
     */
    @SerializedName("mobile_verified")
    @Expose
    var mobileVerified: String? = null

    @SerializedName("email_verification_code")
    @Expose
    var emailVerificationCode: String? = null

    @SerializedName("email_verified")
    @Expose
    var emailVerified: String? = null

    @SerializedName("identification_id")
    @Expose
    var identificationId: String? = null

    @SerializedName("user_register_from")
    @Expose
    var userRegisterFrom: String? = null

    @SerializedName("user_login_status")
    @Expose
    var userLoginStatus: String? = null

    @SerializedName("user_login_from")
    @Expose
    var userLoginFrom: String? = null

    @SerializedName("login_token")
    @Expose
    var loginToken: String? = null

    /**
     * Because the type is Any?, Gson keeps whatever shape the JSON has: a String, a Double for
     * numbers, a map for an object, a list for an array, or null. Callers must check the type
     * before they use it.
     */
    @SerializedName("notification_token")
    @Expose
    var notificationToken: Any? = null

    /**
     * Uses the same Any? handling as notificationToken.
     */
    @SerializedName("os_version")
    @Expose
    var osVersion: Any? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("town")
    @Expose
    var town: String? = null

    @SerializedName("postal_code")
    @Expose
    var postalCode: String? = null

    /**
     * "country" is a separate key from "country_name", which countryName reads; updating one does
     * not change the other.
     */
    @SerializedName("country")
    @Expose
    var country: String? = null

    @SerializedName("gender")
    @Expose
    var gender: String? = null

    /**
     * Uses the same Any? handling as notificationToken, so the value may be a map, a list or a
     * scalar.
     */
    @SerializedName("identification_card")
    @Expose
    var identificationCard: Any? = null

    /**
     * Uses the same Any? handling as notificationToken.
     */
    @SerializedName("proof_of_residence")
    @Expose
    var proofOfResidence: Any? = null

    /**
     * Two distinct keys, "referal_code" and "referral_code", are kept in separate fields.
     * The property referralCode uses the first, the property referralCodeNew the
     * second. Writing one never changes the other.
     */
    @SerializedName("referal_code")
    @Expose
    private var referal_code: String? = null

    @SerializedName("referral_code")
    @Expose
    private var referral_code: String? = null

    @SerializedName("user_payfran_no")
    @Expose
    var userPayfranNo: String? = null

    @SerializedName("promo_code")
    @Expose
    var promoCode: String? = null

    @SerializedName("exchange_rate_id")
    @Expose
    var exchangeRateId: String? = null

    @SerializedName("exchange_rate")
    @Expose
    var exchangeRate: String? = null

    @SerializedName("forgot_password_code")
    @Expose
    var forgotPasswordCode: String? = null

    @SerializedName("date_of_birth")
    @Expose
    var dateOfBirth: String? = null

    @SerializedName("gender_name")
    @Expose
    var genderName: String? = null

    /**
     * countryName is read from its own key and never derived from country.
     */
    @SerializedName("country_name")
    @Expose
    var countryName: String? = null

    @SerializedName("country_of_birth")
    @Expose
    var countryOfBirth: String? = null

    /**
     * Kept alongside country_of_birth and country_of_birth_name as its own key. It is reached only
     * through the property countryOfBirthValue.
     */
    @SerializedName("country_of_birth_value")
    @Expose
    private var country_of_birth_value: String? = null

    @SerializedName("country_of_birth_name")
    @Expose
    var countryOfBirthName: String? = null

    /**
     * JSON key "currency" is stored in u_currency, exposed as the property currency.
     */
    @SerializedName("currency")
    @Expose
    private var u_currency: String? = null

    /**
     * createdAt and updatedAt are unparsed timestamp strings.
     */
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null

    /**
     * JSON key "area_of_operation_value" lands in area_of_operation, exposed as
     * the property areaOperation.
     */
    @SerializedName("area_of_operation_value")
    @Expose
    private var area_of_operation: String? = null

    /**
     * Read and written through the property verify; it is held as text, not as a boolean.
     */
    @SerializedName("account_verify_by_admin")
    @Expose
    private var account_verify_by_admin: String? = null

    /**
     * referralCodeNew reaches only the "referral_code" field.
     */
    var referralCodeNew: String?
        get() = referral_code
        set(value) { referral_code = value }

    var countryOfBirthValue: String?
        get() = country_of_birth_value
        set(value) { country_of_birth_value = value }

    var currency: String?
        get() = u_currency
        set(value) { u_currency = value }

    var areaOperation: String?
        get() = area_of_operation
        set(value) { area_of_operation = value }

    /**
     * verify only reads and writes account_verify_by_admin on this object.
     */
    var verify: String?
        get() = account_verify_by_admin
        set(value) { account_verify_by_admin = value }

    var referralCode: String?
        get() = referal_code
        /**
         * The value goes into referal_code, the "referal_code" key, not into referral_code.
         */
        set(value) { referal_code = value }
}
