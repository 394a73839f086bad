/*
 * Carries the send-money estimate record that Gson builds from the data object of a reply, mapping
 * each snake_case key to a property. Fields typed String? accept JSON strings and also numbers,
 * which Gson reads as text. Fields typed Any? accept whatever token arrives and keep Gson's
 * generic type for it. Amounts, rates and fees all stay as text here, so any arithmetic needs
 * parsing by the caller first.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendMoneyEstimateData {
        /**
         * For the Any? fields, a JSON number such as 250 becomes the Double 250.0, a string stays
         * a String, an object becomes a map and an array becomes a list. Readers must check the
         * type before casting.
         */
        @Expose
        @SerializedName("account_name")
        var accountName: Any? = null

        @Expose
        @SerializedName("address")
        var address: Any? = null

        @Expose
        @SerializedName("agent_id")
        var agentId: Any? = null

        @Expose
        @SerializedName("bank_code")
        var bankCode: Any? = null

        @Expose
        @SerializedName("bank_name")
        var bankName: Any? = null

        @Expose
        @SerializedName("created_at")
        var createdAt: String? = null

        @Expose
        @SerializedName("email")
        var email: Any? = null

        @Expose
        @SerializedName("id")
        var id: String? = null

        @Expose
        @SerializedName("last_name")
        var lastName: Any? = null

        @Expose
        @SerializedName("mobile_code")
        var mobileCode: Any? = null

        @Expose
        @SerializedName("mobile_money_type")
        var mobileMoneyType: String? = null

        @Expose
        @SerializedName("mobile_no")
        var mobileNo: Any? = null

        @Expose
        @SerializedName("mtn_transaction_response")
        var mtnTransactionResponse: Any? = null

        @Expose
        @SerializedName("mtn_transaction_x_reference_id")
        var mtnTransactionXReferenceId: Any? = null

        @Expose
        @SerializedName("name")
        var name: Any? = null

        @Expose
        @SerializedName("payment_by")
        var paymentBy: String? = null

        @Expose
        @SerializedName("payment_type_id")
        var paymentTypeId: String? = null

        // Stored as a String but read back as Any
        @Expose
        @SerializedName("promoCodeId")
        private var promoCodeId: String? = null

        /**
         * Returns the stored String typed as Any?, so callers that need text must cast it. For
         * example, a JSON promoCodeId of 7 is stored as "7" and returned as that String. The JSON
         * key is camelCase, unlike the snake_case keys around it, and it must match exactly for
         * Gson to fill the field.
         */
        fun getPromoCodeId(): Any? {
            return promoCodeId
        }

        fun setPromoCodeId(promoCodeId: String?) {
            this.promoCodeId = promoCodeId
        }

        @Expose
        @SerializedName("promo_discounted")
        var promoDiscounted: String? = null

        @Expose
        @SerializedName("receiver_amount")
        var receiverAmount: String? = null

        @Expose
        @SerializedName("receiver_country")
        var receiverCountry: String? = null

        @Expose
        @SerializedName("receiver_country_id")
        var receiverCountryId: String? = null

        @Expose
        @SerializedName("receiver_currency_id")
        var receiverCurrencyId: String? = null

        /**
         * Rates arrive as text; a JSON rate of 1.25, quoted or not, is held as the String "1.25".
         */
        @Expose
        @SerializedName("receiver_exchange_rate")
        var receiverExchangeRate: String? = null

        @Expose
        @SerializedName("receiver_exchange_rate_amount")
        var receiverExchangeRateAmount: String? = null

        @Expose
        @SerializedName("receiver_exchange_rate_code")
        var receiverExchangeRateCode: String? = null

        @Expose
        @SerializedName("receiver_id")
        var receiverId: Any? = null

        @Expose
        @SerializedName("receiver_type")
        var receiverType: String? = null

        @Expose
        @SerializedName("receiver_type_id")
        var receiverTypeId: String? = null

        /**
         * send_total_amount, sender_amount and sending_fees are read as separate keys. Nothing
         * here checks that the total equals the amount plus the fees, so each value is kept
         * exactly as the server sent it.
         */
        @Expose
        @SerializedName("send_total_amount")
        var sendTotalAmount: String? = null

        @Expose
        @SerializedName("sender_amount")
        var senderAmount: String? = null

        @Expose
        @SerializedName("sender_country")
        var senderCountry: String? = null

        @Expose
        @SerializedName("sender_country_id")
        var senderCountryId: String? = null

        @Expose
        @SerializedName("sender_currency_id")
        var senderCurrencyId: String? = null

        @Expose
        @SerializedName("sender_exchange_rate")
        var senderExchangeRate: String? = null

        @Expose
        @SerializedName("sender_exchange_rate_code")
        var senderExchangeRateCode: String? = null

        @Expose
        @SerializedName("sender_id")
        var senderId: String? = null

        @Expose
        @SerializedName("sending_fees")
        var sendingFees: String? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        @Expose
        @SerializedName("trans_from")
        var transFrom: String? = null

        @Expose
        @SerializedName("trans_from_platform")
        var transFromPlatform: String? = null

        @Expose
        @SerializedName("transaction_status_id")
        var transactionStatusId: String? = null

        /**
         * The property must keep this exact SerializedName value; changing the key text would
         * leave the field null after parsing.
         */
        @Expose
        @SerializedName("transation_reference_no")
        var transationReferenceNo: Any? = null

        @Expose
        @SerializedName("updated_at")
        var updatedAt: String? = null

    }
