/*
 * Supplies the location database and its two DAOs for injection. The database is built once
 * through LocationDatabase.getInstance, and each DAO is read from that single instance.
 */
package com.veltemex.app.di

import android.content.Context

import com.veltemex.app.data.persistance.LocationDatabase
import com.veltemex.app.data.persistance.MembersDao
import com.veltemex.app.data.persistance.SettingsDao

import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@dagger.Module
object DatabaseModule {

    @Singleton
    @Provides
    fun provideDatabase(@ApplicationContext appContext: Context): LocationDatabase =
        LocationDatabase.getInstance(appContext)

    /**
     * The DAO providers are unscoped, so Dagger calls them on every injection, but each call goes
     * to the same singleton database.
     */
    @Provides
    fun provideSettingsDao(database: LocationDatabase): SettingsDao = database.settingsDao()

    @Provides
    fun provideLocationsDao(database: LocationDatabase): MembersDao = database.locationsDao()

}
