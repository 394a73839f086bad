/*
 * One money request record read from JSON. It is Serializable, so it can travel in a Bundle. id is
 * private and read only through getid. The other fields, including the amount and the creation
 * time, stay plain strings as the server sent them.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MoneyRequestsData : Serializable {
    @Expose
    @SerializedName("id")
    private var id: String? = null

    @Expose
    @SerializedName("sender_id")
    var senderId: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("last_name")
    var lastName: String? = null

    @Expose
    @SerializedName("email")
    var email: String? = null

    @Expose
    @SerializedName("mobile_no")
    var mobileNo: String? = null

    @Expose
    @SerializedName("request_amount")
    var requestAmount: String? = null

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null

    /**
     * Read accessor for the private id. There is no setter, so only Gson fills the value, by
     * reflection.
     */
    fun getid(): String? {
        return id
    }
}
