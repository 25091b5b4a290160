/*
 * Chooses where the splash screen leads from stored settings and exposes the choice as LiveData.
 * Settings initialization starts on the IO dispatcher when the view model is created, and
 * loadDirection later reads them on viewModelScope.
 */
package com.veltemex.app.presentation.fragments.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.veltemex.app.NavSystemDirections
import com.veltemex.app.data.repository.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    private val _direction = MutableLiveData<NavDirections>()
    val direction: LiveData<NavDirections>
        get() = _direction

    /**
     * Onboarding is checked before login. For example, onboarding passed but logged out posts the
     * auth action, and both passed posts home. postValue lets the result be set from any coroutine
     * context.
     */
    fun loadDirection() {
        viewModelScope.launch {
            when {
                !settingsRepo.settings().onBoardingPassed ->
                    _direction.postValue(NavSystemDirections.actionGlobalToOnboarding())

                !settingsRepo.settings().userLoggedIn ->
                    _direction.postValue(NavSystemDirections.actionGlobalToAuth())

                else ->
                    _direction.postValue(NavSystemDirections.actionGlobalToHome())
            }
        }
    }

    init {
        // Runs initSettings off the main thread as soon as the view model exists.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepo.initSettings()
        }
    }
}
