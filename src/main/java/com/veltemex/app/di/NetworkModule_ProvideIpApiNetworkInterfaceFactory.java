/*
 * Supplies the IpApi interface to Dagger by taking a Retrofit from retrofitProvider on every get
 * and passing it to NetworkModule.
 */
package com.veltemex.app.di;

import com.veltemex.app.data.network.IpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideIpApiNetworkInterfaceFactory implements Factory<IpApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIpApiNetworkInterfaceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IpApi get() {
    return provideIpApiNetworkInterface(retrofitProvider.get());
  }

  // Only stores the provider; no Retrofit is requested until get runs.
  public static NetworkModule_ProvideIpApiNetworkInterfaceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIpApiNetworkInterfaceFactory(retrofitProvider);
  }

  // A null result from the module is rejected with an exception instead of being injected.
  public static IpApi provideIpApiNetworkInterface(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIpApiNetworkInterface(retrofit));
  }
}
