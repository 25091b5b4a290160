package com.veltemex.app.di;

import com.veltemex.app.data.network.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit set up with the AuthInterceptor that the provider returns. The factory keeps
 * no instance between get() calls.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideNewsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideNewsRetrofitFactory(
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideNewsRetrofit(authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideNewsRetrofitFactory create(
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideNewsRetrofitFactory(authInterceptorProvider);
  }

  public static Retrofit provideNewsRetrofit(AuthInterceptor authInterceptor) {
    // A null Retrofit from the module throws NullPointerException when it is injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNewsRetrofit(authInterceptor));
  }
}
