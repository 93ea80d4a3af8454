package nl.pellatix.edition.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.repositories.push.OnboardingRepository;

/**
 * Creates SetOnboardingShownUseCase; it reads the same OnboardingRepository binding as
 * IsOnboardingShownUseCase, so scoping that binding decides whether a write is seen by the reader.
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
public final class SetOnboardingShownUseCase_Factory implements Factory<SetOnboardingShownUseCase> {
  private final Provider<OnboardingRepository> onboardingRepositoryProvider;

  public SetOnboardingShownUseCase_Factory(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public SetOnboardingShownUseCase get() {
    return newInstance(onboardingRepositoryProvider.get());
  }

  public static SetOnboardingShownUseCase_Factory create(
      Provider<OnboardingRepository> onboardingRepositoryProvider) {
    return new SetOnboardingShownUseCase_Factory(onboardingRepositoryProvider);
  }

  public static SetOnboardingShownUseCase newInstance(
      OnboardingRepository onboardingRepository) {
    return new SetOnboardingShownUseCase(onboardingRepository);
  }
}
