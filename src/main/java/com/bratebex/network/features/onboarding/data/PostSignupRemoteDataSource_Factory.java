/*
 * Builds PostSignupRemoteDataSource objects from a single PostSignupService provider. get()
 * resolves the service and passes it through newInstance to the constructor, and create wraps the
 * provider in a new factory.
 */
package com.bratebex.network.features.onboarding.data;

import javax.inject.Provider;
public final class PostSignupRemoteDataSource_Factory implements Provider {
    private final Provider<PostSignupService> postSignupServiceProvider;

    public PostSignupRemoteDataSource_Factory(Provider<PostSignupService> postSignupServiceProvider) {
        this.postSignupServiceProvider = postSignupServiceProvider;
    }

    @Override // inject.Provider
    public PostSignupRemoteDataSource get() {
        // The service is fetched again and a new data source is built on each call.
        return newInstance(this.postSignupServiceProvider.get());
    }

    public static PostSignupRemoteDataSource_Factory create(Provider<PostSignupService> postSignupServiceProvider) {
        return new PostSignupRemoteDataSource_Factory(postSignupServiceProvider);
    }

    public static PostSignupRemoteDataSource newInstance(PostSignupService postSignupService) {
        return new PostSignupRemoteDataSource(postSignupService);
    }
}
