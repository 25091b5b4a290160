// Stand-in for Google Play Billing's BillingClient: there is no store app, so every answer comes
// from the static [store] (by default [UnpaidBillingStore]: connects, knows the products asked for,
// holds no purchases and ends every purchase flow with USER_CANCELED). Only a test may swap in a
// store that answers paid. Listener callbacks are posted on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    fun startConnection(listener: BillingClientStateListener) {
        val result = store.connect()
        post { listener.onBillingSetupFinished(result) }
    }

    /** Always returns OK (the flow was launched); the store's outcome reaches the PurchasesUpdatedListener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val (result, purchases) = store.purchase(params)
        post { listener?.onPurchasesUpdated(result, purchases) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = store.acknowledge(params)
        post { listener.onAcknowledgePurchaseResponse(result) }
    }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder {
            this.listener = listener
            return this
        }

        fun enablePendingPurchases(): Builder = this

        fun build(): BillingClient = BillingClient(listener)
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val SUBS = "subs"
    }

    companion object {
        /** Where every answer comes from; a test may replace it and must put the default back. */
        @JvmField
        @Volatile
        var store: BillingStore = UnpaidBillingStore()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
