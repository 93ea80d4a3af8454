package nl.pellatix.edition.domain.data.newspaper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository;

/**
 * Unscoped factory: every get() returns a new use case with a repository freshly taken from the
 * provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetNewspaperPdfUriUseCase_Factory implements Factory<GetNewspaperPdfUriUseCase> {
  private final Provider<NewspaperRepository> newspaperRepositoryProvider;

  public GetNewspaperPdfUriUseCase_Factory(
      Provider<NewspaperRepository> newspaperRepositoryProvider) {
    this.newspaperRepositoryProvider = newspaperRepositoryProvider;
  }

  @Override
  public GetNewspaperPdfUriUseCase get() {
    // The repository is resolved per call, not captured when the factory is built.
    return newInstance(newspaperRepositoryProvider.get());
  }

  public static GetNewspaperPdfUriUseCase_Factory create(
      Provider<NewspaperRepository> newspaperRepositoryProvider) {
    return new GetNewspaperPdfUriUseCase_Factory(newspaperRepositoryProvider);
  }

  // Static path for callers that already hold a repository; the provider is bypassed.
  public static GetNewspaperPdfUriUseCase newInstance(NewspaperRepository newspaperRepository) {
    return new GetNewspaperPdfUriUseCase(newspaperRepository);
  }
}
