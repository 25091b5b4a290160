// Not part of Google Play Billing: the seam of the BillingClient stand-in. It gives the store's
// answers; BillingClient.store holds the one in use.
package com.android.billingclient.api

interface BillingStore {

    /** The result of setting up the connection. */
    fun connect(): BillingResult

    fun querySkuDetails(params: SkuDetailsParams): SkuDetailsResult

    fun queryPurchases(skuType: String): PurchasesResult

    /** The result and purchases that the PurchasesUpdatedListener gets after a purchase flow. */
    fun purchase(params: BillingFlowParams): Pair<BillingResult, List<Purchase>?>

    fun acknowledge(params: AcknowledgePurchaseParams): BillingResult
}

/**
 * The default store: connects, answers each asked sku with a SkuDetails priced by the JVM
 * property "billing.price" (default "$4.99"), owns nothing and cancels every purchase.
 */
open class UnpaidBillingStore : BillingStore {

    override fun connect(): BillingResult = BillingResult(BillingClient.BillingResponseCode.OK)

    override fun querySkuDetails(params: SkuDetailsParams): SkuDetailsResult {
        val price = System.getProperty("billing.price") ?: "$4.99"
        return SkuDetailsResult(
            BillingResult(BillingClient.BillingResponseCode.OK),
            params.skusList.map { SkuDetails(it, params.skuType, price) },
        )
    }

    override fun queryPurchases(skuType: String): PurchasesResult =
        PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), emptyList())

    override fun purchase(params: BillingFlowParams): Pair<BillingResult, List<Purchase>?> =
        BillingResult(BillingClient.BillingResponseCode.USER_CANCELED) to null

    override fun acknowledge(params: AcknowledgePurchaseParams): BillingResult =
        BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
}
