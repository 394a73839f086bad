/*
 * Holds the access_token string returned in a remittance token reply.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemittanceTokenData {
    @Expose
    @SerializedName("access_token")
    var accessToken: String? = null
}
