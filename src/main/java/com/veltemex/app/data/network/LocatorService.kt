/*
 * Declares the backend calls for sign-up and login, the user profile and avatar, and trackers and
 * circles, all as suspend functions returning parsed models. LocatorServiceImpl extends it with
 * the HTTP mapping, so callers can depend on this interface alone.
 */
package com.veltemex.app.data.network

import com.veltemex.app.data.model.api.AuthResponse
import com.veltemex.app.data.model.api.Avatar
import com.veltemex.app.data.model.api.CircleItem
import com.veltemex.app.data.model.api.ConfirmTracker
import com.veltemex.app.data.model.api.Login
import com.veltemex.app.data.model.api.MySharedTrackersResponse
import com.veltemex.app.data.model.api.MyTrackersResponse
import com.veltemex.app.data.model.api.ShareTracker
import com.veltemex.app.data.model.api.ShareTrackerPrivate
import com.veltemex.app.data.model.api.SharingSwitch
import com.veltemex.app.data.model.api.SignUp
import com.veltemex.app.data.model.api.User

import okhttp3.MultipartBody

interface LocatorService {

    // region Authorization
    suspend fun signUp(signUp: SignUp): AuthResponse

    suspend fun login(login: Login): AuthResponse
    // endregion

    // region User

    suspend fun getProfile(): User

    /**
     * Sends only the given profile fields as PATCH, while updateUser sends the whole profile as
     * PUT.
     */
    suspend fun partialUpdateUser(user: User)

    suspend fun updateUser(user: User)

    suspend fun getAvatar(): Avatar

    /**
     * updateAvatar is sent as PUT and addAvatar as POST to the same avatar endpoint; both upload
     * one multipart part.
     */
    suspend fun updateAvatar(avatar: MultipartBody.Part): Avatar

    suspend fun addAvatar(avatar: MultipartBody.Part): Avatar
    // endregion

    // region Location

    suspend fun getAllMyTrackers(): MyTrackersResponse

    /**
     * createTracker returns ShareTrackerPrivate, while confirmTracker and the visibility toggle
     * return ShareTracker.
     */
    suspend fun createTracker(sharingSwitch: SharingSwitch): ShareTrackerPrivate

    suspend fun confirmTracker(confirmTracker: ConfirmTracker): ShareTracker

    suspend fun getMyCircles(): List<CircleItem>

    suspend fun getMySharedTrackers(): MySharedTrackersResponse

    suspend fun switchMyVisibilityForTracker(trackerId: Int, sharingSwitch: SharingSwitch): ShareTracker
    // endregion
}
