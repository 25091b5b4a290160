// Stand-in for RevenueCat's Purchases: there is no backend, so configure() only creates the shared
// instance and its calls do nothing.
package com.revenuecat.purchases

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    fun collectDeviceIdentifiers() {}

    fun setAppsflyerID(appsflyerID: String?) {}

    companion object {
        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        /** Throws until configure() has run, as the SDK's does. */
        lateinit var sharedInstance: Purchases
            private set

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            sharedInstance = Purchases(configuration)
            return sharedInstance
        }
    }
}
