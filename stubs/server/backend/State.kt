// Stand-in for the app's backend (not the real service): the in-memory state of the local
// stand-in server, loaded from stubs/server/seed.json, and the small rules shared by its handlers.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.random.Random

typealias Row = MutableMap<String, String>

class Upload(val filename: String, val contentType: String, val bytes: ByteArray)

/** A registered user: [profile] holds the profile under the app's UserData keys, the rest is server-only. */
class User(val profile: Row) {
    var passwordHash = ""
    var token = ""
    var balance: BigDecimal = BigDecimal.ZERO.setScale(2)
    var activePoints = 0
    var pendingPoints = 0
    var referredBy: User? = null
    var idFile: Upload? = null
    val usedPromos = HashSet<String>()
    val id get() = profile["id"]!!
    val email get() = profile["email"]!!
    val fullName get() = "${profile["name"]} ${profile["last_name"]}".trim()
}

class Code(val code: String, val expires: Long)

/** UserData keys the server answers with (all strings, never null; never the password). */
val USER_KEYS = listOf("id", "type", "name", "last_name", "email", "mobile_no", "mobile_country_code", "status",
    "mobile_verification_code", "mobile_verified", "email_verification_code", "email_verified", "identification_id",
    "user_register_from", "user_login_status", "user_login_from", "login_token", "notification_token", "os_version",
    "address", "town", "postal_code", "country", "gender", "identification_card", "proof_of_residence", "referal_code",
    "referral_code", "user_payfran_no", "promo_code", "exchange_rate_id", "exchange_rate", "forgot_password_code",
    "date_of_birth", "gender_name", "country_name", "country_of_birth", "country_of_birth_value",
    "country_of_birth_name", "currency", "created_at", "updated_at", "area_of_operation_value", "account_verify_by_admin")

val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun digits(s: String?) = s.orEmpty().filter(Char::isDigit)
fun randomDigits(n: Int) = (1..n).joinToString("") { Random.nextInt(10).toString() }
fun hash(password: String) =
    MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }
/** A plain decimal as the app sends it ("25.0", "1 234,5" without separators), or null. */
fun money(s: String?): BigDecimal? = s.orEmpty().replace(" ", "").replace(",", "").toBigDecimalOrNull()
fun BigDecimal.roundedToCents(): BigDecimal = setScale(2, RoundingMode.HALF_UP)
fun BigDecimal.amountText(): String = roundedToCents().toPlainString()
fun validDate(s: String) = Regex("\\d{4}-\\d{2}-\\d{2}").matches(s) &&
    runCatching { SimpleDateFormat("yyyy-MM-dd").apply { isLenient = false }.parse(s) }.isSuccess

open class State(seedFile: File) {
    private val seed: JsonObject = JsonParser().parse(seedFile.readText()).asJsonObject
    private fun table(name: String): MutableList<Row> =
        gson.fromJson(seed[name], object : TypeToken<MutableList<LinkedHashMap<String, String>>>() {}.type)
    fun setting(name: String): String = seed[name].asString

    val countries = table("countries")
    val currencies = table("currencies")
    val perEur: Map<String, BigDecimal> = table("per_eur").associate { it["currency"]!! to BigDecimal(it["per_eur"]) }
    val receiverTypes = table("receiver_types")
    val paymentTypes = table("payment_types")
    val mobileMoneyTypes = table("mobile_money_types")
    val instructions = table("instructions")
    val promoCodes = table("promo_codes")
    val statusNames = table("transaction_statuses").associate { it["id"]!! to it["name"]!! }

    val users = mutableListOf<User>()
    val receivers = mutableListOf<Row>()
    val transactions = mutableListOf<Row>()
    val requests = mutableListOf<Row>()
    val notifications = mutableListOf<Row>()
    val support = mutableListOf<Row>()
    val remittanceTokens = HashMap<String, Pair<String, Long>>()
    /** Verification codes by "kind:address"; [outbox] keeps the last code sent to each address. */
    val codes = HashMap<String, Code>()
    val outbox = HashMap<String, String>()
    private val seqs = HashMap<String, Int>()

    init {
        for (s in table("users")) {
            val u = newUser(s - setOf("password", "balance", "active_points", "pending_points"), s["password"]!!)
            u.balance = BigDecimal(s["balance"] ?: "0").roundedToCents()
            u.activePoints = s["active_points"]?.toInt() ?: 0
            u.pendingPoints = s["pending_points"]?.toInt() ?: 0
        }
    }

    fun newId(table: String) = seqs.merge(table, 1, Int::plus)!!.toString()

    // ---- users ----
    fun userById(id: String) = users.find { it.id == id }
    fun userByEmail(email: String) = users.find { it.email.equals(email.trim(), ignoreCase = true) }
    fun userByPhone(cc: String, no: String) =
        users.find { digits(it.profile["mobile_country_code"]) == digits(cc) && digits(it.profile["mobile_no"]) == digits(no) }
    fun userByReferral(code: String) = users.find { code.isNotEmpty() && it.profile["referral_code"].equals(code, true) }

