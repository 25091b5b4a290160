// Stand-ins for Google Play Billing's SkuDetails and the query results of its ktx extensions.
package com.android.billingclient.api

data class SkuDetails(
    val sku: String,
    val type: String,
    /** The formatted price, e.g. "$4.99". */
    val price: String,
)

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<SkuDetails>?,
)

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>,
)
