package app.di

import app.info.AppInfo
import app.resources.NavArgsMarker
import com.google.gson.Gson
import dagger.Module
import dagger.Provides

/**
 * App-wide objects that need nothing but themselves.
 */
@Module
class AppModule {
    @Provides
    fun provideAppInfo(): AppInfo = NavArgsMarker()

    @Provides
    fun provideGson(): Gson = Gson()
}
