// Stand-in for the app's backend (not the real service): wallet balance and activity,
// wallet-to-wallet transfers, money requests and the mobile-money gateway checks.
package backend

import java.math.BigDecimal
import java.util.UUID

/** An amount the user moves: more than 0 and at most the seed's max_amount. */
fun Backend.amountOf(s: String): BigDecimal =
    money(s)?.takeIf { it > BigDecimal.ZERO && it <= BigDecimal(setting("max_amount")) }?.roundedToCents() ?: fail("Invalid amount")

fun Backend.verified(u: User) = need(u.profile["account_verify_by_admin"] == "1", "Your account is not verified")

/** One row of the wallet activity lists, seen from [u]; null when [t] is not u's or is a draft. */
private fun Backend.walletEntry(u: User, t: Row): Map<String, String>? {
    fun entry(colour: String, other: String, email: String, amount: String, fee: String, total: String,
              type: String, label: String, senderCur: String, receiverCur: String) = linkedMapOf(
        "id" to t["id"]!!, "sender_name" to other, "tran_date" to t["created_at"]!!, "wallet_amount_colour" to colour,
        "sender_amount" to amount, "amount" to amount, "sender_currency_type" to senderCur,
        "receiver_currency_type" to receiverCur, "paymnet_type_id" to type, "sender_paymnet_type" to label,
        "fee_amount" to fee, "total_amount" to total, "transation_reference_no" to t["transation_reference_no"]!!,
        "message" to t["message"].orEmpty(), "receiver_email" to email)
    val from = userById(t["sender_id"].orEmpty())
    val to = userById(t["receiver_user_id"].orEmpty())
    return when {
        t["kind"] == "send" && from == u -> entry("red", "${t["name"]} ${t["last_name"]}", t["email"]!!, t["sender_amount"]!!,
            t["sending_fees"]!!, t["send_total_amount"]!!, t["payment_type_id"]!!, t["payment_by"]!!,
            t["sender_exchange_rate_code"]!!, t["receiver_exchange_rate_code"]!!)
        t["kind"] == "wallet" && from == u -> entry("red", to!!.fullName, to.email, t["amount"]!!, t["fee"]!!, t["total"]!!,
            "5", "Internal Payfran", t["currency"]!!, t["currency"]!!)
        t["kind"] == "wallet" && to == u -> entry("green", from!!.fullName, from.email, t["amount"]!!, "0.00", t["amount"]!!,
            "5", "Internal Payfran", t["currency"]!!, t["currency"]!!)
        t["kind"] == "credit" && to == u -> entry("green", "Payfran", "", t["amount"]!!, "0.00", t["amount"]!!,
            "4", t["label"]!!, t["currency"]!!, t["currency"]!!)
        else -> null
    }
}

