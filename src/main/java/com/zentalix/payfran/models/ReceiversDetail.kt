/*
 * Holds one receiver record that Gson builds from JSON with snake_case keys. It implements
 * Serializable, so the whole object can also be written by Java serialization. Gson writes the
 * backing fields by reflection, so fields with private setters, and fully private fields, are
 * still filled from JSON. Kotlin callers can only read most of the values. Every field is nullable
 * and stays null when its key is missing from the JSON.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReceiversDetail : Serializable {
    @Expose
    @SerializedName("address")
    var address: String? = null
        private set

    @Expose
    @SerializedName("country")
    var country: String? = null
        private set

    @Expose
    @SerializedName("country_id")
    var countryId: String? = null
        private set

    @Expose
    @SerializedName("country_name")
    var countryName: String? = null
        private set

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null
        private set

    @Expose
    @SerializedName("email")
    var email: String? = null
        private set

    @Expose
    @SerializedName("id")
    var id: String? = null
        private set

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null
        private set

    @Expose
    @SerializedName("mobile_country_code")
    var mobileCountryCode: String? = null
        private set

    @Expose
    @SerializedName("mobile_no")
    var mobileNo: String? = null
        private set

    @Expose
    @SerializedName("name")
    var name: String? = null
        private set

    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    // Write-only: only a setter is exposed
    @Expose
    @SerializedName("updated_at")
    private var updatedAt: String? = null

    /**
     * This setter has no matching getter, so nothing in this class reads updatedAt back. Gson
     * serialization still writes the stored value out under updated_at.
     */
    fun setUpdatedAt(updatedAt: String?) {
        this.updatedAt = updatedAt
    }

    /**
     * This field is typed Any?, so Gson picks the runtime type from the JSON token: a number such
     * as 3 arrives as the Double 3.0, and a string stays a String. No accessor exists, so only
     * Gson touches this field.
     */
    @Expose
    @SerializedName("receiver_currency_id")
    private var receiverCurrencyId: Any? = null

    @Expose
    @SerializedName("user_id")
    var userId: String? = null


    @Expose
    @SerializedName("receiver_user_id")
    var receiverUserId: String? = null

    @Expose
    @SerializedName("mtn_mobile_no")
    var mtnMobileNumber: String? = null

    @Expose
    @SerializedName("mtn_country_code")
    var mtnCountryCode: String? = null

    @Expose
    @SerializedName("om_mobile_no")
    var omMobileNumber: String? = null

    @Expose
    @SerializedName("om_country_code")
    var omCountryCode: String? = null
}
