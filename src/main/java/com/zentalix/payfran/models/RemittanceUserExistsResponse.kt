/*
 * Envelope that Gson fills from a user-exists reply, wrapping a BooleanResponseData payload. The
 * integer keys land as Int?, so a missing key reads as null rather than 0.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemittanceUserExistsResponse {
        @Expose
        @SerializedName("data")
        var data: BooleanResponseData? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("status")
        var status: Int? = null

        @Expose
        @SerializedName("user_login")
        var userLogin: Int? = null

}
