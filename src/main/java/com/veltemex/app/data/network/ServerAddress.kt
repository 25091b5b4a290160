package com.veltemex.app.data.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

/**
 * Where the app finds its server and the IP lookup. The JVM properties "veltemex.server" and
 * "veltemex.ipapi" (each host:port) point them at another machine; without them the app's own
 * addresses stay.
 */
object ServerAddress {
    val host: String get() = System.getProperty("veltemex.server") ?: "203.0.113.10"

    /**
     * Sends the IP lookup, whose address IpApi fixes, to "veltemex.ipapi" when that is set.
     */
    val ipLookupRedirect = Interceptor { chain ->
        val target = System.getProperty("veltemex.ipapi")?.let { "http://$it/".toHttpUrl() }
        val request = chain.request()
        if (target == null || request.url.host != "ip-api.com") return@Interceptor chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }
}
