/*
 * Singleton event bus: one part of the app signals that the subscription screen should open, and
 * another part collects that signal.
 */
package com.veltemex.app.data.repository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class OnboardingRepository @Inject constructor() {

    /**
     * Rendezvous channel: trySend succeeds only while a collector is waiting, otherwise the event
     * is dropped. receiveAsFlow gives each event to a single collector.
     */
    private val _onSubscriptionOpenEvent = Channel<Unit>()
    val onSubscriptionOpenEvent: Flow<Unit> = _onSubscriptionOpenEvent.receiveAsFlow()

    fun onSubscriptionOpen() {
        _onSubscriptionOpenEvent.trySend(Unit)
    }


}
