package com.zentalix.payfran.networking

import android.os.Handler
import android.os.Looper
import com.zentalix.payfran.utils.NullOnEmptyConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The Retrofit services. The backend base URL is a setting read on each call: the system property
 * `payfran.api` (it must end in "/"), by default the backend on this machine. One instance is kept
 * per base URL.
 */
object Networking {

    private val instances = HashMap<String, ApiServices>()

    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    fun getRetrofitInstance(): ApiServices? = create(false)

    // Only raw bytes (payfranAdmin/transaction-pdf) are read from it.
    fun getRetrofitInstanceForReceipt(): ApiServices? = getRetrofitInstance()

    // version4 answers with a plain-text UUID.
    fun getRetrofitInstanceForUUID(): ApiServices? = create(true)

    @Synchronized
    private fun create(uuid: Boolean): ApiServices {
        val baseUrl = System.getProperty("payfran.api", "http://127.0.0.1:8080/")
        return instances.getOrPut("$uuid $baseUrl") {
            val builder = Retrofit.Builder().baseUrl(baseUrl).client(client)
                // Retrofit posts callbacks to the main thread only on Dalvik/ART, not on a JVM.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            if (uuid) {
                builder.addConverterFactory(ScalarsConverterFactory.create())
            } else {
                builder.addConverterFactory(NullOnEmptyConverterFactory()).addConverterFactory(GsonConverterFactory.create())
            }
            builder.build().create(ApiServices::class.java)
        }
    }
}
