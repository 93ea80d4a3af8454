package nl.pellatix.edition.domain.data.onboarding.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IsFeatureOnboardedUseCase_Factory implements Factory<IsFeatureOnboardedUseCase> {
  private final Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider;

  public IsFeatureOnboardedUseCase_Factory(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    this.featureOnboardingRepositoryProvider = featureOnboardingRepositoryProvider;
  }

  @Override
  public IsFeatureOnboardedUseCase get() {
    // The repository is resolved on each get(), so the bound implementation decides sharing.
    return newInstance(featureOnboardingRepositoryProvider.get());
  }

  public static IsFeatureOnboardedUseCase_Factory create(
      Provider<FeatureOnboardingRepository> featureOnboardingRepositoryProvider) {
    return new IsFeatureOnboardedUseCase_Factory(featureOnboardingRepositoryProvider);
  }

  /**
   * Construction helper taking any FeatureOnboardingRepository, handy for supplying an alternative
   * implementation.
   */
  public static IsFeatureOnboardedUseCase newInstance(
      FeatureOnboardingRepository featureOnboardingRepository) {
    return new IsFeatureOnboardedUseCase(featureOnboardingRepository);
  }
}
