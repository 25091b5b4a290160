// Stand-in for Google Play Billing's Purchase: built by a test's store, never by the stand-in.
package com.android.billingclient.api

class Purchase(
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}
