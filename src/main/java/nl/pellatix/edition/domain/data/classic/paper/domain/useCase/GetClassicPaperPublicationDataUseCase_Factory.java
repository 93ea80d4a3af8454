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
public final class GetClassicPaperPublicationDataUseCase_Factory implements Factory<GetClassicPaperPublicationDataUseCase> {
  private final Provider<ClassicPaperRepository> repositoryProvider;

  public GetClassicPaperPublicationDataUseCase_Factory(
      Provider<ClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetClassicPaperPublicationDataUseCase get() {
    // Pulls the repository at call time rather than at construction, so bindings can resolve
    // lazily.
    return newInstance(repositoryProvider.get());
  }

  public static GetClassicPaperPublicationDataUseCase_Factory create(
      Provider<ClassicPaperRepository> repositoryProvider) {
    return new GetClassicPaperPublicationDataUseCase_Factory(repositoryProvider);
  }

  /**
   * Direct construction path that skips the provider when a repository instance already exists.
   */
  public static GetClassicPaperPublicationDataUseCase newInstance(
      ClassicPaperRepository repository) {
    return new GetClassicPaperPublicationDataUseCase(repository);
  }
}
