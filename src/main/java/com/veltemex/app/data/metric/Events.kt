package com.veltemex.app.data.metric

/**
 * Events the app logs: [value] is the event name the services get, [id] its number
 */
enum class Events(val value: String, val id: Int) {
    SUBSCRIPTION_DONE("subscription_done", 1),
    PURCHASE_FAILED("purchase_failed", 2),
    PURCHASE_CANCELED("purchase_canceled", 3),
    CLICK_PUSH("click_push", 4),
    PREMIUM_ORGANIC("premium_organic", 5),
    PREMIUM_NOTORGANIC("premium_notorganic", 6),
    CLOSE_PREMIUM("close_premium", 7),
}
