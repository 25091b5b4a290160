/*
 * Contract for a host that toggles banner ads and starts a subscription purchase.
 */
package com.veltemex.app.additional

interface AdVisibilityChanger {
    fun showBanner(show: Boolean)
    fun buySubscription()
}
