package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.api.download.DownloadFileApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

public abstract class DataSourceModule_ProvideDownloadFileApiFactory implements Factory<DownloadFileApi> {
  /**
   * Takes only the legacy builder, so the host is the builder's own default.
   */
  public static DownloadFileApi provideDownloadFileApi(LegacyMoshiRetrofitBuilder retrofitBuilder) {
    // A null result throws at injection time.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDownloadFileApi(retrofitBuilder));
  }
}
