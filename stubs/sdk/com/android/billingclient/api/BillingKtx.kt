// Stand-ins for Google Play Billing's ktx suspend extensions; they answer from BillingClient.store.
package com.android.billingclient.api

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    BillingClient.store.querySkuDetails(params)

suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    BillingClient.store.queryPurchases(skuType)
