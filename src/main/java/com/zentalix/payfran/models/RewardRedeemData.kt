/*
 * Message and status pair that Gson fills by reflection. The private setters keep Kotlin callers
 * read-only, and missing keys leave null.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardRedeemData {
        @Expose
        @SerializedName("message")
        var message: String? = null
            private set

        @Expose
        @SerializedName("status")
        var status: Int? = null
            private set
    }
