/*
 * Balance record read from JSON. Both values arrive as strings, so a caller parses total_amount
 * before doing any arithmetic with it.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BalanceData {
    @Expose
    @SerializedName("total_amount")
    var totalAmount: String? = null

    @Expose
    @SerializedName("total_amount_currency_type")
    var totalAmountCurrencyType: String? = null
}
