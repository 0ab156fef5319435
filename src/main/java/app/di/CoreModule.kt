package app.di

import android.app.Application
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.room.Room
import app.download5.DownloadComponents
import android.content.Context
import com.bratebex.android.core.database.BratebexDataBase
import com.bratebex.network.features.cookie.PersistentCookieJar
import com.bratebex.network.features.cookie.SharedPrefsCookiePersistor
import dagger.Module
import dagger.Provides
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.Executors

/**
 * Storage and transport the app is built on: the Room database, the cookie jar, the HTTP cache and
 * base client, and the download manager of offline content.
 */
@Module
class CoreModule {
    @Provides
    fun provideDatabase(application: Application): BratebexDataBase =
        Room.databaseBuilder(application, BratebexDataBase::class.java, DATABASE_NAME).build()

    @Provides
    fun provideHttpCache(application: Application): Cache =
        Cache(File(application.cacheDir, HTTP_CACHE_DIRECTORY), HTTP_CACHE_BYTES)

    @Provides
    fun provideCookieJar(application: Application): PersistentCookieJar =
        PersistentCookieJar(SharedPrefsCookiePersistor(application.getSharedPreferences(COOKIE_PREFERENCES, Context.MODE_PRIVATE)))

    @Provides
    fun provideBaseClient(cache: Cache, cookieJar: CookieJar): OkHttpClient =
        OkHttpClient.Builder().cache(cache).cookieJar(cookieJar).build()

    /**
     * One per process: a download folder takes a single SimpleCache. The download manager writes
     * it and the player reads downloaded items from it through the data source factory.
     */
    @androidx.annotation.OptIn(UnstableApi::class)
    @Provides
    fun provideDownloadComponents(application: Application): DownloadComponents {
        val databaseProvider = StandaloneDatabaseProvider(application)
        val cache = SimpleCache(File(application.filesDir, DOWNLOAD_DIRECTORY), NoOpCacheEvictor(), databaseProvider)
        val downloadManager = DownloadManager(application, databaseProvider, cache, DefaultHttpDataSource.Factory(),
            Executors.newFixedThreadPool(DOWNLOAD_THREADS))
        // Playback reads the stored parts; nothing it fetches is written back to the download cache.
        val dataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            .setCacheWriteDataSinkFactory(null)
        return DownloadComponents(downloadManager, dataSourceFactory)
    }

    @Provides
    fun provideDownloadManager(components: DownloadComponents): DownloadManager = components.downloadManager

    private companion object {
        const val DATABASE_NAME = "bratebex.db"
        const val COOKIE_PREFERENCES = "cookie.shared.preferences"
        const val HTTP_CACHE_DIRECTORY = "http"
        const val HTTP_CACHE_BYTES = 10L * 1024 * 1024
        const val DOWNLOAD_DIRECTORY = "downloads"
        const val DOWNLOAD_THREADS = 2
    }
}
