package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.api.article.DownloadArticleApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

public abstract class DataSourceModule_ProvideDownloadArticleApiFactory implements Factory<DownloadArticleApi> {
  /**
   * No base URL is passed, so the host comes from whatever the legacy builder already holds.
   */
  public static DownloadArticleApi provideDownloadArticleApi(
      LegacyMoshiRetrofitBuilder retrofitBuilder) {
    // Fails fast if the module returns null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideDownloadArticleApi(retrofitBuilder));
  }
}
