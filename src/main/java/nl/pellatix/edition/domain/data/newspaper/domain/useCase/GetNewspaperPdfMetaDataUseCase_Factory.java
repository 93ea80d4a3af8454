package nl.pellatix.edition.domain.data.newspaper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.newspaper.domain.repository.NewspaperRepository;

/**
 * Unscoped factory: every get() builds a new use case and asks the provider for a repository each
 * time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetNewspaperPdfMetaDataUseCase_Factory implements Factory<GetNewspaperPdfMetaDataUseCase> {
  private final Provider<NewspaperRepository> newspaperRepositoryProvider;

  public GetNewspaperPdfMetaDataUseCase_Factory(
      Provider<NewspaperRepository> newspaperRepositoryProvider) {
    this.newspaperRepositoryProvider = newspaperRepositoryProvider;
  }

  @Override
  public GetNewspaperPdfMetaDataUseCase get() {
    // The repository is resolved per call, not in the constructor, so holding the factory does not
    // pin one repository.
    return newInstance(newspaperRepositoryProvider.get());
  }

  public static GetNewspaperPdfMetaDataUseCase_Factory create(
      Provider<NewspaperRepository> newspaperRepositoryProvider) {
    return new GetNewspaperPdfMetaDataUseCase_Factory(newspaperRepositoryProvider);
  }

  // Static path for callers that already hold a repository; no provider is consulted.
  public static GetNewspaperPdfMetaDataUseCase newInstance(
      NewspaperRepository newspaperRepository) {
    return new GetNewspaperPdfMetaDataUseCase(newspaperRepository);
  }
}
