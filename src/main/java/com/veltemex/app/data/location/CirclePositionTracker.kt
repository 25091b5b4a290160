/*
 * Keeps one WebSocket connection to the server's circle channel for a given circle and republishes
 * every decoded JSON message as a CircleTrackerWsResponse through a shared flow. Callers open the
 * socket with openConnection, call checkConnection to reconnect after drops, and end it with
 * closeConnection. The socket callbacks only log, except onMessage, which feeds the flow.
 */
package com.veltemex.app.data.location

import com.veltemex.app.additional.writeErrorInLog
import com.veltemex.app.additional.writeInfoInLog
import com.veltemex.app.additional.writeWarningInLog
import com.veltemex.app.data.network.ServerAddress
import com.veltemex.app.data.model.api.CircleItem
import com.veltemex.app.data.model.location.CircleTrackerWsResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URI
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake

class CirclePositionTracker(private val circleItem: CircleItem) {
    private val jsonConverter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(CircleTrackerWsResponse::class.java)

    private val TAG = "CirclePositionTracker-TAG"

    /**
     * No replay and a buffer of 10 with DROP_OLDEST, so tryEmit never fails: under backpressure
     * the oldest undelivered responses are discarded, and responses arriving with no collector are
     * lost.
     */
    private val circleTrackerWsResponseMSF =
        MutableSharedFlow<CircleTrackerWsResponse>(extraBufferCapacity = 10,
            onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val circleTrackerWsResponseSF = circleTrackerWsResponseMSF.asSharedFlow()

    /**
     * Arguments are the URI built from the circle id, the RFC 6455 draft, no extra headers, and a
     * 10000 ms connect timeout.
     */
    private val wsClient = object : WebSocketClient(
        URI("ws://${ServerAddress.host}/ws/circle/${circleItem.id}/"),
        Draft_6455(),
        null,
        10000
    ) {
        override fun onOpen(handshakedata: ServerHandshake?) {
            writeInfoInLog(
                TAG,
                "Circle #${this@CirclePositionTracker.circleItem.id} web socket client is opened"
            )
        }

        override fun onMessage(message: String?) {
            if (message != null) {
                // Runs on the socket's own thread; null messages and JSON that decodes to null are
                // dropped.
                val response = this@CirclePositionTracker.jsonConverter.fromJson(message)
                if (response != null) {
                    this@CirclePositionTracker.circleTrackerWsResponseMSF.tryEmit(response)
                }
            }
        }

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            writeWarningInLog(
                TAG,
                "Circle #${this@CirclePositionTracker.circleItem.id} marker web socket client is closed"
            )
        }

        override fun onError(ex: Exception?) {
            writeErrorInLog(
                TAG,
                ex?.message ?: "Unknown error"
            )
        }
    }

    fun openConnection() {
        try {
            // A WebSocketClient can be connected only once, and a second connect throws
            // IllegalStateException, so the fallback uses reconnect, which resets the client
            // before connecting again.
            wsClient.connect()
        } catch (e: IllegalStateException) {
            writeErrorInLog(TAG, "openConnection()\nIllegalStateException: ${e.stackTraceToString()}")
            wsClient.reconnect()
        } catch (e: Exception) {
            writeErrorInLog(TAG, "openConnection()\nException: ${e.stackTraceToString()}")
            wsClient.reconnect()
        }
    }

    fun checkConnection() {
        // isOpen is also false while a handshake is still in progress, so a check made during
        // connecting starts another reconnect.
        if (!wsClient.isOpen) {
            writeInfoInLog(TAG, "checkConnection()\n" +
                "wsClient.isOpen: ${wsClient.isOpen}" )
            wsClient.reconnect()
        }
    }

    fun closeConnection() {
        wsClient.close()
    }
}
