/*
 * Builds the shared HTTP stack: one singleton OkHttp client with timeouts, cookies, cache and
 * interceptors, and two Retrofit builders on the same base URL that differ only in their JSON
 * converter. Both Retrofit instances take the client lazily and fetch it for each call, so
 * building a Retrofit does not create the client; the first network call does, on the calling
 * thread.
 */
package com.bratebex.network.core.di.modules

import dagger.Lazy

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import android.os.Looper

import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.serjltt.moshi.adapters.Wrapped

import dagger.Module
import dagger.Provides

import net.zalnotia.json.JsonConverterFactory

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

/**
 * Module which provides the shared network components.
 */
@Module
object SharedNetModule {

    private const val SHARED_OK_HTTP: String = "SHARED_OK_HTTP"
    /**
     * Applied separately to the connect, read and write timeouts, so each phase may take up to 30
     * seconds.
     */
    private const val HTTP_TIMEOUT_S = 30
    const val SHARED_RETROFIT: String = "SHARED_RETROFIT"
    const val SHARED_RETROFIT_KOTLIN_SERIALIZATION: String = "SHARED_RETROFIT_KOTLIN_SERIALIZATION"

    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder().add(Wrapped.ADAPTER_FACTORY).add(KotlinJsonAdapterFactory()).build()

    @Provides
    @Named(SHARED_RETROFIT)
    fun provideRetrofit(
        @Named(SHARED_OK_HTTP) client: Lazy<OkHttpClient>,
        moshi: Moshi,
        @URLBaseAPI baseUrl: String
    ): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .callFactory {
                client.get().newCall(it)
            }
            .build()
    }

    @Provides
    @Named(SHARED_RETROFIT_KOTLIN_SERIALIZATION)
    fun provideRetrofitKotlinSerialization(
        @Named(SHARED_OK_HTTP) client: Lazy<OkHttpClient>,
        @URLBaseAPI baseUrl: String
    ): Retrofit {
        return Retrofit
            .Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JsonConverterFactory.createConverterFactory())
            .callFactory {
                client.get().newCall(it)
            }
            .build()
    }

    @Provides
    @Singleton
    @Named(SHARED_OK_HTTP)
    fun provideOkHttpClient(
        cache: Cache,
        interceptors: Set<@JvmSuppressWildcards Interceptor>,
        cookieJar: CookieJar
    ): OkHttpClient {
        // Throws IllegalStateException if the client is first built on the main thread; because
        // the client is a singleton, the check runs only once.
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "HTTP client initialized on main thread."
        }

        return OkHttpClient.Builder()
            .connectTimeout(HTTP_TIMEOUT_S.toLong(), TimeUnit.SECONDS)
            .readTimeout(HTTP_TIMEOUT_S.toLong(), TimeUnit.SECONDS)
            .writeTimeout(HTTP_TIMEOUT_S.toLong(), TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .cache(cache)
            .addNetworkInterceptor(StethoInterceptor())
            .apply { interceptors().addAll(interceptors) }
            .build()
    }
}
