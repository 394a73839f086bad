package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so it can travel between screens. total_amount is read through the property
 * totalAmount.
 */
class WalletToWalletTransferData : Serializable {
    @SerializedName("amount")
    @Expose
    var amount: String? = null
        private set

    @SerializedName("fee")
    @Expose
    var fee: String? = null
        private set

    @SerializedName("total_amount")
    @Expose
    private var total_amount: String? = null


    /**
     * Value of the "total_amount" key as sent, not a sum of amount and fee computed here.
     */
    val totalAmount: String? get() = total_amount


}
