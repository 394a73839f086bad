// Stand-in for the app's backend (not the real service): send money (estimate → receiver →
// review), history, transaction detail, tracking, promo codes and the PDF receipt.
package backend

import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.math.BigDecimal

/** Keys of a send-money transaction as the app reads them (SendMoneyEstimateData, TransactionData…). */
private val TRANSACTION_KEYS = listOf("id", "sender_id", "sender_country_id", "sender_country", "receiver_country_id",
    "receiver_country", "sender_currency_id", "receiver_currency_id", "sender_exchange_rate", "receiver_exchange_rate",
    "sender_exchange_rate_code", "receiver_exchange_rate_code", "receiver_exchange_rate_amount", "receiver_type_id",
    "receiver_type", "payment_type_id", "payment_by", "mobile_money_type", "sender_amount", "receiver_amount",
    "sending_fees", "promo_code_id", "promoCodeId", "promo_discounted", "send_total_amount", "receiver_id", "name",
    "last_name", "email", "address", "mobile_code", "mobile_no", "bank_name", "account_name", "bank_code", "agent_id",
    "mtn_transaction_response", "mtn_transaction_x_reference_id", "transation_reference_no", "trans_id", "trans_from",
    "trans_from_platform", "status", "transaction_status_id", "transaction_status", "created_at", "updated_at")

private fun transactionAnswer(t: Row) = TRANSACTION_KEYS.associateWith { t[it].orEmpty() }

/** A seeded promo code by id that [u] may still use. */
private fun Backend.promoFor(u: User, id: String): Map<String, String> {
    val promo = promoCodes.find { it["id"] == id && it["active"] == "1" } ?: fail("Invalid promo code")
    need(id !in u.usedPromos, "Promo code already used")
    return promo
}

/** The TransactionDataRes shape of any finished transaction (send money, wallet transfer, credit). */
fun Backend.detailJson(t: Row): Map<String, String> {
    val d = LinkedHashMap<String, String>()
    listOf("id", "created_at", "updated_at", "sender_id", "transation_reference_no", "transaction_status_id")
        .forEach { d[it] = t[it].orEmpty() }
    d["transaction_status"] = statusNames[t["transaction_status_id"]].orEmpty()
    d["userreceiverupdated_at"] = t["updated_at"].orEmpty()
    if (t["kind"] == "send") {
        listOf("email", "address", "receiver_amount", "send_total_amount", "receiver_country_id", "receiver_currency_id",
            "receiver_exchange_rate", "receiver_type_id", "sender_amount", "sending_fees", "promo_discounted",
            "sender_country_id", "sender_currency_id", "sender_exchange_rate", "payment_type_id", "trans_from_platform",
            "mobile_money_type", "promo_code_id").forEach { d[it] = t[it].orEmpty() }
        d += mapOf("Receivercountry" to t["receiver_country"]!!, "Sendercountry" to t["sender_country"]!!,
            "country" to t["receiver_country"]!!, "receiverID" to t["receiver_id"]!!, "receiverNAME" to t["name"]!!,
            "receiverLASTNAME" to t["last_name"]!!, "receiver_type_name" to t["receiver_type"]!!,
            "name" to userById(t["sender_id"]!!)!!.fullName, "payment_type" to t["payment_by"]!!)
    } else {
        val from = userById(t["sender_id"].orEmpty())
        val to = userById(t["receiver_user_id"]!!)!!
        val currencyId = currencies.find { it["currency"] == t["currency"] }?.get("id").orEmpty()
        d += mapOf("Receivercountry" to countryName(to.profile["country"]), "Sendercountry" to countryName(from?.profile?.get("country")),
            "country" to countryName(to.profile["country"]), "receiverID" to to.id, "receiverNAME" to to.profile["name"]!!,
            "receiverLASTNAME" to to.profile["last_name"]!!, "email" to to.email, "address" to to.profile["address"].orEmpty(),
            "receiver_amount" to t["amount"]!!, "sender_amount" to t["amount"]!!, "sending_fees" to t["fee"].orEmpty().ifEmpty { "0.00" },
            "send_total_amount" to t["total"].orEmpty().ifEmpty { t["amount"]!! }, "receiver_currency_id" to currencyId, "receiver_country_id" to to.profile["country"].orEmpty(),
            "sender_country_id" to from?.profile?.get("country").orEmpty(),
            "sender_currency_id" to currencyId, "sender_exchange_rate" to "1.00", "receiver_exchange_rate" to "1.00",
            "name" to (from?.fullName ?: "Payfran"), "payment_type_id" to if (t["kind"] == "wallet") "5" else "4",
            "payment_type" to if (t["kind"] == "wallet") "Internal Payfran" else t["label"]!!, "trans_from_platform" to "3")
    }
    listOf("cashdeposittype", "agent_id", "receiver_agent_id", "receiver_type_name", "mobile_money_type", "promo_code_id",
        "promo_discounted", "receiver_type_id", "receiver_country_id").forEach { d.putIfAbsent(it, "") }
    return d
}

