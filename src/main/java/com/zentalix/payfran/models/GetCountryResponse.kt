/*
 * Country list reply. The list type allows null entries, so readers check each element before
 * using it.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetCountryResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<CountryData?>? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
