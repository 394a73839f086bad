/*
 * Reward points reply: active points, pending points and the reward_cto_euro_rate value all arrive
 * as strings, so a caller parses them first. message and status come alongside.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StorePromoResponse {
    @Expose
    @SerializedName("active_points")
    var activePoints: String? = null

    @Expose
    @SerializedName("pending_points")
    var pendingPoints: String? = null

    @Expose
    @SerializedName("reward_cto_euro_rate")
    var rewardCtoEuroRate: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
