/*
 * Holds one JSON flag, result, which is null when the key is absent.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BooleanResponseData {
    @Expose
    @SerializedName("result")
    var result: Boolean? = null
}
