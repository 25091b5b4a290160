/*
 * Collects the flow in the owner's lifecycleScope only while it is at least STARTED, restarting on
 * each return to STARTED. collectLatest cancels an unfinished collector call when a newer value
 * arrives.
 */
package com.veltemex.app.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectFlowWhileStarted(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        this@collectFlowWhileStarted.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collectLatest(collector)
    }
}
