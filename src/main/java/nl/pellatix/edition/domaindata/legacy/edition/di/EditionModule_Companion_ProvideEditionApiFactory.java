package nl.pellatix.edition.domaindata.legacy.edition.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domaindata.legacy.edition.data.datasource.remote.EditionApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

import okhttp3.HttpUrl;

/**
 * Exposes EditionModule.Companion.provideEditionApi to the graph; unscoped, so each get() creates
 * a new EditionApi.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditionModule_Companion_ProvideEditionApiFactory implements Factory<EditionApi> {
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  // The base URL comes from its own binding, so the API host follows whichever HttpUrl the graph
  // supplies.
  private final Provider<HttpUrl> baseUrlProvider;

  public EditionModule_Companion_ProvideEditionApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public EditionApi get() {
    return provideEditionApi(retrofitBuilderProvider.get(), baseUrlProvider.get());
  }

  public static EditionModule_Companion_ProvideEditionApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider, Provider<HttpUrl> baseUrlProvider) {
    return new EditionModule_Companion_ProvideEditionApiFactory(retrofitBuilderProvider, baseUrlProvider);
  }

  public static EditionApi provideEditionApi(RetrofitBuilder retrofitBuilder, HttpUrl baseUrl) {
    // Throws NullPointerException if the module method returns null, because a provided value must
    // never be null.
    return Preconditions.checkNotNullFromProvides(EditionModule.Companion.provideEditionApi(retrofitBuilder, baseUrl));
  }
}
