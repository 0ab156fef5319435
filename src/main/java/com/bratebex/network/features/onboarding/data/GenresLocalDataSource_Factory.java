/*
 * Builds GenresLocalDataSource objects from two providers, one for a String of genres and one for
 * a Gson instance. get pulls one value from each, genres first, and passes both to newInstance,
 * which calls the constructor in the same argument order. create is a static shortcut for the
 * constructor.
 */
package com.bratebex.network.features.onboarding.data;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GenresLocalDataSource_Factory implements Provider {
    private final Provider<String> genresProvider;
    private final Provider<Gson> gsonProvider;

    public GenresLocalDataSource_Factory(Provider<String> genresProvider, Provider<Gson> gsonProvider) {
        this.genresProvider = genresProvider;
        this.gsonProvider = gsonProvider;
    }

    public static GenresLocalDataSource_Factory create(Provider<String> genresProvider, Provider<Gson> gsonProvider) {
        return new GenresLocalDataSource_Factory(genresProvider, gsonProvider);
    }

    public static GenresLocalDataSource newInstance(String genres, Gson gson) {
        return new GenresLocalDataSource(genres, gson);
    }

    @Override
    public GenresLocalDataSource get() {
        return newInstance(this.genresProvider.get(), this.gsonProvider.get());
    }
}
