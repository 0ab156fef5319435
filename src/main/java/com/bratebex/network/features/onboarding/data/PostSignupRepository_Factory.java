/*
 * Builds PostSignupRepository objects from eight providers: the remote and local post-signup data
 * sources, an AccessTokenProvider, a CountryInfo, a CountryLanguageLookup, a
 * ShortClipsConfigSource, a StringTranslation and AppDispatchers. get() resolves every provider on
 * each call and passes the values through newInstance to the constructor, so each call builds a
 * new repository. create wraps the providers in a new factory without resolving any of them.
 */
package com.bratebex.network.features.onboarding.data;

import javax.inject.Provider;
import auth.AccessTokenProvider;
import app.config.ShortClipsConfigSource;
import locale.info.CountryLanguageLookup;
import locale.info.CountryInfo;

import app.translation.StringTranslation;

import dispatchers.AppDispatchers;

public final class PostSignupRepository_Factory implements Provider {
    private final Provider<AccessTokenProvider> accessTokenProvider;
    private final Provider<ShortClipsConfigSource> countryProvider;
    /**
     * This field is typed to StringTranslation. countryProvider is typed to ShortClipsConfigSource
     * and userIdProvider to CountryInfo, so the wiring follows these types, not the field names.
     */
    private final Provider<StringTranslation> deviceKeyProvider;
    private final Provider<AppDispatchers> dispatcherProvider;
    private final Provider<CountryLanguageLookup> localizationProvider;
    private final Provider<PostSignupLocalDataSource> postSignupLocalDataSourceProvider;
    private final Provider<PostSignupRemoteDataSource> postSignupRemoteDataSourceProvider;
    private final Provider<CountryInfo> userIdProvider;

    /**
     * The parameter order here matches the constructor and create, not the alphabetical order of
     * the fields. A caller must pass the eight providers in this sequence.
     */
    public PostSignupRepository_Factory(Provider<PostSignupRemoteDataSource> postSignupRemoteDataSourceProvider, Provider<PostSignupLocalDataSource> postSignupLocalDataSourceProvider, Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider, Provider<CountryLanguageLookup> localizationProvider, Provider<ShortClipsConfigSource> countryProvider, Provider<StringTranslation> deviceKeyProvider, Provider<AppDispatchers> dispatcherProvider) {
        this.postSignupRemoteDataSourceProvider = postSignupRemoteDataSourceProvider;
        this.postSignupLocalDataSourceProvider = postSignupLocalDataSourceProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.userIdProvider = userIdProvider;
        this.localizationProvider = localizationProvider;
        this.countryProvider = countryProvider;
        this.deviceKeyProvider = deviceKeyProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // inject.Provider
    public PostSignupRepository get() {
        // Values are resolved left to right in constructor order. Because all eight types differ,
        // putting them in another order would fail to compile rather than mix the values up.
        return newInstance(this.postSignupRemoteDataSourceProvider.get(), this.postSignupLocalDataSourceProvider.get(), this.accessTokenProvider.get(), this.userIdProvider.get(), this.localizationProvider.get(), this.countryProvider.get(), this.deviceKeyProvider.get(), this.dispatcherProvider.get());
    }

    public static PostSignupRepository_Factory create(Provider<PostSignupRemoteDataSource> postSignupRemoteDataSourceProvider, Provider<PostSignupLocalDataSource> postSignupLocalDataSourceProvider, Provider<AccessTokenProvider> accessTokenProvider, Provider<CountryInfo> userIdProvider, Provider<CountryLanguageLookup> localizationProvider, Provider<ShortClipsConfigSource> countryProvider, Provider<StringTranslation> deviceKeyProvider, Provider<AppDispatchers> dispatcherProvider) {
        return new PostSignupRepository_Factory(postSignupRemoteDataSourceProvider, postSignupLocalDataSourceProvider, accessTokenProvider, userIdProvider, localizationProvider, countryProvider, deviceKeyProvider, dispatcherProvider);
    }

    /**
     * The parameters named after providers take values that are already resolved. This method can
     * also build a repository directly when the dependencies are at hand, without a factory
     * instance.
     */
    public static PostSignupRepository newInstance(PostSignupRemoteDataSource postSignupRemoteDataSource, PostSignupLocalDataSource postSignupLocalDataSource, AccessTokenProvider accessTokenProvider, CountryInfo userIdProvider, CountryLanguageLookup localizationProvider, ShortClipsConfigSource countryProvider, StringTranslation deviceKeyProvider, AppDispatchers dispatcherProvider) {
        return new PostSignupRepository(postSignupRemoteDataSource, postSignupLocalDataSource, accessTokenProvider, userIdProvider, localizationProvider, countryProvider, deviceKeyProvider, dispatcherProvider);
    }
}
