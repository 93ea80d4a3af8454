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
public final class GetStoredClassicPaperIdUseCase_Factory implements Factory<GetStoredClassicPaperIdUseCase> {
  private final Provider<ClassicPaperRepository> repositoryProvider;

  public GetStoredClassicPaperIdUseCase_Factory(
      Provider<ClassicPaperRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetStoredClassicPaperIdUseCase get() {
    // Reads the repository from its provider each time, so this factory holds no instance itself.
    return newInstance(repositoryProvider.get());
  }

  public static GetStoredClassicPaperIdUseCase_Factory create(
      Provider<ClassicPaperRepository> repositoryProvider) {
    return new GetStoredClassicPaperIdUseCase_Factory(repositoryProvider);
  }

  /**
   * Static helper for constructing the use case from an existing repository.
   */
  public static GetStoredClassicPaperIdUseCase newInstance(ClassicPaperRepository repository) {
    return new GetStoredClassicPaperIdUseCase(repository);
  }
}
