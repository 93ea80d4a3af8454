package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.api.push.UpdatePushTokenApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class DataSourceModule_ProvideUpdatePushTokenApiFactory implements Factory<UpdatePushTokenApi> {
  /**
   * The base URL is injected explicitly, so token updates go to the host bound to HttpUrl.
   */
  public static UpdatePushTokenApi provideUpdatePushTokenApi(
      LegacyMoshiRetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    // Throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideUpdatePushTokenApi(retrofitBuilder, baseUrl));
  }
}
