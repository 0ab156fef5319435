/*
 * Creates SavePostSignupTitlesUseCase objects from a PostSignupRepository provider. Each get()
 * fetches a repository and passes it to newInstance, which runs the constructor, so every call
 * returns a new use case.
 */
package com.bratebex.network.features.onboarding.usecases;

import com.bratebex.network.features.onboarding.data.PostSignupRepository;

import javax.inject.Provider;

public final class SavePostSignupTitlesUseCase_Factory implements Provider {
  private final Provider<PostSignupRepository> postSignupRepositoryProvider;

  public SavePostSignupTitlesUseCase_Factory(
      Provider<PostSignupRepository> postSignupRepositoryProvider) {
    this.postSignupRepositoryProvider = postSignupRepositoryProvider;
  }

  @Override
  public SavePostSignupTitlesUseCase get() {
    return newInstance(postSignupRepositoryProvider.get());
  }

  public static SavePostSignupTitlesUseCase_Factory create(
      Provider<PostSignupRepository> postSignupRepositoryProvider) {
    return new SavePostSignupTitlesUseCase_Factory(postSignupRepositoryProvider);
  }

  /**
   * Static entry that lets callers build the use case directly from a repository, without going
   * through a provider.
   */
  public static SavePostSignupTitlesUseCase newInstance(
      PostSignupRepository postSignupRepository) {
    return new SavePostSignupTitlesUseCase(postSignupRepository);
  }
}
