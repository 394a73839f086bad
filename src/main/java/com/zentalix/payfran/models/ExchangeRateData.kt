/*
 * Carries only the success flag of a reply, which is null if the key is missing.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExchangeRateData {
    @Expose
    @SerializedName("success")
    var success: Boolean? = null
}
