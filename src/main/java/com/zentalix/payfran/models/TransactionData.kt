/*
 * Holds a transaction record read by Gson from JSON, with every property typed String? and filled
 * from the key in its @SerializedName. Missing or null keys leave the property null. Because the
 * class implements java.io.Serializable and all its fields are strings, a whole instance can be
 * written and read back with Java serialization. It reads transaction_status, which
 * TransactionByIdData does not, but lacks that class's receiver and sender exchange-rate amount
 * and code keys.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * With no serialVersionUID declared, Java derives one from the class shape. Adding, removing or
 * retyping a property therefore makes instances serialized before the change fail to deserialize.
 */
class TransactionData : Serializable {
    /**
     * Fields that TransactionByIdData types as Any? are String? here, so a JSON object or array
     * under any of these keys makes Gson throw instead of storing it.
     */
    @SerializedName("account_name")
    @Expose
    var accountName: String? = null

    @SerializedName("address")
    @Expose
    var address: String? = null

    @SerializedName("agent_id")
    @Expose
    var agentId: String? = null

    @SerializedName("bank_code")
    @Expose
    var bankCode: String? = null

    @SerializedName("bank_name")
    @Expose
    var bankName: String? = null

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("mobile_code")
    @Expose
    var mobileCode: String? = null

    @SerializedName("mobile_money_type")
    @Expose
    var mobileMoneyType: String? = null

    @SerializedName("mobile_no")
    @Expose
    var mobileNo: String? = null

    @SerializedName("mtn_transaction_response")
    @Expose
    var mtnTransactionResponse: String? = null

    @SerializedName("mtn_transaction_x_reference_id")
    @Expose
    var mtnTransactionXReferenceId: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("payment_by")
    @Expose
    var paymentBy: String? = null

    @SerializedName("payment_type_id")
    @Expose
    var paymentTypeId: String? = null

    @SerializedName("promo_code_id")
    @Expose
    var promoCodeId: String? = null

    @SerializedName("promo_discounted")
    @Expose
    var promoDiscounted: String? = null

    /**
     * Amounts, fees and rates are kept as text: a JSON number such as 10.5 is stored as "10.5",
     * and callers must parse it before doing arithmetic.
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

    @SerializedName("receiver_id")
    @Expose
    var receiverId: String? = null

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

    @SerializedName("sender_id")
    @Expose
    var senderId: String? = null

    @SerializedName("sending_fees")
    @Expose
    var sendingFees: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("trans_from")
    @Expose
    var transFrom: String? = null

    @SerializedName("trans_from_platform")
    @Expose
    var transFromPlatform: String? = null

    /**
     * Read from its own key, separate from transactionStatusId, so either can be null while the
     * other is set.
     */
    @SerializedName("transaction_status")
    @Expose
    var transactionStatus: String? = null

    @SerializedName("transaction_status_id")
    @Expose
    var transactionStatusId: String? = null

    @SerializedName("transation_reference_no")
    @Expose
    var transationReferenceNo: String? = null

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
}