private fun receipt(d: Map<String, String>): ByteArray {
    val out = ByteArrayOutputStream()
    val doc = Document()
    PdfWriter.getInstance(doc, out)
    doc.open()
    doc.add(Paragraph("Payfran transfer receipt", Font(Font.HELVETICA, 18f, Font.BOLD)))
    doc.add(Paragraph(" "))
    val table = PdfPTable(2)
    listOf("Reference" to d["transation_reference_no"], "Date" to d["created_at"], "Status" to d["transaction_status"],
        "Sender" to d["name"], "Sender country" to d["Sendercountry"],
        "Receiver" to "${d["receiverNAME"]} ${d["receiverLASTNAME"]}", "Receiver country" to d["Receivercountry"],
        "Receive method" to d["receiver_type_name"], "Payment method" to d["payment_type"],
        "Amount sent" to d["sender_amount"], "Fee" to d["sending_fees"], "Discount" to d["promo_discounted"],
        "Total paid" to d["send_total_amount"], "Exchange rate" to d["receiver_exchange_rate"],
        "Amount received" to d["receiver_amount"]).forEach { (label, value) ->
        table.addCell(label)
        table.addCell(value.orEmpty().ifEmpty { "-" })
    }
    doc.add(table)
    doc.close()
    return out.toByteArray()
}

