/*
 * Registers a new account and reports progress to the UI through a single LiveData of
 * ServerResponse. signUp runs on the IO dispatcher and works in this order: it posts Loading,
 * calls the repository, stores the returned auth in settings, waits one second, optionally uploads
 * an avatar, then posts Success. Failures become NetworkError or a GeneratedError carrying the
 * parsed server body. resetState puts the state back to Idle.
 */
package com.veltemex.app.presentation.fragments.auth.signup

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.SignUp
import com.veltemex.app.data.model.api.errors.SignUpError
import com.veltemex.app.data.repository.LocatorRepository
import com.veltemex.app.data.repository.SettingsRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class SignUpViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val locatorRepository: LocatorRepository
) : ViewModel() {
    /**
     * Starts as Idle; written from background threads through postValue.
     */
    private val _authorizationState =
        MutableLiveData<ServerResponse<AuthResponse, SignUpError>>(ServerResponse.Idle)
    val authorizationState: LiveData<ServerResponse<AuthResponse, SignUpError>> get() = _authorizationState
    private var profileImageDrawable: Drawable? = null

    fun signUp(signUp: SignUp, avatar: InputStream?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _authorizationState.postValue(ServerResponse.Loading)
                val response = locatorRepository.signUp(signUp)
                settingsRepository.authorize(response)
                Log.i("SignUpViewModel-TAG", "signUp()\nresult received")
                delay(1000)
                Log.i("TEST LOGIN", System.currentTimeMillis().toString())
                // createAvatar catches its own errors, so a failed avatar upload still ends in
                // Success.
                if (avatar != null) {
                    createAvatar(response.user.userId, avatar)
                }
                _authorizationState.postValue(ServerResponse.Success(response))
            } catch (ex: Throwable) {
                Log.e("SignUpViewModel-TAG", "signUp()\nex: ${ex.stackTraceToString()}")
                println(ex.message)
                // IOException and any other non-HTTP throwable both map to NetworkError; only
                // HttpException carries a server error body.
                when (ex) {
                    is IOException -> {
                        _authorizationState.postValue(ServerResponse.NetworkError)
                    }
                    is HttpException -> {
                        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                        val adapter = moshi.adapter(SignUpError::class.java)
                        val source = ex.response()?.errorBody()?.source()
                        // With no error body nothing is posted, so Loading stays the last value.
                        if (source != null) {
                            // A body that is not the error's JSON gives a null error.
                            val error = runCatching { adapter.fromJson(source) }.getOrNull()
                            _authorizationState.postValue(ServerResponse.GeneratedError(error))
                        }
                    }
                    else -> {
                        _authorizationState.postValue(ServerResponse.NetworkError)
                    }
                }
            }
        }
    }

    private suspend fun createAvatar(userId: Int,avatar: InputStream) {
        try {
            // use closes the stream after the whole image is read into memory.
            val byteStream : ByteArray = avatar.use { it.readBytes() }
            val requestBody =
                byteStream.toRequestBody("image/*".toMediaTypeOrNull())
            val formData =
                MultipartBody.Part.createFormData("avatar", userId.toString() + "avatar.png", requestBody)
            val url = locatorRepository.addAvatar(formData)
            if (url != null){
                settingsRepository.updateAvatar(url)
            }
        } catch (ex: Throwable) {
            System.out.print(ex.stackTrace)
        }

    }

    fun resetState() {
        // Sets value directly, so this must be called on the main thread.
        _authorizationState.value = ServerResponse.Idle
    }

    /**
     * Keeps the picked image in the ViewModel, which outlives the fragment across configuration
     * changes.
     */
    fun setProfileImage(drawable: Drawable?){
        profileImageDrawable =drawable
    }

}
