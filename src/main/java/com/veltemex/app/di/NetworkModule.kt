package com.veltemex.app.di

import com.veltemex.app.data.network.AuthInterceptor
import com.veltemex.app.data.network.IpApi
import com.veltemex.app.data.network.LocatorService
import com.veltemex.app.data.network.LocatorServiceImpl
import com.veltemex.app.data.network.ServerAddress
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Provides
import dagger.Reusable

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Dagger module providing the Retrofit instance and the API services built on it.
 */
@dagger.Module
object NetworkModule {

    /**
     * Provides the Retrofit object whose client adds [AuthInterceptor] to every request.
     * @return the Retrofit object
     */
    @Singleton
    @Provides
    fun provideRetrofit(authInterceptor: AuthInterceptor): Retrofit {

        val client: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(ServerAddress.ipLookupRedirect)
            .build()

        return Retrofit.Builder()
            .client(client)
            .baseUrl("http://${ServerAddress.host}/api/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
    }

    /**
     * Provides the [LocatorService] created by Retrofit from [LocatorServiceImpl].
     *
     * @param retrofit - the [Singleton] Retrofit instance
     * @return the [LocatorService] dependency
     */
    @Reusable
    @Provides
    fun provideLocatorService(retrofit: Retrofit): LocatorService =
        retrofit.create(LocatorServiceImpl::class.java)


    @Reusable
    @Provides
    fun provideIpApiNetworkInterface(retrofit: Retrofit): IpApi =
        retrofit.create(IpApi::class.java)

}
