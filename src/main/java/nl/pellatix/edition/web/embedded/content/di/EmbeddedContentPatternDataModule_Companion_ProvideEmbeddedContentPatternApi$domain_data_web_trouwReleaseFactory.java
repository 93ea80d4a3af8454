package nl.pellatix.edition.web.embedded.content.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.web.embedded.content.data.remote.EmbeddedContentPatternApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

/**
 * A {@link dagger.internal.Factory} can be used to create a {@link javax.inject.Provider}
 * and is used by Dagger's generated code.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class EmbeddedContentPatternDataModule_Companion_ProvideEmbeddedContentPatternApi$domain_data_web_trouwReleaseFactory implements Factory<EmbeddedContentPatternApi> {
  // Builds the embedded content pattern API from the given Retrofit builder and base URL by
  // delegating to the module's companion.
  public static EmbeddedContentPatternApi provideEmbeddedContentPatternApi$domain_data_web_trouwRelease(
      RetrofitBuilder retrofitBuilder, HttpUrl httpUrl) {
    // A null result from the companion makes this throw instead of putting null into the graph.
    return Preconditions.checkNotNullFromProvides(EmbeddedContentPatternDataModule.Companion.provideEmbeddedContentPatternApi$domain_data_web_trouwRelease(retrofitBuilder, httpUrl));
  }
}
