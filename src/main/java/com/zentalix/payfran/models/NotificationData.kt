/*
 * One notification with its id, title, message, date and status. Unlike the envelopes, status here
 * is a string, so it is compared as text.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationData {
    @Expose
    @SerializedName("notification_id")
    var notificationId: String? = null

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("date")
    var date: String? = null

    @Expose
    @SerializedName("status")
    var status: String? = null
}
