/*
 * Envelope around one SendMoneyEstimateData that Gson fills with message, status and user_login.
 * userLogin can be set and serialized, but Kotlin code cannot read it because only a setter
 * exists.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendMoneyEstimateResponse {
        @Expose
        @SerializedName("data")
        var data: SendMoneyEstimateData? = null

        @Expose
        @SerializedName("message")
        var message: String? = null

        @Expose
        @SerializedName("status")
        var status: Int? = null

        // Write-only: only a setter is exposed
        @Expose
        @SerializedName("user_login")
        private var userLogin: Int? = null

        fun setUserLogin(userLogin: Int?) {
            this.userLogin = userLogin
        }

    }
