/*
 * Binds each LocatorService call to a Retrofit HTTP method and path, so Retrofit can generate the
 * implementation at runtime. The paths are relative and end in a slash, and they resolve against
 * the base URL that the Retrofit instance is built with. Request bodies are serialized by the
 * configured converter. Each suspend function returns the parsed body, and a non-2xx response
 * throws HttpException.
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

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface LocatorServiceImpl : LocatorService {

    // region Authorization
    @POST("auth/sign-up/")
    override suspend fun signUp(@Body signUp: SignUp): AuthResponse

    @POST("auth/login/")
    override suspend fun login(@Body login: Login): AuthResponse
    // endregion

    // region User
    @GET("profile/")
    override suspend fun getProfile(): User

    /**
     * Returns Unit, so any response body is discarded; only success or an exception reaches the
     * caller.
     */
    @PUT("profile/")
    override suspend fun updateUser(@Body user: User)

    @PATCH("profile/")
    override suspend fun partialUpdateUser(@Body user: User)

    @GET("profile/avatar/")
    override suspend fun getAvatar(): Avatar

    @Multipart
    @PUT("profile/avatar/")
    override suspend fun updateAvatar(@Part avatar: MultipartBody.Part): Avatar

    @Multipart
    @POST("profile/avatar/")
    override suspend fun addAvatar(@Part avatar: MultipartBody.Part): Avatar
    // endregion

    // region Location
    @GET("trackers/my/")
    override suspend fun getAllMyTrackers(): MyTrackersResponse

    @POST("trackers/share/")
    override suspend fun createTracker(@Body sharingSwitch: SharingSwitch): ShareTrackerPrivate

    @PUT("trackers/confirm/")
    override suspend fun confirmTracker(@Body confirmTracker: ConfirmTracker): ShareTracker

    @GET("circles/")
    override suspend fun getMyCircles(): List<CircleItem>

    @GET("trackers/shared/")
    override suspend fun getMySharedTrackers(): MySharedTrackersResponse

    /**
     * trackerId fills {shared_tracker_id}, so id 7 requests trackers/7/toggle/ with the switch as
     * the PATCH body.
     */
    @PATCH("trackers/{shared_tracker_id}/toggle/")
    override suspend fun switchMyVisibilityForTracker(
        @Path("shared_tracker_id") trackerId: Int,
        @Body sharingSwitch: SharingSwitch
    ): ShareTracker
    // endregion
}
