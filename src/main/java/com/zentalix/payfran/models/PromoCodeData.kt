/*
 * A promo code's id and percentage. The percentage is a string that callers parse before using it
 * as a number.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoCodeData {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("percentage")
    var percentage: String? = null
}