internal fun Backend.moneyRoutes() {
    post("getMyPayfranBalanceById") { r ->
        val u = auth(r)
        ok("Balance", mapOf("total_amount" to u.balance.amountText(), "total_amount_currency_type" to walletCurrency(u)))
    }

    post("getMyWalletById") { r ->
        val u = auth(r)
        val all = transactions.reversed().mapNotNull { walletEntry(u, it) }
        ok("Wallet activity", mapOf("mywallet_list_all" to all,
            "mywallet_list_received" to all.filter { it["wallet_amount_colour"] == "green" },
            "mywallet_list_sent" to all.filter { it["wallet_amount_colour"] == "red" }))
    }

    post("walletToWalletTransferFee") { r ->
        val amount = amountOf(r["amount"])
        val fee = walletFee(amount)
        ok("Transfer fee", mapOf("amount" to amount.amountText(), "fee" to fee.amountText(), "total_amount" to (amount + fee).amountText()))
    }

    post("getUserForWalletTransfer") { r ->
        val u = auth(r)
        val key = r["search_keyword"]
        val d = digits(key)
        val found = users.filter {
            it.profile["status"] == "1" && (it.email.equals(key, true) || it.profile["user_payfran_no"].equals(key, true) ||
                d.length >= 6 && (d == it.profile["mobile_no"] || d == it.profile["mobile_country_code"] + it.profile["mobile_no"]))
        }
        need(found.isNotEmpty(), "No Payfran account found")
        need(u !in found, "You cannot transfer to your own account")
        ok("User found", found.map { o ->
            listOf("id", "name", "last_name", "email", "user_payfran_no", "mobile_country_code", "mobile_no").associateWith { o.profile[it].orEmpty() }
        })
    }

    post("walletToWalletTransfer") { r ->
        val u = auth(r)
        need(r["sender_id"] == u.id, "Invalid sender")
        verified(u)
        val to = userById(r["receiver_id"])?.takeIf { it != u } ?: fail("Receiver not found")
        val amount = amountOf(r["sender_amount"])
        val fee = walletFee(amount)
        // send_total_amount from the app is kept as sent, not trusted: the fee is reckoned here.
        need(u.balance >= amount + fee, "Insufficient balance")
        u.balance -= amount + fee
        to.balance += amount
        val currency = walletCurrency(u)
        transactions += linkedMapOf("id" to newId("transactions"), "kind" to "wallet", "sender_id" to u.id,
            "receiver_user_id" to to.id, "amount" to amount.amountText(), "fee" to fee.amountText(), "total" to (amount + fee).amountText(),
            "currency" to currency, "send_total_amount" to r["send_total_amount"], "message" to r["message"], "transation_reference_no" to newReference(),
            "transaction_status_id" to "5", "created_at" to now(), "updated_at" to now())
        notify(u, "Money sent", "You sent ${amount.amountText()} $currency to ${to.fullName}.")
        notify(to, "Money received", "${u.fullName} sent you ${amount.amountText()} $currency.")
        ok("Transfer successful")
    }

    post("requestPaymentTransfer") { r ->
        val u = auth(r)
        need(r["sender_id"] == u.id, "Invalid sender")
        val payer = userById(r["receiver_id"])?.takeIf { it != u } ?: fail("User not found")
        val amount = amountOf(r["request_amount"])
        requests += linkedMapOf("id" to newId("requests"), "sender_id" to u.id, "receiver_id" to payer.id,
            "request_amount" to amount.amountText(), "sender_currency_id" to r["sender_currency_id"], "status" to "0",
            "created_at" to now())
        notify(payer, "Money request", "${u.fullName} asks you for ${amount.amountText()} ${walletCurrency(u)}.")
        ok("Request sent successfully")
    }

    // Pending requests, each with the other party's name and contact.
    fun requestList(u: User, mine: String, other: String): Reply {
        val list = requests.filter { it[mine] == u.id && it["status"] == "0" }.reversed().map { q ->
            val o = userById(q[other]!!)!!
            q + listOf("name", "last_name", "email", "mobile_no").associateWith { o.profile[it].orEmpty() }
        }
        return ok(if (list.isEmpty()) "No requests found" else "Requests", list)
    }
    post("getRecievedRequest") { r -> requestList(known(r), "receiver_id", "sender_id") }
    post("getSendRequest") { r -> requestList(known(r), "sender_id", "receiver_id") }

    post("changeStatusRequest") { r ->
        val u = auth(r)
        val q = requests.find { it["id"] == r["request_id"] && it["status"] == "0" } ?: fail("Request not found")
        val payer = q["receiver_id"] == u.id
        val message = when {
            r["status"] == "1" && payer -> "Request accepted"
            r["status"] == "2" && payer -> "Request rejected"
            r["status"] == "2" && q["sender_id"] == u.id -> "Request cancelled"
            else -> fail("You cannot change this request")
        }
        q["status"] = r["status"]
        notify(userById(q[if (payer) "sender_id" else "receiver_id"]!!)!!, "Money request",
            "$message by ${u.fullName} (${q["request_amount"]}).")
        ok(message)
    }

    post("generateRemittanceAccessToken") { r ->
        val u = auth(r)
        val token = UUID.randomUUID().toString()
        remittanceTokens[token] = u.id to System.currentTimeMillis() + 3_600_000
        ok("Access token generated", mapOf("access_token" to token, "token_type" to "Bearer", "expires_in" to "3600"))
    }

    post("remittancePayeeUserExists") { r ->
        val u = auth(r)
        val t = remittanceTokens[r["authorization_bearer"]]
        need(t != null && t.first == u.id && t.second > System.currentTimeMillis(), "Invalid or expired token")
        need(r["account_holder_id_type"] == "msisdn", "Unsupported account holder id type")
        ok("Account holder checked", mapOf("result" to Regex("\\d{9}").matches(r["account_holder_id"])))
    }
}
