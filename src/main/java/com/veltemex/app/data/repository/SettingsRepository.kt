/*
 * Keeps one Settings row cached in memory as the app's working copy, loaded once from SettingsDao
 * and written back whole after each change. Call initSettings, or settings(), which blocks until
 * the load finishes, before any mutator or getMyProfile and getPremiumFeature, because those read
 * the cached field without checking it. Every mutator changes fields on the shared object and then
 * persists it through updateSettings. When no location has been stored, updateLocationByIp asks
 * IpApi for one and saves it as the last location.
 */
package com.veltemex.app.data.repository

import android.util.Log
import com.veltemex.app.data.model.MyProfile
import com.veltemex.app.data.model.Settings
import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.IpApiResponse
import com.veltemex.app.data.model.api.User
import com.veltemex.app.data.network.IpApi
import com.veltemex.app.data.persistance.SettingsDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class SettingsRepository @Inject constructor (private val settingsDao: SettingsDao, private val ipApi: IpApi) {

    /**
     * Reading this before it is loaded throws. Only settings(), getSettings and updateLocationByIp
     * check isInitialized first.
     */
    private lateinit var settingsApp: Settings

    /**
     * Writes the cached row. It is not reloaded: a reload read before another thread's write
     * would put the older row back in the cache.
     */
    private suspend fun updateSettings(){
        settingsDao.updateSettings(settingsApp)
    }

    private val loading = Mutex()

    /**
     * Loads the row once; later calls keep the cache, which every write goes through. The lock
     * keeps a second, concurrent load from replacing a cache that was already written to.
     */
    suspend fun initSettings() = loading.withLock {
        if (!this::settingsApp.isInitialized) this.settingsApp = settingsDao.getOrInsertSettings()
    }

    fun settings() : Settings{
        if(!this::settingsApp.isInitialized){
            // This blocks the calling thread until the DAO load returns. The mutex in initSettings
            // makes a racing suspend load a no-op.
            runBlocking {
                initSettings()
            }
        }
        return this.settingsApp
    }

    /**
     * This is the non-blocking read. It returns null until the row has been loaded.
     */
    fun getSettings() : Settings?{
        return if(this::settingsApp.isInitialized) this.settingsApp else null
    }


    fun getMyProfile() : MyProfile?{
        // When logged in, it builds a fresh profile from the cached fields. Otherwise it returns
        // null.
        return if(settingsApp.userLoggedIn){
            MyProfile(User(settingsApp.userId,
                settingsApp.userName,
                settingsApp.userFirstName,
                settingsApp.userLastName,
                settingsApp.userEmail,
                settingsApp.avatar,
                settingsApp.userTrackerId
            ),
                settingsApp.lastLatitude,
                settingsApp.lastLongitude,
                settingsApp.shareMyLocation)
        } else {
            null
        }
    }

    suspend fun setSubscriptionOwned(isOwned: Boolean){
        settingsApp.userHasSubscription = isOwned
        // The onboarding flag follows ownership, so passing false also marks onboarding as not
        // passed.
        settingsApp.onBoardingPassed = isOwned
        updateSettings()
    }

    suspend fun updateAvatar(url: String){
        settingsApp.avatar = url
        updateSettings()
    }

    suspend fun updateSharingCode(code: String, enabled: Boolean){
        settingsApp.userSharingCode = code
        settingsApp.shareMyLocation = enabled
        updateSettings()
    }

    suspend fun updateLastLocation(lat: Double, lng: Double, zoom: Float){
        settingsApp.lastLatitude = lat
        settingsApp.lastLongitude = lng
        settingsApp.cameraZoom = zoom
        updateSettings()
    }

    suspend fun switchLocationSharing(share: Boolean){
        settingsApp.shareMyLocation = share
        updateSettings()
    }


    suspend fun authorize(response: AuthResponse){
        // Every identity field comes from the response, and the login flag is set to true. All of
        // them reach storage in one write.
        settingsApp.userId = response.user.userId
        settingsApp.userName = response.user.userName
        settingsApp.userFirstName = response.user.firstName
        settingsApp.userLastName = response.user.lastName
        settingsApp.userEmail = response.user.email
        settingsApp.userToken = response.token
        settingsApp.userLoggedIn = true
        settingsApp.userTrackerId = response.user.trackerId
        settingsApp.avatar = response.user.avatar
        updateSettings()
    }

    suspend fun updatePremiumFeature(userPremiumFeature: Int){
        settingsApp.userPremiumFeature = userPremiumFeature
        updateSettings()
    }
    fun getPremiumFeature(): Int {
        return settingsApp.userPremiumFeature
    }

    suspend fun logOut(){
        // The -1 ids and empty strings mark the logged-out state. First and last names, the
        // sharing code, the subscription and the premium feature keep their values.
        settingsApp.userId = -1
        settingsApp.userName = ""
        settingsApp.userEmail = ""
        settingsApp.userToken = ""
        settingsApp.userTrackerId = -1
        settingsApp.userLoggedIn = false
        settingsApp.shareMyLocation = false
        // Zeroing both coordinates makes updateLocationByIp fetch a location again.
        settingsApp.lastLatitude = 0.0
        settingsApp.lastLongitude = 0.0
        settingsApp.cameraZoom = 0.toFloat()
        settingsApp.avatar = null
        updateSettings()
    }

    // Falls back to an IP-based location only when no last location is stored yet
    suspend fun updateLocationByIp(){
        if(!this::settingsApp.isInitialized)
            return
        // A location counts as unset only when both coordinates are exactly 0.0. For example, lat
        // 0.0 with lng 12.5 returns here and skips the lookup.
        if(settingsApp.lastLatitude != 0.0)
            return
        if(settingsApp.lastLongitude != 0.0)
            return

        getLocation()?.let {
            Log.d("SettingsRepository-TAG", "updateLocationByIp()\n" +
                    "it.lat: ${it.lat}\n" +
                    "it.lat: ${it.lon}")
            // The zoom is fixed at 20 for an IP-derived position.
            updateLastLocation(it.lat, it.lon, 20F)
        }
    }

    private suspend fun getLocation(): IpApiResponse?{
        // Any exception from the network call is logged and becomes null, so the caller leaves the
        // settings unchanged.
        return try {
            ipApi.getLocation()
        } catch(e: Exception){
            Log.e("SettingsRepository-TAG", "getLocation()\n" +
                    "Exception: ${e.stackTraceToString()}")
            null
        }
    }

}
