/*
 * Moves one member's map marker to positions pushed over that member's tracker WebSocket. The
 * socket URI is built from the tracker id. onMessage logs the raw text, decodes it with the
 * inherited jsonConverter into a Position, and passes it to updateLocation, which writes the
 * marker on the main thread. The other callbacks only log.
 */
package com.veltemex.app.data.location

import com.google.android.gms.maps.model.Marker
import com.veltemex.app.additional.writeErrorInLog
import com.veltemex.app.additional.writeInfoInLog
import com.veltemex.app.data.network.ServerAddress
import com.veltemex.app.data.model.api.Position
import com.veltemex.app.data.model.api.ShareTrackerPublic
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class MemberPositionTracker(
    override val tracker: ShareTrackerPublic,
    override val marker: Marker,
    override val coroutineScope: CoroutineScope
): PositionTracker() {
    private val TAG = "MemberPositionTracker-TAG"

    /**
     * Uses the default protocol draft and connect timeout, unlike the circle tracker's explicit
     * 10000 ms.
     */
    override val wsClient: WebSocketClient = object : WebSocketClient(
        URI("ws://${ServerAddress.host}/ws/tracker/${tracker.trackerId}/")
    ) {
        override fun onOpen(handshakedata: ServerHandshake?) {
            writeInfoInLog(
                TAG,
                "Member ${this@MemberPositionTracker.tracker.user.userName} " +
                    "#${this@MemberPositionTracker.tracker.trackerId} marker web socket client is " +
                    "opened"
            )
        }

        override fun onMessage(message: String?) {
            writeInfoInLog(
                TAG,
                "Member ${this@MemberPositionTracker.tracker.user.userName} " +
                    "#${this@MemberPositionTracker.tracker.trackerId} " +
                    "onMessage()\n" +
                    "message: $message"
            )

            // Null messages and payloads that decode to null leave the marker where it is.
            if (message != null) {
                val position = this@MemberPositionTracker.jsonConverter.fromJson(message)

                if (position != null) {
                    this@MemberPositionTracker.updateLocation(position = position)
                }
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            writeInfoInLog(
                TAG,
                "Member ${this@MemberPositionTracker.tracker.user.userName} " +
                    "#${this@MemberPositionTracker.tracker.trackerId} marker web socket client is " +
                    "closed"
            )
        }

        override fun onError(ex: Exception?) {
            writeErrorInLog(
                TAG,
                ex?.message ?: "Unknown error"
            )
        }

    }

    override fun updateLocation(position: Position) {
        // Socket callbacks arrive on a background thread, and Google Maps markers may only be
        // changed on the main thread, so the write is dispatched there.
        coroutineScope.launch(Dispatchers.Main) {
            marker.position = position.toLatLng()
            // Each update sets the marker fully opaque.
            marker.alpha = 1f
        }
    }
}
