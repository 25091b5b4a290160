/*
 * Holds the user's profile, read once from the settings repository and posted again after an
 * avatar upload. The avatar upload runs on the IO dispatcher, picks add or update on the locator
 * repository, and stores the returned URL through the settings repository. Logout is likewise
 * delegated to the settings repository off the main thread.
 */
package com.veltemex.app.presentation.fragments.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltemex.app.data.model.MyProfile
import com.veltemex.app.data.repository.LocatorRepository
import com.veltemex.app.data.repository.SettingsRepository
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SettingsViewModel @Inject constructor(
    private val settingsRepo: SettingsRepository,
    private val locatorRepo: LocatorRepository,
) : ViewModel() {

    /**
     * Read on the constructing thread when the view model is created.
     */
    private val _profile = MutableLiveData(settingsRepo.getMyProfile())
    val profile: LiveData<MyProfile?> = _profile

    fun updateAvatar(avatar: InputStream) {
        // postValue is used below because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // use closes the stream even if reading fails; the whole image is held in memory.
                val requestFile: RequestBody =
                    avatar.use { it.readBytes() }.toRequestBody("image/*".toMediaTypeOrNull())
                // The file name is the user id plus .png, e.g. id 42 gives "42.png", or avatar.png
                // when there is no profile.
                val avatarImage = MultipartBody.Part.createFormData(
                    name = "avatar",
                    filename = _profile.value?.userData?.userId?.let { "$it.png" } ?: "avatar.png",
                    body = requestFile
                )
                // Without an existing avatar a new one is added, otherwise the current one is replaced
                val avatarUrl: String? =
                    if (_profile.value?.userData?.avatar.isNullOrEmpty())
                        locatorRepo.addAvatar(avatarImage)
                    else
                        locatorRepo.updateAvatar(avatarImage)
                // A null URL skips both the local update and the profile refresh.
                avatarUrl?.let {
                    settingsRepo.updateAvatar(it)
                    _profile.postValue(settingsRepo.getMyProfile())
                }
            } catch (e: Throwable) {
                // Any failure is swallowed here, so the profile stays unchanged.
                print(e.stackTrace)
            }
        }
    }

    fun logOut() {
        viewModelScope.launch(Dispatchers.IO) { settingsRepo.logOut() }
    }

}
