/*
 * Holds one transaction record as Gson reads it from a JSON object, each property filled from the
 * key named in its @SerializedName. A key missing from the JSON, or sent as null, leaves its
 * property null, so every read needs a null check. Properties typed Any? keep whatever JSON shape
 * arrives, while String? properties need the value to be a string, number or boolean.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike TransactionData, this class does not implement Serializable, and its Any? fields may hold
 * Gson's own map and list objects.
 */
class TransactionByIdData {
    /**
     * Any? lets Gson store a string, number, boolean, list or map here without failing. A JSON
     * number such as 3 arrives as the Double 3.0, so casting it to Int or String throws.
     */
    @SerializedName("account_name")
    @Expose
    var accountName: Any? = null

    @SerializedName("address")
    @Expose
    var address: Any? = null

    @SerializedName("agent_id")
    @Expose
    var agentId: Any? = null

    @SerializedName("bank_code")
    @Expose
    var bankCode: Any? = null

    @SerializedName("bank_name")
    @Expose
    var bankName: Any? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("email")
    @Expose
    var email: Any? = null

    /**
     * Gson's string reader also accepts a JSON number, so an id sent as 42 is stored as "42". An
     * object or array under this key makes parsing fail instead.
     */
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: Any? = null

    @SerializedName("mobile_code")
    @Expose
    var mobileCode: Any? = null

    @SerializedName("mobile_money_type")
    @Expose
    var mobileMoneyType: String? = null

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: Any? = null

    @SerializedName("mtn_transaction_response")
    @Expose
    var mtnTransactionResponse: Any? = null

    @SerializedName("mtn_transaction_x_reference_id")
    @Expose
    var mtnTransactionXReferenceId: Any? = null

    @SerializedName("name")
    @Expose
    var name: Any? = null

    @SerializedName("payment_by")
    @Expose
    var paymentBy: String? = null

    @SerializedName("payment_type_id")
    @Expose
    var paymentTypeId: String? = null

    @SerializedName("promo_code_id")
    @Expose
    var promoCodeId: Any? = null

    @SerializedName("promo_discounted")
    @Expose
    var promoDiscounted: String? = null

    /**
     * Amounts and rates stay as text, so any sum or conversion must parse them first. That parsing
     * fails on null or on a non-numeric string.
     */
    @SerializedName("receiver_amount")
    @Expose
    var receiverAmount: String? = null

    @SerializedName("receiver_country")
    @Expose
    var receiverCountry: String? = null

    @SerializedName("receiver_country_id")
    @Expose
    var receiverCountryId: String? = null

    @SerializedName("receiver_currency_id")
    @Expose
    var receiverCurrencyId: String? = null

    @SerializedName("receiver_exchange_rate")
    @Expose
    var receiverExchangeRate: String? = null

    @SerializedName("receiver_exchange_rate_amount")
    @Expose
    var receiverExchangeRateAmount: String? = null

    @SerializedName("receiver_exchange_rate_code")
    @Expose
    var receiverExchangeRateCode: String? = null

    @SerializedName("receiver_id")
    @Expose
    var receiverId: Any? = null

    @SerializedName("receiver_type")
    @Expose
    var receiverType: String? = null

    @SerializedName("receiver_type_id")
    @Expose
    var receiverTypeId: String? = null

    @SerializedName("send_total_amount")
    @Expose
    var sendTotalAmount: String? = null

    @SerializedName("sender_amount")
    @Expose
    var senderAmount: String? = null

    @SerializedName("sender_country")
    @Expose
    var senderCountry: String? = null

    @SerializedName("sender_country_id")
    @Expose
    var senderCountryId: String? = null

    @SerializedName("sender_currency_id")
    @Expose
    var senderCurrencyId: String? = null

    @SerializedName("sender_exchange_rate")
    @Expose
    var senderExchangeRate: String? = null

    @SerializedName("sender_exchange_rate_code")
    @Expose
    var senderExchangeRateCode: String? = null

    @SerializedName("sender_id")
    @Expose
    var senderId: String? = null

    @SerializedName("sending_fees")
    @Expose
    var sendingFees: String? = null

    /**
     * status and transactionStatusId are read from separate keys and are not tied together here,
     * so one may be set while the other is null.
     */
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("trans_from")
    @Expose
    var transFrom: String? = null

    @SerializedName("trans_from_platform")
    @Expose
    var transFromPlatform: String? = null

    @SerializedName("trans_id")
    @Expose
    var transId: String? = null

    @SerializedName("transaction_status_id")
    @Expose
    var transactionStatusId: String? = null

    /**
     * The key is matched exactly as written, so changing its spelling would leave this property
     * null for the same JSON.
     */
    @SerializedName("transation_reference_no")
    @Expose
    var transationReferenceNo: Any? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
}
