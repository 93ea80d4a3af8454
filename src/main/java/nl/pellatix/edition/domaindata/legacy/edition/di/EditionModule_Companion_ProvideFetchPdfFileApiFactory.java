package nl.pellatix.edition.domaindata.legacy.edition.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domaindata.legacy.edition.data.FetchPdfFileApi;
import nl.pellatix.network.retrofit.RetrofitBuilder;

/**
 * Unscoped factory; unlike the edition API, only the Retrofit builder is passed, with no separate
 * base URL binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditionModule_Companion_ProvideFetchPdfFileApiFactory implements Factory<FetchPdfFileApi> {
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public EditionModule_Companion_ProvideFetchPdfFileApiFactory(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public FetchPdfFileApi get() {
    // The builder is taken from the provider on every call, so each result is a new
    // FetchPdfFileApi.
    return provideFetchPdfFileApi(retrofitBuilderProvider.get());
  }

  public static EditionModule_Companion_ProvideFetchPdfFileApiFactory create(
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    return new EditionModule_Companion_ProvideFetchPdfFileApiFactory(retrofitBuilderProvider);
  }

  public static FetchPdfFileApi provideFetchPdfFileApi(RetrofitBuilder retrofitBuilder) {
    // A null return from the module method fails here with NullPointerException instead of
    // reaching injected code.
    return Preconditions.checkNotNullFromProvides(EditionModule.Companion.provideFetchPdfFileApi(retrofitBuilder));
  }
}
