package nl.pellatix.edition.domain.mijnomgeving;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.domain.myenvironment.MyEnvironmentRepository;

/**
 * Creates MyEnvironmentUseCase from a MyEnvironmentRepository; each get() builds a new use case
 * and asks the provider for the repository again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MyEnvironmentUseCase_Factory implements Factory<MyEnvironmentUseCase> {
  private final Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider;

  public MyEnvironmentUseCase_Factory(
      Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider) {
    this.myEnvironmentRepositoryProvider = myEnvironmentRepositoryProvider;
  }

  @Override
  public MyEnvironmentUseCase get() {
    return newInstance(myEnvironmentRepositoryProvider.get());
  }

  public static MyEnvironmentUseCase_Factory create(
      Provider<MyEnvironmentRepository> myEnvironmentRepositoryProvider) {
    return new MyEnvironmentUseCase_Factory(myEnvironmentRepositoryProvider);
  }

  public static MyEnvironmentUseCase newInstance(
      MyEnvironmentRepository myEnvironmentRepository) {
    return new MyEnvironmentUseCase(myEnvironmentRepository);
  }
}
