/*
 * Fetches an approximate location from the public ip-api service; the absolute URL overrides
 * Retrofit's base URL.
 */
package com.veltemex.app.data.network

import com.veltemex.app.data.model.api.IpApiResponse

import retrofit2.http.GET

interface IpApi {
    @GET("http://ip-api.com/json")
    suspend fun getLocation(): IpApiResponse
}
