// Stand-in for AppsFlyer's AppsFlyerLib: no attribution server. start() posts the static
// [conversionData] (set by a run or a test), or an organic install when none is set, to the
// conversion listener once on the main looper, after the JVM property "appsflyer.delay"
// milliseconds (default 0), as a slow attribution answer would. Its is_first_launch is true only on
// the install's first start, and the install's AppsFlyer id is a random id made once; both are
// kept in the install's SharedPreferences. Logged events are kept in the static [logged] list.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class AppsFlyerLib private constructor() {

    private var listener: AppsFlyerConversionListener? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.listener = listener
        return this
    }

    fun start(context: Context) {
        val listener = listener ?: return
        val install = install(context)
        val data = HashMap<String, Any>(conversionData ?: mapOf("af_status" to "Organic"))
        data["is_first_launch"] = !install.getBoolean(LAUNCHED, false)
        install.edit().putBoolean(LAUNCHED, true).apply()
        val delay = System.getProperty("appsflyer.delay")?.toLongOrNull() ?: 0L
        Handler(Looper.getMainLooper()).postDelayed({ listener.onConversionDataSuccess(data) }, delay)
    }

    fun getAppsFlyerUID(context: Context): String {
        val install = install(context)
        return install.getString(UID, null)
            ?: "${System.currentTimeMillis()}-${UUID.randomUUID()}".also { install.edit().putString(UID, it).apply() }
    }

    private fun install(context: Context) = context.getSharedPreferences("appsflyer_install", Context.MODE_PRIVATE)

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        logged.add(eventName to eventValues)
    }

    companion object {
        private const val LAUNCHED = "launched"
        private const val UID = "uid"

        /** The attribution start() reports; null means an organic install. */
        @JvmField
        @Volatile
        var conversionData: Map<String, Any>? = null

        /** Every event logged so far (name and values), oldest first. */
        @JvmField
        val logged: MutableList<Pair<String, Map<String, Any>?>> = CopyOnWriteArrayList()

        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
