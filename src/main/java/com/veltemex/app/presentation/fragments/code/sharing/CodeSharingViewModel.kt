/*
 * Creates a new sharing tracker on request and publishes the outcome for the fragment to observe.
 * getNewTracker first loads the user's circles, then creates a tracker for the first circle, and
 * posts either the tracker or the error message.
 */
package com.veltemex.app.presentation.fragments.code.sharing

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.data.model.api.SharingSwitch
import com.veltemex.app.data.repository.LocatorRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class CodeSharingViewModel @Inject constructor(
    private val repo: LocatorRepository
) : ViewModel() {

    /**
     * Only this class posts to the mutable holder; observers get the read-only tracker view.
     */
    private val _tracker: MutableLiveData<ServerResponse<ShareTrackerPrivate, String>> = MutableLiveData()
    val tracker: LiveData<ServerResponse<ShareTrackerPrivate, String>> get() = _tracker

    fun getNewTracker() {
        viewModelScope.launch {
            try {
                val circles = repo.getMyCircles()
                // getOrNull(0) keeps an empty circle list from throwing, and the tracker is then
                // created with a null circle id.
                val newTracker = repo.createTracker(SharingSwitch(true, true, circles.getOrNull(0)?.id))
                _tracker.postValue(ServerResponse.Success(newTracker))
                println(newTracker)
            } catch (e: Throwable) {
                Log.e("-TAG", "CodeSharingViewModel::getNewTracker()\nex: ${e.stackTraceToString()}")
                _tracker.postValue(ServerResponse.GeneratedError(e.message))
                    .also { print(e.stackTrace) }
            }
        }
    }

}
