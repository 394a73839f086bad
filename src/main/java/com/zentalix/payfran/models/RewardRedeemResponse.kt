/*
 * Read-only envelope for a reward redemption reply. Gson writes all three fields by reflection and
 * nests a RewardRedeemData under data.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardRedeemResponse {
    @Expose
    @SerializedName("message")
    var message: String? = null
        private set

    @Expose
    @SerializedName("status")
    var status: Int? = null
        private set

    @Expose
    @SerializedName("data")
    var data: RewardRedeemData? = null
        private set
}
