// Stand-in for the app's backend (not the real service): countries, currencies, payout and payment
// types, instructions, receivers, notifications, referral code and rewards, support, version4.
package backend

import java.math.BigDecimal
import java.util.UUID

internal fun Backend.infoRoutes() {
    fun countryList(filter: (Row) -> Boolean) = ok("Countries", countries.filter(filter).sortedBy { it["country"] }
        .map { it + ("currency_id" to currencyOfCountry(it["id"]!!)?.get("id").orEmpty()) })
    get("getCountry") { countryList { true } }
    get("getCountry/get_country_for/send_from") { countryList { it["send_from"] == "1" } }
    get("getCountry/get_country_for/send_to") { countryList { it["send_to"] == "1" } }

    post("getCountryExchange") { r ->
        ok("Exchange rate", listOf(currencyJson(currencyOfCountry(r["country"]) ?: fail("Service not available for this country"))))
    }

    post("getCountryExchangeRate") { r ->
        val c = currencyOfCountry(r["countryId"])
        ok("Exchange rate", if (c == null) mapOf("success" to false)
            else mapOf("success" to true, "country_id" to c["country_id"], "currency" to c["currency"], "rate" to rate(c).toPlainString()))
    }

    post("getExchangeRates") { r -> auth(r); ok("Exchange rates", currencies.map { currencyJson(it) }) }

    post("getReceiverType") { r ->
        // Payout methods are those of a destination country.
        need(country(r["country_id"])?.get("send_to") == "1", "Service not available for this country")
        ok("Receive methods", receiverTypes)
    }

    get("getMobileMoneyType") { ok("Mobile money types", mobileMoneyTypes) }

    post("getPaymentType") { r ->
        val amount = money(r["amount"]) ?: BigDecimal.ZERO
        ok("Payment methods", paymentTypes.map {
            mapOf("id" to it["id"], "payment_by" to it["payment_by"], "payment_fees" to paymentFee(it, amount).amountText(), "is_checked" to false)
        })
    }

    post("getInstruction") { r ->
        val list = instructions.filter { it["type"] == r["type"] }
        need(list.isNotEmpty(), "No instructions found")
        ok("Instructions", list)
    }

    // ---- receivers ----
    fun receiverFields(r: Req, u: User, existing: Row?): Map<String, String> {
        need(r["name"].isNotEmpty() && r["last_name"].isNotEmpty(), "First name and last name are required")
        val c = country(r["country_id"]) ?: fail("Please select a valid country")
        val email = r["email"].lowercase()
        need(email.isEmpty() || EMAIL.matches(email), "Please enter a valid email address")
        val cc = digits(r["mobile_country_code"])
        val no = digits(r["mobile_no"])
        val mtn = digits(r["mtn_mobile_no"])
        val om = digits(r["om_mobile_no"])
        need(listOf(mtn, om).all { it.isEmpty() || it.length == 9 }, "Mobile money numbers must have 9 digits")
        need(receivers.none {
            it !== existing && it["user_id"] == u.id && it["status"] == "1" &&
                (no.isNotEmpty() && it["mobile_no"] == no && it["mobile_country_code"] == cc ||
                    it["name"].equals(r["name"], true) && it["last_name"].equals(r["last_name"], true) && it["country_id"] == c["id"])
        }, "Receiver already exists")
        val linked = users.find { it != u && (email.isNotEmpty() && it.email == email || no.isNotEmpty() && userByPhone(cc, no) == it) }
        return mapOf("name" to r["name"], "last_name" to r["last_name"], "email" to email, "mobile_country_code" to cc,
            "mobile_no" to no, "address" to r["address"], "country_id" to c["id"]!!, "country" to c["country"]!!,
            "country_name" to c["country"]!!, "mtn_country_code" to digits(r["mtn_country_code"]), "mtn_mobile_no" to mtn,
            "om_country_code" to digits(r["om_country_code"]), "om_mobile_no" to om,
            "receiver_currency_id" to currencyOfCountry(c["id"]!!)?.get("id").orEmpty(),
            "receiver_user_id" to linked?.id.orEmpty(), "updated_at" to now())
    }
    fun ownReceiver(r: Req, u: User) =
        receivers.find { it["id"] == r["receiver_id"] && it["user_id"] == u.id && it["status"] == "1" } ?: fail("Receiver not found")

    post("getReceiverList") { r ->
        val u = auth(r)
        val list = receivers.filter { it["user_id"] == u.id && it["status"] == "1" }.reversed()
        ok(if (list.isEmpty()) "No receivers found" else "Receivers", list)
    }

    post("createReceiver") { r ->
        val u = auth(r)
        val fields = receiverFields(r, u, null)
        receivers += linkedMapOf("id" to newId("receivers"), "user_id" to u.id, "status" to "1", "created_at" to now()).apply { putAll(fields) }
        ok("Receiver added successfully")
    }

    patch("updateReceiverById") { r ->
        val u = auth(r)
        val rec = ownReceiver(r, u)
        rec += receiverFields(r, u, rec)
        ok("Receiver updated successfully")
    }

    post("deleteReceiverById") { r ->
        ownReceiver(r, auth(r))["status"] = "0"
        ok("Receiver deleted")
    }

    post("getReceiverById") { r -> ok("Receiver", ownReceiver(r, auth(r))) }

    // ---- notifications ----
    post("get_notification_by_user") { r ->
        val u = known(r)
        ok("Notifications", notifications.filter { it["user_id"] == u.id }.reversed())
    }

    post("change_notification_status") { r ->
        val n = notifications.find { it["notification_id"] == r["notification_id"] } ?: fail("Notification not found")
        need(r["status"] == "0" || r["status"] == "1", "Invalid status")
        n["status"] = r["status"]
        ok("Notification updated")
    }

    post("deleteUserNotifications") { r ->
        val u = auth(r)
        notifications.removeAll { it["user_id"] == u.id }
        ok("Notifications deleted")
    }

    // ---- referral code, reward points ----
    post("change_refrel") { r ->
        val u = known(r)
        val code = r["referral_code"]
        need(Regex("[A-Za-z0-9]{6,20}").matches(code), "The referral code must have 6 to 20 letters or digits")
        need(users.none { it != u && (it.profile["referral_code"].equals(code, true) || it.profile["promo_code"].equals(code, true)) } &&
            promoCodes.none { it["promo_code"].equals(code, true) }, "Referral code already taken")
        u.profile["referral_code"] = code
        ok("Referral code updated", mapOf("message" to code))
    }

    post("getRewardPoints") { r ->
        val u = known(r)
        json(mapOf("status" to 1, "message" to "Reward points", "active_points" to u.activePoints.toString(),
            "pending_points" to u.pendingPoints.toString(), "reward_cto_euro_rate" to setting("reward_cto_euro_rate")))
    }

    post("redeemRewardPoints") { r ->
        val u = known(r)
        need(u.activePoints > 0, "No active points to redeem")
        val value = (BigDecimal(u.activePoints) * BigDecimal(setting("reward_cto_euro_rate"))).roundedToCents()
        val message = "${u.activePoints} points redeemed: ${value.amountText()} ${walletCurrency(u)} added to your wallet"
        u.balance += value
        u.activePoints = 0
        transactions += linkedMapOf("id" to newId("transactions"), "kind" to "credit", "receiver_user_id" to u.id,
            "amount" to value.amountText(), "currency" to walletCurrency(u), "label" to "Reward redemption",
            "transation_reference_no" to newReference(), "transaction_status_id" to "5", "created_at" to now(), "updated_at" to now())
        notify(u, "Reward redeemed", message)
        ok(message, mapOf("status" to 1, "message" to message))
    }

    // ---- support ----
    post("addSupportuser") { r ->
        val u = known(r)
        need(r["question"].isNotEmpty() && r["question"].length <= 2000, "Please enter your message")
        val m = linkedMapOf("id" to newId("support"), "user_id" to u.id, "question" to r["question"], "reply" to "", "date" to now())
        support += m
        ok("Message sent", m)
    }

    post("getSupportuser") { r ->
        val u = known(r)
        ok("Messages", support.filter { it["user_id"] == u.id })
    }

    get("version4") { Reply(200, "text/plain; charset=utf-8", UUID.randomUUID().toString().toByteArray()) }
}
