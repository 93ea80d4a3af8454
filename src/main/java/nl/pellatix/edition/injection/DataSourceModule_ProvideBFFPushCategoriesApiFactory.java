package nl.pellatix.edition.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.push.remote.BffPushNotificationApi;
import nl.pellatix.network.retrofit.LegacyMoshiRetrofitBuilder;

import okhttp3.HttpUrl;

public abstract class DataSourceModule_ProvideBFFPushCategoriesApiFactory implements Factory<BffPushNotificationApi> {
  /**
   * Uses the legacy Moshi builder with an explicit base URL, so this API talks to the host bound
   * for that HttpUrl.
   */
  public static BffPushNotificationApi provideBFFPushCategoriesApi(
      LegacyMoshiRetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(DataSourceModule.INSTANCE.provideBFFPushCategoriesApi(retrofitBuilder, baseUrl));
  }
}
