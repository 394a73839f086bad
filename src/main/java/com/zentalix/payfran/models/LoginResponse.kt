/*
 * Login reply: data is a list of user records rather than one, so a caller picks an element.
 * message, status and user_login come alongside.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class LoginResponse {
    @Expose
    @SerializedName("data")
    var data: ArrayList<UserData>? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("user_login")
    var userLogin: Int? = null
}
