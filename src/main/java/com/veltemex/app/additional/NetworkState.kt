package com.veltemex.app.additional

/**
 * Connectivity as the activity sees it. CHECKING holds until the first network callback or the
 * no-network timeout.
 */
enum class NetworkState {
    CHECKING,
    CONNECTED,
    NOT_CONNECTED
}
