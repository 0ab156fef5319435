/*
 * Builds MyLibraryGetNextPageDataUseCase objects from one ContentRepository provider. get()
 * resolves the repository and passes it through newInstance to the use case constructor, and
 * create wraps the provider in a new factory without resolving it.
 */
package com.bratebex.network.features.mylibrary;

import javax.inject.Provider;
import com.bratebex.network.repository.ContentRepository;

public final class MyLibraryGetNextPageDataUseCase_Factory implements Provider {
    private final Provider<ContentRepository> contentRepositoryProvider;

    public MyLibraryGetNextPageDataUseCase_Factory(Provider<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override // inject.Provider
    public MyLibraryGetNextPageDataUseCase get() {
        // Each call makes a new use case. Whether the use cases share one repository is up to the
        // provider passed in.
        return newInstance(this.contentRepositoryProvider.get());
    }

    public static MyLibraryGetNextPageDataUseCase_Factory create(Provider<ContentRepository> contentRepositoryProvider) {
        return new MyLibraryGetNextPageDataUseCase_Factory(contentRepositoryProvider);
    }

    public static MyLibraryGetNextPageDataUseCase newInstance(ContentRepository contentRepository) {
        return new MyLibraryGetNextPageDataUseCase(contentRepository);
    }
}
