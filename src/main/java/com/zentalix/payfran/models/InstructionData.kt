/*
 * One instruction line, read from the JSON key value.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InstructionData {
    @Expose
    @SerializedName("value")
    var value: String? = null
}
