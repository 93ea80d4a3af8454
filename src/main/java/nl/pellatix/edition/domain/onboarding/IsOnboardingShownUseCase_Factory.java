package nl.pellatix.edition.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.push.OnboardingRepository;

/**
 * Creates IsOnboardingShownUseCase; whether it shares state with SetOnboardingShownUseCase depends
 * on the OnboardingRepository binding both factories request.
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
public final class IsOnboardingShownUseCase_Factory implements Factory<IsOnboardingShownUseCase> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public IsOnboardingShownUseCase_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public IsOnboardingShownUseCase get() {
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static IsOnboardingShownUseCase_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new IsOnboardingShownUseCase_Factory(onboardingRepositoryProvider);
  }

  public static IsOnboardingShownUseCase newInstance(
      OnboardingRepository onboardingRepository) {
    return new IsOnboardingShownUseCase(onboardingRepository);
  }
}
