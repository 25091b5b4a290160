package com.veltemex.app.presentation.fragments.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs as a coroutine body; the call suspends until the flow completes or the calling coroutine is
 * cancelled.
 */
class CollectWhileStartedBlock<T>(
   private val flow: Flow<T>,
   private val lifecycleOwner: LifecycleOwner,
   private val collector: suspend (T) -> Unit
) : suspend (CoroutineScope) -> Unit {

   // Collects only while the owner is at least STARTED; a new value cancels the previous collector call.
   override suspend fun invoke(scope: CoroutineScope) {
      flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
         .collectLatest { value -> collector(value) }
   }
}
