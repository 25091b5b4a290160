/*
 * Tracks whether the device has a network and publishes the result as a StateFlow that starts at
 * CHECKING. initNetworkManager must run before the ViewModel is cleared, because onCleared uses
 * the lateinit ConnectivityManager it stores. A lost or missing network switches the state to
 * NOT_CONNECTED only after a delay. If a network appears first, it cancels that pending switch
 * through the shared notConnectedJob.
 */
package com.veltemex.app.presentation.activity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.veltemex.app.additional.NetworkState

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActivityViewModel : ViewModel() {

    private val _networkState = MutableStateFlow(NetworkState.CHECKING)
    val networkState: StateFlow<NetworkState> = _networkState.asStateFlow()

    private lateinit var networkManager: ConnectivityManager

    /** The delayed switch to NOT_CONNECTED; a network that comes up before it ends cancels it. */
    private var notConnectedJob: Job? = null

    fun initNetworkManager(connectivityManager: ConnectivityManager) {
        networkManager = connectivityManager
        // With no networks at start, no onAvailable may arrive and the state could stay CHECKING.
        // DELAY_MILLIS_BIG (1.1 s) gives the callback time to report a network first.
        if (connectivityManager.allNetworks.isEmpty()) {
            notConnectedJob = viewModelScope.launch {
                delay(DELAY_MILLIS_BIG)
                _networkState.value = NetworkState.NOT_CONNECTED
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback)
        } else {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            connectivityManager.registerNetworkCallback(request, networkCallback)
        }
    }

    /**
     * This is declared below initNetworkManager but is still set before that method can run,
     * because property initializers run during construction.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            notConnectedJob?.cancel()
            _networkState.value = NetworkState.CONNECTED
        }

        override fun onLost(network: Network) {
            // The 1 s wait lets a quick reconnection, reported through onAvailable, cancel this
            // before NOT_CONNECTED is shown.
            notConnectedJob = viewModelScope.launch {
                delay(DELAY_MILLIS)
                _networkState.value = NetworkState.NOT_CONNECTED
            }
        }

        override fun onUnavailable() {
            notConnectedJob = viewModelScope.launch {
                delay(DELAY_MILLIS)
                _networkState.value = NetworkState.NOT_CONNECTED
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        networkManager.unregisterNetworkCallback(networkCallback)
    }
}

private const val DELAY_MILLIS = 1_000L
private const val DELAY_MILLIS_BIG = 1_100L
