/*
 * Envelope for a remittance token request. data holds the token record and status is an integer,
 * each null when absent.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenerateRemittanceTokenResponse {
    @Expose
    @SerializedName("data")
    var data: RemittanceTokenData? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
