/*
 * One wallet transaction row, used in the all, received and sent lists of WalletData. Every value,
 * amounts and dates included, is a string as sent, so a caller parses it before any arithmetic or
 * sorting. Serializable, so a row can be put in an Intent extra.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MyWalletListAll : Serializable {
    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("sender_name")
    var senderName: String? = null

    @Expose
    @SerializedName("tran_date")
    var tranDate: String? = null

    @Expose
    @SerializedName("wallet_amount_colour")
    var walletAmountColour: String? = null

    @Expose
    @SerializedName("sender_amount")
    var senderAmount: String? = null

    @Expose
    @SerializedName("amount")
    var amount: String? = null

    @Expose
    @SerializedName("sender_currency_type")
    var senderCurrencyType: String? = null

    @Expose
    @SerializedName("receiver_currency_type")
    var receiverCurrencyType: String? = null

    /**
     * The JSON key must stay exactly as written, since Gson matches it letter for letter. Any
     * change to it leaves this field null.
     */
    @Expose
    @SerializedName("paymnet_type_id")
    var paymnetTypeId: String? = null

    @Expose
    @SerializedName("sender_paymnet_type")
    var senderPaymnetType: String? = null

    @Expose
    @SerializedName("fee_amount")
    var feeAmount: String? = null

    @Expose
    @SerializedName("total_amount")
    var totalAmount: String? = null

    @Expose
    @SerializedName("transation_reference_no")
    var transationReferenceNo: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("receiver_email")
    var receiverEmail: String? = null
}
