// Stand-in for RevenueCat's PurchasesConfiguration and its Builder.
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val apiKey: String) {

    class Builder(context: Context, private val apiKey: String) {
        fun build(): PurchasesConfiguration = PurchasesConfiguration(apiKey)
    }
}
