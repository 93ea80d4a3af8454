package nl.pellatix.edition.domain.oneapp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.oneapp.OneAppOnboardingRepository;

/**
 * Unscoped factory: each get() builds a new use case and re-reads both the repository and the
 * tablet flag.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShouldShowOneAppOnboardingUseCase_Factory implements Factory<ShouldShowOneAppOnboardingUseCase> {
  private final Provider<OneAppOnboardingRepository> repositoryProvider;

  // The flag arrives boxed and is unboxed when passed to newInstance, so a null value would throw
  // NullPointerException there.
  private final Provider<Boolean> isTabletProvider;

  public ShouldShowOneAppOnboardingUseCase_Factory(
      Provider<OneAppOnboardingRepository> repositoryProvider,
      Provider<Boolean> isTabletProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isTabletProvider = isTabletProvider;
  }

  @Override
  public ShouldShowOneAppOnboardingUseCase get() {
    // Argument order must match the use case constructor: repository first, then the tablet flag.
    return newInstance(repositoryProvider.get(), isTabletProvider.get());
  }

  public static ShouldShowOneAppOnboardingUseCase_Factory create(
      Provider<OneAppOnboardingRepository> repositoryProvider,
      Provider<Boolean> isTabletProvider) {
    return new ShouldShowOneAppOnboardingUseCase_Factory(repositoryProvider, isTabletProvider);
  }

  public static ShouldShowOneAppOnboardingUseCase newInstance(
      OneAppOnboardingRepository repository, boolean isTablet) {
    return new ShouldShowOneAppOnboardingUseCase(repository, isTablet);
  }
}
