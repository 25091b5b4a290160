/*
 * Confirms a tracker code through the repository and reports progress in a LiveData that moves
 * from Idle to Loading, then to Success, NetworkError or GeneratedError. The request runs on the
 * IO dispatcher inside viewModelScope, so it is cancelled when the view model is cleared, and each
 * state is set with postValue. The first of the user's circles is attached to the confirmation. Ad
 * display is passed straight to InterstitialAdManager.
 */
package com.veltemex.app.presentation.fragments.code.adding

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.ads.InterstitialAdManager
import com.veltemex.app.data.model.api.ConfirmTracker
import com.veltemex.app.data.model.api.ShareTracker
import com.veltemex.app.data.model.api.errors.AddTrackerError
import com.veltemex.app.data.repository.LocatorRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class CodeAddingViewModel @Inject constructor(
    private val repo: LocatorRepository,
    private val interstitialAdManager: InterstitialAdManager,
) : ViewModel() {
    /**
     * The mutable state stays private, and observers get only the read-only LiveData, which starts
     * at Idle.
     */
    private val _responseState =
        MutableLiveData<ServerResponse<ShareTracker, AddTrackerError>>(ServerResponse.Idle)
    val responseState: LiveData<ServerResponse<ShareTracker, AddTrackerError>>
        get() = _responseState

    fun confirmTracker(code: String, shareBack: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _responseState.postValue(ServerResponse.Loading)
                // An empty circle list gives a null circle id through getOrNull, and a failure
                // here lands in the same catch as the confirm call.
                val circles = repo.getMyCircles()
                val resp = repo.confirmTracker(
                    ConfirmTracker(
                        code = code,
                        shareBack = shareBack,
                        circle = circles.getOrNull(0)?.id
                    )
                )
                _responseState.postValue(ServerResponse.Success(resp))
                println(resp)
            } catch (throwable: Throwable) {
                // IOException covers connection and timeout failures, HttpException is Retrofit's
                // non-2xx response, and any other throwable is also reported as NetworkError.
                if (throwable is IOException) {
                    // Handle network error
                    _responseState.postValue(ServerResponse.NetworkError)
                } else if (throwable is HttpException) {
                    // Handle HTTP error
                    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    // KotlinJsonAdapterFactory lets Moshi build this adapter by reflection over
                    // AddTrackerError.
                    val adapter: JsonAdapter<AddTrackerError> =
                        moshi.adapter(AddTrackerError::class.java)
                    throwable.response()?.errorBody()?.source()?.let { source ->
                        // A body that is not the error's JSON, such as a gateway's HTML page,
                        // gives a null error.
                        val error: AddTrackerError? = runCatching { adapter.fromJson(source) }.getOrNull()
                        _responseState.postValue(ServerResponse.GeneratedError(error))
                    }

                } else {
                    // Handle other errors
                    _responseState.postValue(ServerResponse.NetworkError)
                }
                // Logs go to standard output.
                println(throwable.message)
                print(throwable.stackTrace)
            }
        }
    }

    fun showAd(activity: Activity) {
        interstitialAdManager.showIfAvailable(activity)
    }
}
