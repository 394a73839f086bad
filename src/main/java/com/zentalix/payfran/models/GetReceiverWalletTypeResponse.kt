/*
 * Receiver wallet type list reply with message and status. Each entry pairs an id with a
 * receiver_type label, and a missing data key leaves the list null.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetReceiverWalletTypeResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<ReceiverWalletType>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
