/*
 * Tracking reply: the transaction status record in data, with message and an integer status.
 * Missing keys leave their fields null.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TrackTransactionResponse {
    @Expose
    @SerializedName("data")
    var data: TransactionStatus? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
