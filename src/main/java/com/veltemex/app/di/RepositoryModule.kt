/*
 * Builds one LocatorRepository over the injected LocatorService and exposes the Settings value
 * returned by SettingsRepository.settings() as a singleton. As a result, settings() runs once and
 * later injections share that object.
 */
package com.veltemex.app.di

import com.veltemex.app.data.model.Settings
import com.veltemex.app.data.network.LocatorService
import com.veltemex.app.data.repository.LocatorRepository
import com.veltemex.app.data.repository.SettingsRepository

import dagger.Provides

import javax.inject.Singleton

@dagger.Module
object RepositoryModule {

    @Singleton
    @Provides
    fun provideLocationsRepository(locatorService: LocatorService) =
        LocatorRepository(locatorService)


    @Singleton
    @Provides
    fun provideSettings(settingsRepository: SettingsRepository): Settings = settingsRepository.settings()
}
