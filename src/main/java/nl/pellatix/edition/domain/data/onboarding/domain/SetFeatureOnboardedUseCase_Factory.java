package nl.pellatix.edition.domain.data.onboarding.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetFeatureOnboardedUseCase_Factory implements Factory<SetFeatureOnboardedUseCase> {
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public SetFeatureOnboardedUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public SetFeatureOnboardedUseCase get() {
    // Repository is fetched per call, so both onboarding use cases see the same store only if the
    // binding is shared.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static SetFeatureOnboardedUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new SetFeatureOnboardedUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  /**
   * Direct construction helper for an existing FeatureOnboardingRepository.
   */
  public static SetFeatureOnboardedUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new SetFeatureOnboardedUseCase(featureOnboardingRepository);
  }
}
