/*
 * Three lists of the same row type, split into all, received and sent. Each list is null, not
 * empty, when its key is missing from the JSON.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WalletData {
    @Expose
    @SerializedName("mywallet_list_all")
    var mywalletListAll: ArrayList<MyWalletListAll>? = null

    @Expose
    @SerializedName("mywallet_list_received")
    var mywalletListReceived: ArrayList<MyWalletListAll>? = null

    @Expose
    @SerializedName("mywallet_list_sent")
    var mywalletListSent: ArrayList<MyWalletListAll>? = null
}
