/*
 * One receiver type option: an id and its receiver_type label, both strings.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReceiverWalletType {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("receiver_type")
    var receiverType: String? = null
}
