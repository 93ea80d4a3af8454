package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.search.data.datasource.remote.SearchApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class DataSourceModule_ProvideBffSearchApiFactory implements Factory<SearchApi> {
  /**
   * Built with the non-legacy RetrofitBuilder, unlike the other data sources that take the legacy
   * Moshi builder.
   */
  public static SearchApi provideBffSearchApi(RetrofitBuilder retrofitJsonBuilder,
      HttpUrl baseUrl) {
    // A null API fails immediately with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideBffSearchApi(retrofitJsonBuilder, baseUrl));
  }
}
