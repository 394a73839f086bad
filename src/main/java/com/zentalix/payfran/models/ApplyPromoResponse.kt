/*
 * Reply to applying a promo code. Gson fills data, message and status from the JSON keys named
 * here, and any absent key stays null.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplyPromoResponse {
    @Expose
    @SerializedName("data")
    var data: PromoCodeData? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
