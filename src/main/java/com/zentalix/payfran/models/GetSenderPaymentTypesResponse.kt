/*
 * Sender payment types under data. The list may hold null entries, and this reply carries no
 * status field.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetSenderPaymentTypesResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<SenderPaymentTypesData?>? = null
}
