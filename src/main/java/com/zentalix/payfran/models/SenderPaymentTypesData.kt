/*
 * One payment option row parsed from JSON. checked starts as false when is_checked is missing, but
 * an explicit JSON null overwrites it with null.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SenderPaymentTypesData {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("is_checked")
    var checked: Boolean? = false

    @Expose
    @SerializedName("payment_by")
    var paymentBy: String? = null

    @Expose
    @SerializedName("payment_fees")
    var paymentFees: String? = null

}
