/*
 * Runs a suspend callback for each flow value, but only while the given owner's lifecycle is
 * STARTED or later.
 */
package com.veltemex.app.presentation.fragments.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Extension function to collect flows when lifecycle is started
 */
private suspend fun <T> Flow<T>.collectWhileStarted(
    owner: LifecycleOwner,
    collector: suspend (T) -> Unit
) {
    // Falling below STARTED cancels the upstream, which is collected again on return; each newer
    // value cancels any collector call still in progress.
    flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
        .collectLatest { collector(it) }
}
