/*
 * Wraps one TransactionDataRes under "data" with an integer "status"; each one stays null if its
 * key is missing.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionDetailResponse {
    @SerializedName("data")
    @Expose
    var data: TransactionDataRes? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

}
