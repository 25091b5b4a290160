/*
 * Dagger factory that supplies MembersDao. Each get call pulls a LocationDatabase from its
 * provider and asks DatabaseModule to build the DAO from it. Nothing is cached here, so every call
 * repeats both steps.
 */
package com.veltemex.app.di;

import com.veltemex.app.data.persistance.LocationDatabase;
import com.veltemex.app.data.persistance.MembersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideLocationsDaoFactory implements Factory<MembersDao> {
  private final Provider<LocationDatabase> databaseProvider;

  public DatabaseModule_ProvideLocationsDaoFactory(Provider<LocationDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public MembersDao get() {
    return provideLocationsDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideLocationsDaoFactory create(
      Provider<LocationDatabase> databaseProvider) {
    return new DatabaseModule_ProvideLocationsDaoFactory(databaseProvider);
  }

  // Usable without a factory instance; checkNotNullFromProvides throws if the module returns null.
  public static MembersDao provideLocationsDao(LocationDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLocationsDao(database));
  }
}
