/*
 * Receiver detail reply: one ReceiversDetail record in data and an integer status.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReceiverDetailResponse {
    @Expose
    @SerializedName("data")
    var data: ReceiversDetail? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