internal fun Backend.sendMoneyRoutes() {
    fun ownDraft(r: Req, u: User): Row {
        val t = transactions.find { it["id"] == r["transaction_id"] && it["sender_id"] == u.id } ?: fail("Transaction not found")
        need(t["kind"] == "draft", "This transaction is already confirmed")
        return t
    }

    post("applyPromoCode") { r ->
        val u = auth(r)
        val promo = promoCodes.find { it["promo_code"].equals(r["promo_code"], true) && it["active"] == "1" } ?: fail("Invalid promo code")
        promoFor(u, promo["id"]!!)
        ok("Promo code applied", mapOf("id" to promo["id"], "promo_code" to promo["promo_code"], "percentage" to promo["percentage"]))
    }

    post("sendMoneyEstimate") { r ->
        val u = userById(r["sender_id"]) ?: sessionExpired()
        verified(u)
        val from = country(r["sender_country_id"])?.takeIf { it["send_from"] == "1" } ?: fail("Sending from this country is not available")
        val to = country(r["receiver_country_id"])?.takeIf { it["send_to"] == "1" } ?: fail("Service not available for this country")
        val fromCur = currencyOfCountry(from["id"]!!) ?: fail("Service not available for this country")
        val toCur = currencyOfCountry(to["id"]!!) ?: fail("Service not available for this country")
        val receiveBy = receiverTypes.find { it["id"] == r["receiver_type_id"] } ?: fail("Please select a receive method")
        val payment = paymentTypes.find { it["id"] == r["payment_type_id"] } ?: fail("Please select a payment method")
        val amount = money(r["sender_amount"])?.takeIf { it >= BigDecimal(10) && it <= BigDecimal(setting("max_amount")) }
            ?.roundedToCents() ?: fail("The amount must be between 10 and ${setting("max_amount")}")
        val mobileType = if (receiveBy["id"] != "2") "" else
            mobileMoneyTypes.find { it["id"] == r["mobile_money_type"] }?.get("id") ?: fail("Please select a mobile money type")
        val promo = r["promoCodeId"].takeIf { it.isNotEmpty() && it != "null" }?.let { promoFor(u, it) }
        val rate = rate(fromCur)
        val received = (amount * rate).roundedToCents()
        val fee = paymentFee(payment, amount)
        val discount = promo?.let { promoDiscount(it, fee) } ?: BigDecimal.ZERO.roundedToCents()
        val id = newId("transactions")
        val t: Row = linkedMapOf("id" to id, "kind" to "draft", "sender_id" to u.id,
            "sender_country_id" to from["id"]!!, "sender_country" to from["country"]!!,
            "receiver_country_id" to to["id"]!!, "receiver_country" to to["country"]!!,
            "sender_currency_id" to fromCur["id"]!!, "receiver_currency_id" to toCur["id"]!!,
            "sender_exchange_rate" to "1.00", "receiver_exchange_rate" to rate.toPlainString(),
            "sender_exchange_rate_code" to fromCur["currency"]!!, "receiver_exchange_rate_code" to toCur["currency"]!!,
            "receiver_type_id" to receiveBy["id"]!!, "receiver_type" to receiveBy["receiver_type"]!!,
            "payment_type_id" to payment["id"]!!, "payment_by" to payment["payment_by"]!!, "mobile_money_type" to mobileType,
            "sender_amount" to amount.amountText(), "receiver_amount" to received.amountText(), "receiver_exchange_rate_amount" to received.amountText(),
            "sending_fees" to fee.amountText(), "promo_code_id" to promo?.get("id").orEmpty(), "promoCodeId" to promo?.get("id").orEmpty(),
            "promo_discounted" to if (promo == null) "" else discount.amountText(), "send_total_amount" to (amount + fee - discount).amountText(),
            "trans_from" to "app", "trans_from_platform" to r["trans_from_platform"].ifEmpty { "3" }, "status" to "1",
            "transaction_status_id" to "1", "transaction_status" to statusNames["1"]!!, "created_at" to now(), "updated_at" to now())
        transactions += t
        ok("Estimate created", transactionAnswer(t))
    }

    val estimateById = { r: Req ->
        val u = auth(r)
        ok("Transaction", transactionAnswer(transactions.find { it["id"] == r["transaction_id"] && it["sender_id"] == u.id } ?: fail("Transaction not found")))
    }
    post("getTransactionEstimateById", estimateById)
    post("getTransactionById", estimateById)

    post("inserSendMoneyReceiver") { r ->
        val u = auth(r)
        val t = ownDraft(r, u)
        val rec = receivers.find { it["id"] == r["receiver_id"] && it["user_id"] == u.id && it["status"] == "1" } ?: fail("Receiver not found")
        val receiveBy = receiverTypes.find { it["id"] == r["receiver_type_id"] } ?: fail("Please select a receive method")
        need(r["name"].isNotEmpty() && r["last_name"].isNotEmpty(), "Please enter the receiver's name")
        when (receiveBy["id"]) {
            "2" -> need(Regex("\\d{9}").matches(digits(r["mobile_no"])), "The mobile money number must have 9 digits")
            "3" -> need(listOf("bank_name", "account_name", "bank_code").all { r[it].isNotEmpty() }, "Please enter the bank details")
        }
        t += mapOf("receiver_id" to rec["id"]!!, "name" to r["name"], "last_name" to r["last_name"],
            "email" to r["email"].ifEmpty { rec["email"]!! }, "address" to r["address"].ifEmpty { rec["address"]!! },
            "mobile_code" to digits(r["mobile_code"]).ifEmpty { rec["mobile_country_code"]!! },
            "mobile_no" to digits(r["mobile_no"]).ifEmpty { rec["mobile_no"]!! }, "bank_name" to r["bank_name"],
            "account_name" to r["account_name"], "bank_code" to r["bank_code"], "receiver_type_id" to receiveBy["id"]!!,
            "receiver_type" to receiveBy["receiver_type"]!!, "updated_at" to now())
        if (r["mobile_money_type"].isNotEmpty()) t["mobile_money_type"] = r["mobile_money_type"]
        ok("Receiver details saved")
    }

    // All review variants (cash/bank, with promo, mobile money) confirm the draft.
    post("inserSendMoneyReview") { r ->
        val u = auth(r)
        val t = ownDraft(r, u)
        verified(u)
        need(t["receiver_id"].orEmpty().isNotEmpty(), "Please select a receiver first")
        val promoId = r["promo_code_id"].takeIf { it.isNotEmpty() && it != "null" } ?: t["promo_code_id"]!!
        val promo = promoId.takeIf { it.isNotEmpty() }?.let { promoFor(u, it) }
        val amount = BigDecimal(t["sender_amount"])
        val fee = BigDecimal(t["sending_fees"])
        val discount = promo?.let { promoDiscount(it, fee) } ?: BigDecimal.ZERO.roundedToCents()
        val total = amount + fee - discount
        val byWallet = t["payment_type_id"] == "4"
        if (byWallet) {
            need(u.balance >= total, "Insufficient balance")
            u.balance -= total
        }
        val ref = r["transation_reference_no"].takeIf { it.isNotEmpty() && byReference(it) == null } ?: newReference()
        val statusId = if (!byWallet) "2" else when (t["receiver_type_id"]) { "2" -> "5"; "1" -> "4"; else -> "3" }
        promo?.let { u.usedPromos += it["id"]!! }
        t += mapOf("kind" to "send", "promo_code_id" to promo?.get("id").orEmpty(), "promoCodeId" to promo?.get("id").orEmpty(),
            "promo_discounted" to if (promo == null) "" else discount.amountText(), "send_total_amount" to total.amountText(),
            "transation_reference_no" to ref, "trans_id" to ref, "status" to statusId, "transaction_status_id" to statusId,
            "transaction_status" to statusNames[statusId]!!, "updated_at" to now())
        for (k in listOf("mobile_money_type", "mtn_transaction_response", "mtn_transaction_x_reference_id"))
            if (r[k].isNotEmpty()) t[k] = r[k]
        notify(u, "Transfer ${statusNames[statusId]}", "Your transfer $ref of ${amount.amountText()} ${t["sender_exchange_rate_code"]} " +
            "to ${t["name"]} ${t["last_name"]}: ${statusNames[statusId]}.")
        // A referred user's first transfer turns the referrer's pending points into active points.
        u.referredBy?.let { referrer ->
            val points = setting("referral_points").toInt()
            referrer.pendingPoints -= points
            referrer.activePoints += points
            u.referredBy = null
            notify(referrer, "Referral reward", "${u.fullName} made a first transfer: $points points are now active.")
        }
        ok("Transaction completed successfully", mapOf("financialTransactionId" to ref, "externalId" to t["id"],
            "amount" to total.amountText(), "currency" to t["sender_exchange_rate_code"], "status" to "SUCCESSFUL",
            "transaction_id" to t["id"], "transation_reference_no" to ref, "transaction_status_id" to statusId))
    }

    post("getHistoryById") { r ->
        val u = auth(r)
        val perPage = r["records_per_page"].toLongOrNull()?.coerceIn(1, 1000000) ?: 10
        val page = r["current_page"].toLongOrNull()?.coerceAtLeast(1) ?: 1
        val list = transactions.filter { it["kind"] == "send" && it["sender_id"] == u.id }.reversed()
        ok("History", list.drop(((page - 1) * perPage).coerceAtMost(list.size.toLong()).toInt()).take(perPage.toInt()).map(::transactionAnswer))
    }

    post("getTransactionDetailId") { r ->
        ok("Transaction detail", detailJson(byReference(r["transation_reference_no"]) ?: fail("Transaction not found")))
    }

    post("getTracktransferId") { r ->
        val t = byReference(r["transation_reference_no"]) ?: fail("Invalid transfer ID")
        ok("Transaction status", mapOf("transaction_status_id" to t["transaction_status_id"],
            "transaction_status_name" to statusNames[t["transaction_status_id"]]))
    }

    get("payfranAdmin/transaction-pdf") { r ->
        val t = transactions.find { it["id"] == r["trans_id"] && it["kind"] != "draft" } ?: byReference(r["url"])
        if (t == null) Reply(404, "text/plain", "Transaction not found".toByteArray())
        else Reply(200, "application/pdf", receipt(detailJson(t)),
            mapOf("Content-Disposition" to "attachment; filename=\"receipt_${t["transation_reference_no"]}.pdf\""))
    }
}
