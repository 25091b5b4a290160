/*
 * Thin suspend layer over LocatorService. Each method forwards its argument to one service call
 * and then returns the result as it is or pulls one field out of it. Nothing here catches errors,
 * so service failures reach the caller unchanged.
 */
package com.veltemex.app.data.repository

import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.CircleItem
import com.veltemex.app.data.model.api.ConfirmTracker
import com.veltemex.app.data.model.api.Login
import com.veltemex.app.data.model.api.ShareTracker
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.data.model.api.ShareTrackerPublic
import com.veltemex.app.data.model.api.SharingSwitch
import com.veltemex.app.data.model.api.SignUp
import com.veltemex.app.data.model.api.User
import com.veltemex.app.data.network.LocatorService

import javax.inject.Inject

import okhttp3.MultipartBody

class LocatorRepository @Inject constructor(
    private val locatorService: LocatorService
) {

    suspend fun confirmTracker(confirmTracker: ConfirmTracker): ShareTracker {
        return locatorService.confirmTracker(confirmTracker)
    }

    /**
     * Returns only the results list from the service response. Any other fields of that response
     * are dropped.
     */
    suspend fun getAllMyTrackers(): List<ShareTrackerPrivate> {
        return locatorService.getAllMyTrackers().results
    }

    suspend fun createTracker(sharingSwitch: SharingSwitch): ShareTrackerPrivate {
        return locatorService.createTracker(sharingSwitch)
    }

    /**
     * Like getAllMyTrackers, this keeps only the results list of the response.
     */
    suspend fun getMySharedTrackers(): List<ShareTrackerPublic> {
        return locatorService.getMySharedTrackers().results
    }

    suspend fun getMyCircles(): List<CircleItem> {
        return locatorService.getMyCircles()
    }

    suspend fun getProfile(): User {
        return locatorService.getProfile()
    }

    /**
     * Forwards to switchMyVisibilityForTracker with the tracker id and the switch body, and
     * returns the updated tracker.
     */
    suspend fun shareMyLocation(id: Int, sharingSwitch: SharingSwitch): ShareTracker {
        return locatorService.switchMyVisibilityForTracker(id, sharingSwitch)
    }

    /**
     * Returns only the avatar field of the upload response, which may be null.
     */
    suspend fun addAvatar(part: MultipartBody.Part): String? {
        return locatorService.addAvatar(part).avatar
    }

    /**
     * Same unwrapping as addAvatar, but sent through the update endpoint.
     */
    suspend fun updateAvatar(part: MultipartBody.Part): String? {
        return locatorService.updateAvatar(part).avatar
    }

    suspend fun signUp(signUp: SignUp): AuthResponse {
        return locatorService.signUp(signUp)
    }

    /**
     * Wraps the two credentials into a Login body before sending them.
     */
    suspend fun login(username: String, password: String): AuthResponse {
        return locatorService.login(Login(username, password))
    }


}
