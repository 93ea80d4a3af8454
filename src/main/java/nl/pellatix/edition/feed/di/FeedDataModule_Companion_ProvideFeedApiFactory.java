package nl.pellatix.edition.feed.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.feed.data.remote.FeedApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

/**
 * Factory that builds the feed API from the shared Retrofit builder and the server base address.
 */
public abstract class FeedDataModule_Companion_ProvideFeedApiFactory implements Factory<FeedApi> {
  /**
   * Both arguments come from the graph; the base URL decides which server every feed call goes to.
   */
  public static FeedApi provideFeedApi(RetrofitBuilder retrofitBuilder, HttpUrl baseServerUrl) {
    // A null result from the module method throws here instead of handing a null API to callers.
    return Preconditions.checkNotNullFromProvides(FeedDataModule.Companion.provideFeedApi(retrofitBuilder, baseServerUrl));
  }
}
