package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.api.edition.FetchEomArchiveApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class DataSourceModule_ProvideFetchEomArchiveDataSourceFactory implements Factory<FetchEomArchiveApi> {
  /**
   * Pairs the legacy Moshi builder with the injected base URL, so the archive API uses that bound
   * host.
   */
  public static FetchEomArchiveApi provideFetchEomArchiveDataSource(
      LegacyMoshiRetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    // A null API from the module fails here.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFetchEomArchiveDataSource(retrofitBuilder, baseUrl));
  }
}
