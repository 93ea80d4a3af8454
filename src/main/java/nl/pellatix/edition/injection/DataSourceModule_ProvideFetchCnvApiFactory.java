package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.network.api.cnv.FetchCnvApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

public abstract class DataSourceModule_ProvideFetchCnvApiFactory implements Factory<FetchCnvApi> {
  /**
   * Takes only the builder, so requests go to the builder's preset host.
   */
  public static FetchCnvApi provideFetchCnvApi(LegacyMoshiRetrofitBuilder retrofitBuilder) {
    // Throws a NullPointerException on a null return from the module.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideFetchCnvApi(retrofitBuilder));
  }
}
