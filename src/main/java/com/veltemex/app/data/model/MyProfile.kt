/*
 * Holds the user's profile, last known coordinates and location-sharing flag.
 */
package com.veltemex.app.data.model

import com.veltemex.app.data.model.api.User

data class MyProfile(
    var userData: User,
    var lastLatitude: Double,
    var lastLongitude: Double,
    var shareMyLocation: Boolean
)
