/*
 * Holds one transaction record that Gson builds from JSON, matching each field to its
 * @SerializedName key; a key missing from the payload leaves its field null. Each public field has
 * a private setter, and each private field has a read-only property or get function, so outside
 * Kotlin code can read every value but cannot assign any. Gson writes the fields directly while
 * parsing. All values are plain strings, passed on exactly as the payload gives them.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable works here because every field is a nullable String; a field of a type that isn't
 * serializable would make Java serialization of this object throw NotSerializableException.
 */
class TransactionDataRes : Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null
        /**
         * The private setter stops Kotlin callers from reassigning id, but Gson still sets the
         * backing field by reflection when it parses.
         */
        private set

    /**
     * The key "Receivercountry" is capitalised and is a different key from "country" and
     * "receiver_country_id". It is read through receiverCountry.
     */
    @SerializedName("Receivercountry")
    @Expose
    private var Receivercountry: String? = null

    /**
     * created_at and updated_at stay as unparsed strings, read through created and updated; any
     * date parsing or formatting is up to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private var created_at: String? = null

    @SerializedName("updated_at")
    @Expose
    private var updated_at: String? = null

    /**
     * sender_id, agent_id, the currency ids, sender_exchange_rate, cashdeposittype,
     * trans_from_platform and promo_code_id are exposed through get functions rather than
     * properties, so Kotlin callers use parentheses for these.
     */
    @SerializedName("sender_id")
    @Expose
    private var sender_id: String? = null

    /**
     * The JSON key is spelled "transation_reference_no" and must stay that way for parsing. The
     * value is read only through transactionId.
     */
    @SerializedName("transation_reference_no")
    @Expose
    private var transation_reference_no: String? = null

    /**
     * "receiverID" is its own key, separate from "receiver_agent_id", which receiverAgentId reads.
     */
    @SerializedName("receiverID")
    @Expose
    var receiverID: String? = null
        private set

    @SerializedName("receiverLASTNAME")
    @Expose
    private var receiverLASTNAME: String? = null

    @SerializedName("receiverNAME")
    @Expose
    private var receiverNAME: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null
        private set

    @SerializedName("address")
    @Expose
    var address: String? = null
        private set

    /**
     * The plain "country" key is held apart from "Sendercountry" and "Receivercountry"; the three
     * may differ, and nothing here makes them agree.
     */
    @SerializedName("country")
    @Expose
    var country: String? = null
        private set
    /**
     * Amounts, fees, the discount and both exchange rates are kept as text, so callers must
     * convert them before doing arithmetic; this class does not require send_total_amount to equal
     * any sum of the other amounts.
     */
    @SerializedName("receiver_amount")
    @Expose
    private var receiver_amount: String? = null

    @SerializedName("send_total_amount")
    @Expose
    private var send_total_amount: String? = null

    @SerializedName("cashdeposittype")
    @Expose
    private var cashdeposittype: String? = null

    @SerializedName("receiver_country_id")
    @Expose
    private var receiver_country_id: String? = null

    @SerializedName("receiver_currency_id")
    @Expose
    private var receiver_currency_id: String? = null

    /**
     * The receiver-side rate, read only through receiverExchangeRate; getExchangeRate returns the
     * sender-side rate instead.
     */
    @SerializedName("receiver_exchange_rate")
    @Expose
    private var receiver_exchange_rate: String? = null

    @SerializedName("receiver_type_id")
    @Expose
    private var receiver_type_id: String? = null

    @SerializedName("receiver_type_name")
    @Expose
    private var receiver_type_name: String? = null

    @SerializedName("agent_id")
    @Expose
    private var agent_id: String? = null

    @SerializedName("sender_amount")
    @Expose
    private var sender_amount: String? = null

    @SerializedName("sending_fees")
    @Expose
    private var sending_fees: String? = null

    /**
     * "name" is a separate key from "receiverNAME" and "receiverLASTNAME", which feed
     * receiverFirstName and receiverLastName.
     */
    @SerializedName("name")
    @Expose
    var name: String? = null
        private set

    @SerializedName("promo_discounted")
    @Expose
    private var promo_discounted: String? = null

    @SerializedName("sender_country_id")
    @Expose
    private var sender_country_id: String? = null

    @SerializedName("receiver_agent_id")
    @Expose
    private var receiver_agent_id: String? = null

    @SerializedName("sender_currency_id")
    @Expose
    private var sender_currency_id: String? = null

    @SerializedName("sender_exchange_rate")
    @Expose
    private var sender_exchange_rate: String? = null

    @SerializedName("payment_type_id")
    @Expose
    private var payment_type_id: String? = null

    /**
     * Holds the "transaction_status_id" key; the status property below reads a different key,
     * "transaction_status".
     */
    @SerializedName("transaction_status_id")
    @Expose
    var transactionStatusId: String? = null
        private set

    @SerializedName("userreceiverupdated_at")
    @Expose
    private var userreceiverupdated_at: String? = null

    @SerializedName("trans_from_platform")
    @Expose
    private var trans_from_platform: String? = null

    @SerializedName("mobile_money_type")
    @Expose
    private var mobile_money_type: String? = null

    @SerializedName("promo_code_id")
    @Expose
    private var promo_code_id: String? = null

    @SerializedName("Sendercountry")
    @Expose
    private var Sendercountry: String? = null

    /**
     * The property status reads the "transaction_status" key, not a "status" key, so it is
     * unrelated to the Int status of TransactionDetailResponse, which wraps this object.
     */
    @SerializedName("transaction_status")
    @Expose
    var status: String? = null
        private set


  /**
   * payment_type and payment_type_id are separate keys, read by paymentType and
   * paymentTypeId.
   */
  @SerializedName("payment_type")
    @Expose
    private var payment_type: String? = null


    /**
     * receiverFirstName comes from "receiverNAME", and receiverLastName comes from
     * "receiverLASTNAME".
     */
    val receiverFirstName: String? get() = receiverNAME

    val receiverLastName: String? get() = receiverLASTNAME

    fun getSenderId(): String? {
        return sender_id
    }

    fun getAgentId(): String? {
        return agent_id
    }

    val created: String? get() = created_at

    val updated: String? get() = updated_at

    val receiverAgentId: String? get() = receiver_agent_id

    val transactionId: String? get() = transation_reference_no

    val userRecUpdated: String? get() = userreceiverupdated_at

    /**
     * Returns only sender_exchange_rate, never receiver_exchange_rate.
     */
    fun getExchangeRate(): String? {
        return sender_exchange_rate
    }

    val senderAmount: String? get() = sender_amount

    val sendingFees: String? get() = sending_fees

    val discount: String? get() = promo_discounted

    val sendTotalAmt: String? get() = send_total_amount

    val receiverAmt: String? get() = receiver_amount

    /**
     * Returns the raw "cashdeposittype" string, or null if that key was absent.
     */
    fun getDeposits(): String? {
        return cashdeposittype
    }

    val senderCountryId: String? get() = sender_country_id

    val receiverCountryId: String? get() = receiver_country_id

    fun getSenderCurrencyId(): String? {
        return sender_currency_id
    }

    fun getReceiverCurrencyId(): String? {
        return receiver_currency_id
    }

    val receiverExchangeRate: String? get() = receiver_exchange_rate

    val receiverTypeId: String? get() = receiver_type_id

    val paymentTypeId: String? get() = payment_type_id

    fun getTrans_fromPlatform(): String? {
        return trans_from_platform
    }

    val mobileMoneyType: String? get() = mobile_money_type

    fun getPromoCodeId(): String? {
        return promo_code_id
    }

    val senderCountry: String? get() = Sendercountry

    val receiverCountry: String? get() = Receivercountry

    val paymentType: String? get() = payment_type

    /**
     * receiveMethod reads "receiver_type_name", the name stored next to the id that receiverTypeId
     * returns.
     */
    val receiveMethod: String? get() = receiver_type_name


}
