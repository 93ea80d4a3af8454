package nl.pellatix.edition.domain.data.classic.paper.domain.useCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.classic.paper.domain.repository.ClassicPaperRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetClassicPaperPdfUriDataUseCase_Factory implements Factory<GetClassicPaperPdfUriDataUseCase> {
  private final Provider<ClassicPaperRepository> repositoryProvider;

  public GetClassicPaperPdfUriDataUseCase_Factory(
      Provider<ClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetClassicPaperPdfUriDataUseCase get() {
    // The repository is fetched from its provider on every call, so its scope is decided by the
    // binding, not here.
    return newInstance(repositoryProvider.get());
  }

  public static GetClassicPaperPdfUriDataUseCase_Factory create(
      Provider<ClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPdfUriDataUseCase_Factory(repositoryProvider);
  }

  /**
   * Static construction path, usable without a provider when the repository is already at hand.
   */
  public static GetClassicPaperPdfUriDataUseCase newInstance(
      ClassicPaperRepository repository) {
    return new GetClassicPaperPdfUriDataUseCase(repository);
  }
}
