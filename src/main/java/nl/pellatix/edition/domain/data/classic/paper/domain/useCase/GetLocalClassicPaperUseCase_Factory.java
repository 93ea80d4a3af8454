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
public final class GetLocalClassicPaperUseCase_Factory implements Factory<GetLocalClassicPaperUseCase> {
  private final Provider<ClassicPaperRepository> repositoryProvider;

  public GetLocalClassicPaperUseCase_Factory(
      Provider<ClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLocalClassicPaperUseCase get() {
    // The repository is resolved per call; sharing depends on how ClassicPaperRepository is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetLocalClassicPaperUseCase_Factory create(
      Provider<ClassicPaperRepository> repositoryProvider) {
    return new GetLocalClassicPaperUseCase_Factory(repositoryProvider);
  }

  /**
   * Construction helper callable with a ready repository, bypassing providers.
   */
  public static GetLocalClassicPaperUseCase newInstance(ClassicPaperRepository repository) {
    return new GetLocalClassicPaperUseCase(repository);
  }
}
