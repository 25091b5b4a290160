/*
 * Drives a sign-in screen and exposes each step as a ServerResponse in loginState, which starts at
 * Idle. login sends the credentials through the locator repository on an IO coroutine. On success,
 * the response is passed to the settings repository to authorize before observers see Success. On
 * failure, the result is either NetworkError or GeneratedError carrying a parsed LoginError.
 * resetState returns to Idle, and setProfileImage only stores a drawable in a private field.
 */
package com.veltemex.app.presentation.fragments.auth.signin

import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltemex.app.additional.ServerResponse
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.errors.LoginError
import com.veltemex.app.data.repository.LocatorRepository
import com.veltemex.app.data.repository.SettingsRepository
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoginViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val locatorRepository: LocatorRepository,
) : ViewModel() {

    private var profileImageDrawable: Drawable? = null

    private val _loginState =
        MutableLiveData<ServerResponse<AuthResponse, LoginError>>(ServerResponse.Idle)
    val loginState: LiveData<ServerResponse<AuthResponse, LoginError>> = _loginState

    fun login(
        username: String,
        password: String,
    ) {
        // This runs on an IO thread, so every state change here uses postValue rather than setting
        // the value directly.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _loginState.postValue(ServerResponse.Loading)
                val response = locatorRepository.login(
                    username = username,
                    password = password
                )
                // Authorization happens before Success is posted, so observers reacting to Success
                // find it already applied. If this call throws, the catch block reports an error
                // even though the server login itself succeeded.
                settingsRepository.authorize(response)
                Log.i("LoginViewModel-TAG", "login()\nresponse.token: <hidden>")
                // Success is posted at least one second after authorization finishes.
                delay(1000)
                Log.i("TEST LOGIN", System.currentTimeMillis().toString())
                _loginState.postValue(ServerResponse.Success(response))
            } catch (ex: Throwable) {
                Log.e("SignUpViewModel-TAG", "login()\nex: ${ex.stackTraceToString()}")

                // Errors other than IOException and HttpException are reported as NetworkError.
                when (ex) {
                    is IOException -> _loginState.postValue(ServerResponse.NetworkError)
                    is HttpException -> {
                        // A new reflection-based Moshi adapter is built each time an HTTP error is
                        // handled.
                        val adapter: JsonAdapter<LoginError> =
                            Moshi
                                .Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()
                                .adapter(LoginError::class.java)

                        // A missing body, or one that is not the error's JSON, yields
                        // GeneratedError(null).
                        val error = ex.response()?.errorBody()?.source()?.let { source ->
                            runCatching { adapter.fromJson(source) }.getOrNull()
                        }
                        _loginState.postValue(ServerResponse.GeneratedError(error))
                    }
                    else -> _loginState.postValue(ServerResponse.NetworkError)
                }
            }
        }
    }

    fun resetState() {
        // This uses setValue, so it must be called on the main thread. A postValue still pending
        // from login can overwrite Idle afterwards.
        _loginState.value = ServerResponse.Idle
    }

    fun setProfileImage(drawable: Drawable?) {
        profileImageDrawable = drawable
    }

}
