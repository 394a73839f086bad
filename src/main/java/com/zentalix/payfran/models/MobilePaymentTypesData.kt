/*
 * One mobile wallet type: its id and the wallet_type label, both strings from JSON.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobilePaymentTypesData {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("wallet_type")
    var walletType: String? = null
}
