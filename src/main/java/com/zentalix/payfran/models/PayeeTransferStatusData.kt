/*
 * Holds the transaction id of a payee transfer. toStringJson turns this object back into JSON
 * using a fresh Gson.
 */
package com.zentalix.payfran.models

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayeeTransferStatusData {
    @Expose
    @SerializedName("financialTransactionId")
    var financialTransactionId: String? = null

    fun toStringJson(): String = Gson().toJson(this)
}
