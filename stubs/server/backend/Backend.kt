// Stand-in for the app's backend REST server (not the real service): a small local HTTP server that
// keeps its state in memory. Start: `mvn -q test-compile exec:java@backend` (main class backend.BackendKt,
// port from the first argument or -Dpayfran.port, default 8080), or Backend.start(0) inside a test.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.URLDecoder

val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

class Req(val method: String, val fields: Map<String, String>, val files: Map<String, Upload>) {
    operator fun get(key: String) = fields[key]?.trim() ?: ""
}

class Reply(val code: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

/** Thrown by a handler to answer at once (refused request, bad session). */
class Halt(val reply: Reply) : Exception()

fun json(map: Map<String, Any?>) = Reply(200, "application/json; charset=utf-8", gson.toJson(map).toByteArray())

/** The app's envelope: status 1, a message and the data (null data is left out, so is user_login). */
fun ok(message: String, data: Any? = null, extra: Map<String, Any?> = emptyMap()) =
    json(mapOf("status" to 1, "message" to message, "data" to data) + extra)

fun fail(message: String): Nothing = throw Halt(json(mapOf("status" to 0, "message" to message)))
fun need(condition: Boolean, message: String) { if (!condition) fail(message) }
fun sessionExpired(): Nothing =
    throw Halt(json(mapOf("status" to 0, "user_login" to 0, "message" to "Session expired, please login again")))

class Backend private constructor(seed: File, port: Int) : State(seed) {
    private val routes = HashMap<String, (Req) -> Reply>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        accountRoutes()
        moneyRoutes()
        sendMoneyRoutes()
        infoRoutes()
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun post(path: String, h: (Req) -> Reply) { routes["POST /$path"] = h }
    fun patch(path: String, h: (Req) -> Reply) { routes["PATCH /$path"] = h }
    fun get(path: String, h: (Req) -> Reply) { routes["GET /$path"] = h }

    /** Session check: the user_id must exist and carry its current login token. */
    fun auth(r: Req): User {
        val u = userById(r["user_id"]) ?: sessionExpired()
        if (u.token.isEmpty() || u.token != r["login_token"]) sessionExpired()
        return u
    }

    /** For endpoints where the app sends only user_id. */
    fun known(r: Req): User = userById(r["user_id"]) ?: sessionExpired()

    fun stop() = server.stop(0)

    // ---- read access for in-process tests ----
    /** Last verification/reset code sent to an e-mail (lower case) or a phone (country code + number, digits). */
    fun lastCode(address: String): String? = outbox[address.lowercase()]
    fun user(email: String): Map<String, String>? = userByEmail(email)?.let { userJson(it) }
    fun balance(email: String): BigDecimal = userByEmail(email)!!.balance
    fun notificationsOf(email: String) = notifications.filter { it["user_id"] == userByEmail(email)?.id }
    /** What an operator would do after reviewing an uploaded ID: mark the account verified. */
    fun approve(email: String) { userByEmail(email)!!.profile["account_verify_by_admin"] = "1" }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val h = routes["${ex.requestMethod} ${ex.requestURI.path.trimEnd('/')}"]
            if (h == null) Reply(404, "text/plain", "Not found".toByteArray()) else h(parse(ex))
        } catch (e: Halt) {
            e.reply
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, "text/plain", "Server error".toByteArray())
        }
        println("[backend] ${ex.requestMethod} ${ex.requestURI} -> ${reply.code}")
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    private fun parse(ex: HttpExchange): Req {
        val fields = LinkedHashMap<String, String>()
        val files = HashMap<String, Upload>()
        ex.requestURI.rawQuery?.let { fields += form(it) }
        val body = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        if (type.startsWith("application/x-www-form-urlencoded")) fields += form(String(body, Charsets.UTF_8))
        if (type.startsWith("multipart/form-data")) multipart(body, type.substringAfter("boundary=").trim('"'), fields, files)
        return Req(ex.requestMethod, fields, files)
    }

    private fun form(s: String) = s.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** Parts without a filename are UTF-8 text fields (OkHttp labels them multipart/form-data); others are files. */
    private fun multipart(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableMap<String, Upload>) {
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
            if (!part.contains("\r\n\r\n")) continue
            val head = part.substringBefore("\r\n\r\n").lines()
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val disposition = head.find { it.startsWith("content-disposition", true) } ?: continue
            val name = Regex(";\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = head.find { it.startsWith("content-type", true) }?.substringAfter(':')?.trim().orEmpty()
            if (filename == null) fields[name] = String(bytes, Charsets.UTF_8) else files[name] = Upload(filename, type, bytes)
        }
    }

    companion object {
        fun seedFile() = File(System.getProperty("payfran.seed") ?: "stubs/server/seed.json")
        /** Starts the stand-in on 127.0.0.1 ([port] 0 = any free port); stop it with [stop]. */
        fun start(port: Int = 0, seed: File = seedFile()) = Backend(seed, port)
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: System.getProperty("payfran.port")?.toInt() ?: 8080
    val b = Backend.start(port)
    println("[backend] Payfran backend stand-in listening on http://127.0.0.1:${b.port}/")
}
