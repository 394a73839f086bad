/*
 * Pairs an id with its exchange rate. The rate stays a string, not a number.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryExchangeData {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("exchange_rate")
    var exchangeRate: String? = null
}
