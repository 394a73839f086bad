/*
 * Holds a WalletToWalletTransferData under "data", plus a message and an integer status. The
 * private setters mean only Gson's reflective parsing fills these fields.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WalletToWalletTransferFeeResponse {
    @SerializedName("data")
    @Expose
    var data: WalletToWalletTransferData? = null
        private set

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("status")
    @Expose
    var status: Int? = null
        private set
}
