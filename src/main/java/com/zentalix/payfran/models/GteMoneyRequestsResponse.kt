/*
 * Money requests reply: a list of request records under data, with message and status. No
 * user_login key is read here.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GteMoneyRequestsResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<MoneyRequestsData>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
