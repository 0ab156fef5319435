/*
 * Builds MyLibraryGetPageUseCase objects from one ContentRepository provider. get() resolves the
 * repository and passes it through newInstance to the constructor, and create wraps the provider
 * without resolving it.
 */
package com.bratebex.network.features.mylibrary;

import javax.inject.Provider;
import com.bratebex.network.repository.ContentRepository;

public final class MyLibraryGetPageUseCase_Factory implements Provider {
    private final Provider<ContentRepository> contentRepositoryProvider;

    public MyLibraryGetPageUseCase_Factory(Provider<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override // inject.Provider
    public MyLibraryGetPageUseCase get() {
        // A new use case is built on every call, and the repository provider is asked again each
        // time.
        return newInstance(this.contentRepositoryProvider.get());
    }

    public static MyLibraryGetPageUseCase_Factory create(Provider<ContentRepository> contentRepositoryProvider) {
        return new MyLibraryGetPageUseCase_Factory(contentRepositoryProvider);
    }

    public static MyLibraryGetPageUseCase newInstance(ContentRepository contentRepository) {
        return new MyLibraryGetPageUseCase(contentRepository);
    }
}
