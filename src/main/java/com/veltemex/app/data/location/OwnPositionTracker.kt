package com.veltemex.app.data.location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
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

/**
 * The user's own tracker: moves the own marker and sends each new position to the server over the
 * tracker's socket, where the members following it receive it.
 */
class OwnPositionTracker(
    override val tracker: ShareTrackerPublic,
    override val marker: Marker,
    override val coroutineScope: CoroutineScope
): PositionTracker() {
    private val TAG = "OwnPositionTracker-TAG"

    /**
     * Added by the first updateAccuracyCircle call and moved by the later ones.
     */
    private var accuracyCircle: Circle? = null

    override val wsClient: WebSocketClient = object : WebSocketClient(
        URI("ws://${ServerAddress.host}/ws/tracker/${tracker.trackerId}/")
    ) {
        override fun onOpen(handshakedata: ServerHandshake?) {
            writeInfoInLog(
                TAG,
                "Own tracker #${this@OwnPositionTracker.tracker.trackerId} web socket client is opened"
            )
        }

        override fun onMessage(message: String?) {
            writeInfoInLog(
                TAG,
                "Own tracker #${this@OwnPositionTracker.tracker.trackerId} onMessage()\n" +
                    "message: $message"
            )
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            writeInfoInLog(
                TAG,
                "Own tracker #${this@OwnPositionTracker.tracker.trackerId} web socket client is closed"
            )
        }

        override fun onError(ex: Exception?) {
            writeErrorInLog(
                TAG,
                ex?.message ?: "Unknown error"
            )
        }
    }

    /**
     * The marker moves at once when called on the main thread. A position that comes while the
     * socket is not open is not sent.
     */
    override fun updateLocation(position: Position) {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            marker.position = position.toLatLng()
        }
        if (wsClient.isOpen) {
            wsClient.send(jsonConverter.toJson(position))
        }
    }

    /**
     * Keeps one circle of accuracy metres around the marker. Call on the main thread.
     */
    fun updateAccuracyCircle(accuracy: Float, map: GoogleMap) {
        val circle = accuracyCircle
        if (circle == null) {
            accuracyCircle = map.addCircle(
                CircleOptions()
                    .center(marker.position)
                    .radius(accuracy.toDouble())
            )
        } else {
            circle.center = marker.position
            circle.radius = accuracy.toDouble()
        }
    }
}
