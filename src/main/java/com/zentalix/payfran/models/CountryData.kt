/*
 * One country entry with its id and its name, both kept as strings from JSON.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryData {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("country")
    var country: String? = null
}
