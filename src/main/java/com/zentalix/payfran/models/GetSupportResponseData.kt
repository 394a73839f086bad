/*
 * One support exchange: the question, its reply and a date, all kept as the raw strings from JSON.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GetSupportResponseData {
    @Expose
    @SerializedName("question")
    var question: String? = null

    @Expose
    @SerializedName("reply")
    var reply: String? = null

    @Expose
    @SerializedName("date")
    var date: String? = null
}
