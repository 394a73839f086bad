/*
 * Notification list reply: the records under data and an integer status. Either stays null when
 * its key is missing.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetNotificationResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<NotificationData>? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
