/*
 * Pairs a status id with its name, both strings; the id uses the same "transaction_status_id" key
 * that TransactionDataRes reads.
 */
package com.zentalix.payfran.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionStatus {
    @SerializedName("transaction_status_id")
    @Expose
    var transactionStatusId: String? = null

    @SerializedName("transaction_status_name")
    @Expose
    var transactionStatusName: String? = null

}
