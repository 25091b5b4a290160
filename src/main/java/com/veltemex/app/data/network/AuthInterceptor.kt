/*
 * Adds an Authorization token header to each outgoing OkHttp request when the stored settings hold
 * a non-empty user token.
 */
package com.veltemex.app.data.network

import com.veltemex.app.data.repository.SettingsRepository

import dagger.Lazy

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(
    private val settingsRepositoryLazy: Lazy<SettingsRepository>
) : Interceptor {

    /**
     * Read on every access; dagger Lazy creates the repository once, on first get.
     */
    private val settingsRepository: SettingsRepository get() = settingsRepositoryLazy.get()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val headerValue = settingsRepository.getSettings()?.userToken
        // With no settings or an empty token the request goes out unchanged; token abc gives Token
        // abc.
        if (!headerValue.isNullOrEmpty())
            builder.addHeader("Authorization", "Token $headerValue")
        return chain.proceed(builder.build())
    }
}
