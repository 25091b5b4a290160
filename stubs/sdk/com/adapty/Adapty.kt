// Stand-in for Adapty's SDK entry object: no backend; it keeps the onboarding screens it is sent
// in the static list [onboardingScreens] for a test to read, and posts each callback, with no
// error, on the main looper.
package com.adapty

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.adapty.models.AdaptyAttributionSource
import com.adapty.utils.ErrorCallback
import java.util.concurrent.CopyOnWriteArrayList

object Adapty {

    /** Each logShowOnboarding call: name, screen name and screen order. */
    @JvmField
    val onboardingScreens: MutableList<Triple<String?, String?, Int>> = CopyOnWriteArrayList()

    @JvmStatic
    fun activate(context: Context, appKey: String) {}

    @JvmStatic
    fun updateAttribution(
        attribution: Any,
        source: AdaptyAttributionSource,
        networkUserId: String?,
        callback: ErrorCallback,
    ) {
        Handler(Looper.getMainLooper()).post { callback.onResult(null) }
    }

    @JvmStatic
    fun logShowOnboarding(name: String?, screenName: String?, screenOrder: Int, callback: ErrorCallback) {
        onboardingScreens.add(Triple(name, screenName, screenOrder))
        Handler(Looper.getMainLooper()).post { callback.onResult(null) }
    }
}
