// Stand-in for AppsFlyer's AppsFlyerLib: no attribution server. start() posts the static
// [conversionData] (set by a run or a test) to the conversion listener once on the main looper, or
// an organic first launch when none is set, after the JVM property "appsflyer.delay" milliseconds
// (default 0), as a slow attribution answer would. Logged events are kept in the static [logged]
// list.
package com.appsflyer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

class AppsFlyerLib private constructor() {

    private var listener: AppsFlyerConversionListener? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.listener = listener
        return this
    }

    fun start(context: Context) {
        val listener = listener ?: return
        val data = HashMap<String, Any>(conversionData ?: mapOf("af_status" to "Organic", "is_first_launch" to true))
        val delay = System.getProperty("appsflyer.delay")?.toLongOrNull() ?: 0L
        Handler(Looper.getMainLooper()).postDelayed({ listener.onConversionDataSuccess(data) }, delay)
    }

    fun getAppsFlyerUID(context: Context): String = APPSFLYER_UID

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        logged.add(eventName to eventValues)
    }

    companion object {
        private const val APPSFLYER_UID = "0000000000000-0000000000000000000"

        /** The attribution start() reports; null means an organic first launch. */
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
