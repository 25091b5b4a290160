/*
 * Dagger factory for LocatorRepository. get asks locatorServiceProvider for a LocatorService and
 * hands it to RepositoryModule, which builds the repository. The static provideLocationsRepository
 * does the same work for callers that already hold a service.
 */
package com.veltemex.app.di;

import com.veltemex.app.data.network.LocatorService;
import com.veltemex.app.data.repository.LocatorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RepositoryModule_ProvideLocationsRepositoryFactory implements Factory<LocatorRepository> {
  private final Provider<LocatorService> locatorServiceProvider;

  public RepositoryModule_ProvideLocationsRepositoryFactory(
      Provider<LocatorService> locatorServiceProvider) {
    this.locatorServiceProvider = locatorServiceProvider;
  }

  @Override
  public LocatorRepository get() {
    return provideLocationsRepository(locatorServiceProvider.get());
  }

  public static RepositoryModule_ProvideLocationsRepositoryFactory create(
      Provider<LocatorService> locatorServiceProvider) {
    return new RepositoryModule_ProvideLocationsRepositoryFactory(locatorServiceProvider);
  }

  // Throws through checkNotNullFromProvides if the module yields null, so callers never receive a
  // null repository.
  public static LocatorRepository provideLocationsRepository(LocatorService locatorService) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLocationsRepository(locatorService));
  }
}
