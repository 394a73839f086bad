/*
 * Wraps only data, with no status or message fields to check.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetExchangeRateResponse {
    @Expose
    @SerializedName("data")
    var data: ExchangeRateData? = null
}
