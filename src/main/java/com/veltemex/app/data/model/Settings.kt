/*
 * Holds app-wide settings in one record: onboarding and login flags, the user's profile and token,
 * location sharing, and the last map position.
 */
package com.veltemex.app.data.model

/**
 * Unset values default to -1 for ids, empty or null for text, and false or zero otherwise.
 */
data class Settings (
    val id: Int = 666,
    var onBoardingPassed: Boolean = false,
    var userId: Int = -1,
    var userName: String = "",
    var userFirstName: String = "",
    var userLastName: String = "",
    var userEmail: String = "",
    var userToken: String = "",
    var userSharingCode: String? = null,
    var userTrackerId: Int = -1,
    var userHasSubscription: Boolean = false,
    var avatar: String? = null,
    var userLoggedIn: Boolean = false,
    var shareMyLocation: Boolean = false,
    var lastLatitude: Double = 0.0,
    var lastLongitude: Double = 0.0,
    var cameraZoom: Float = 0F,
    var userPremiumFeature: Int = 0


)