    fun newUser(fields: Map<String, String>, password: String): User {
        val id = newId("users")
        val u = User(linkedMapOf("id" to id, "type" to "user", "status" to "1", "mobile_verified" to "0",
            "email_verified" to "0", "user_register_from" to "3", "user_login_status" to "0", "user_login_from" to "3",
            "account_verify_by_admin" to "0", "exchange_rate_id" to setting("wallet_currency_id"),
            "created_at" to now(), "updated_at" to now()))
        u.profile.putAll(fields)
        u.profile["email"] = u.email.lowercase()
        if (u.profile["referral_code"].isNullOrEmpty()) u.profile["referral_code"] = newReferralCode(u.profile["name"].orEmpty())
        var no: String
        do no = "PF" + randomDigits(8) while (users.any { it.profile["user_payfran_no"] == no })
        u.profile["user_payfran_no"] = no
        u.passwordHash = hash(password)
        users += u
        return u
    }

    private fun newReferralCode(name: String): String {
        val base = name.uppercase().filter { it in 'A'..'Z' }.take(5).padEnd(2, 'X')
        var code: String
        do code = base + randomDigits(4) while (userByReferral(code) != null)
        return code
    }

    fun countryName(id: String?) = countries.find { it["id"] == id }?.get("country") ?: ""
    fun walletCurrency(u: User) = currencies.find { it["id"] == u.profile["exchange_rate_id"] }?.get("currency") ?: "EUR"

    fun userJson(u: User): Map<String, String> {
        val m = LinkedHashMap<String, String>()
        USER_KEYS.forEach { m[it] = u.profile[it] ?: "" }
        val currency = walletCurrency(u)
        m["login_token"] = u.token
        m["exchange_rate"] = currency
        m["currency"] = currency
        m["country_name"] = countryName(u.profile["country"])
        m["area_of_operation_value"] = m["country_name"]!!
        m["country_of_birth_value"] = countryName(u.profile["country_of_birth"])
        m["country_of_birth_name"] = m["country_of_birth_value"]!!
        m["gender_name"] = when (u.profile["gender"]) { "1" -> "Male"; "2" -> "Female"; else -> "" }
        return m
    }

    // ---- verification codes (a real service would e-mail or text them: here they go to the log) ----
    fun issueCode(kind: String, address: String, length: Int, minutes: Int): String {
        val code = randomDigits(length)
        codes["$kind:$address"] = Code(code, System.currentTimeMillis() + minutes * 60_000L)
        outbox[address] = code
        println("[backend] $kind code for $address: $code")
        return code
    }

    /** True (and the code is used up) when [code] is the latest unexpired code for the address. */
    fun takeCode(kind: String, address: String, code: String): Boolean {
        val c = codes["$kind:$address"] ?: return false
        if (c.code != code.trim() || c.expires < System.currentTimeMillis()) return false
        codes.remove("$kind:$address")
        return true
    }

    // ---- countries, currencies, fees ----
    fun country(id: String) = countries.find { it["id"] == id }
    fun currencyOfCountry(countryId: String) = currencies.find { it["country_id"] == countryId }
    fun destination() = countries.last { it["send_to"] == "1" }

    /** Units of the destination currency bought by one unit of [record]'s currency. */
    fun rate(record: Map<String, String>): BigDecimal {
        val dest = currencyOfCountry(destination()["id"]!!)!!["currency"]!!
        return perEur[dest]!!.divide(perEur[record["currency"]]!!, 4, RoundingMode.HALF_UP)
    }

    fun currencyJson(record: Map<String, String>) = record + ("exchange_rate" to rate(record).toPlainString())

    fun paymentFee(type: Map<String, String>, amount: BigDecimal) =
        (BigDecimal(type["fixed_fee"]) + (amount * BigDecimal(type["percent_fee"])).divide(BigDecimal(100))).roundedToCents()

    fun walletFee(amount: BigDecimal) = (amount * BigDecimal(setting("wallet_fee_percent"))).divide(BigDecimal(100)).roundedToCents()

    fun promoDiscount(promo: Map<String, String>, fee: BigDecimal) =
        (fee * BigDecimal(promo["percentage"]!!.toDouble().toInt())).divide(BigDecimal(100)).roundedToCents()

    // ---- notifications and transactions ----
    fun notify(u: User, title: String, message: String) {
        notifications += linkedMapOf("notification_id" to newId("notifications"), "user_id" to u.id,
            "title" to title, "message" to message, "date" to now(), "status" to "0")
    }

    fun newReference(): String {
        var ref: String
        do ref = "PF" + randomDigits(8) while (transactions.any { it["transation_reference_no"] == ref })
        return ref
    }

    fun byReference(ref: String) =
        transactions.find { ref.isNotEmpty() && it["transation_reference_no"] == ref && it["kind"] != "draft" }
}
