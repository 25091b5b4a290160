/*
 * Base for a tracker's map marker tied to one web socket: subclasses supply the tracker, marker,
 * coroutine scope and socket client, and updateLocation decides what a new position does. The base
 * opens, checks and closes that socket and holds the Moshi adapter that subclasses use to turn a
 * Position into socket text.
 */
package com.veltemex.app.data.location

import com.google.android.gms.maps.model.Marker
import com.veltemex.app.additional.writeErrorInLog
import com.veltemex.app.additional.writeInfoInLog
import com.veltemex.app.data.model.api.Position
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.CoroutineScope
import org.java_websocket.client.WebSocketClient

/**
 * One tracker's marker fed through its own web socket. Subclasses give the socket and what a new
 * position does.
 */
abstract class PositionTracker {
    abstract val tracker: ShareTrackerPublic
    abstract val marker: Marker
    abstract val coroutineScope: CoroutineScope
    abstract val wsClient: WebSocketClient

    private val TAG = "PositionTracker-TAG"

    /**
     * Reads and writes the socket's {"lat", "lng"} messages.
     */
    protected val jsonConverter = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(Position::class.java)

    abstract fun updateLocation(position: Position)

    fun openConnection() {
        // If connect throws, the error is logged and reconnect is tried on the same client
        // instead.
        try {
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
        // Any socket that is not open, whether never opened, dropped or closed, is reconnected; an
        // open one is left alone.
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
