/*
 * Holds one lookup result with place names, country and region codes, lat/lon coordinates,
 * provider, timezone and status, every field declared non-null.
 */
package com.veltemex.app.data.model.api

data class IpApiResponse(
    val city: String,
    val country: String,
    val countryCode: String,
    val isp: String,
    val lat: Double,
    val lon: Double,
    val org: String,
    val query: String,
    val region: String,
    val regionName: String,
    val status: String,
    val timezone: String,
    val zip: String
)
