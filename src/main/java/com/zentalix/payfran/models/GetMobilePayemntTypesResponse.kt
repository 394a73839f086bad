/*
 * List of mobile wallet types under data. It is null, not empty, when the key is absent.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetMobilePayemntTypesResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<MobilePaymentTypesData>? = null
}
