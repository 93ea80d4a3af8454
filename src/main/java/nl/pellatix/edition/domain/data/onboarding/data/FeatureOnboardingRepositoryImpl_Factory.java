package nl.pellatix.edition.domain.data.onboarding.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.data.datasource.UserPreferencesDataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureOnboardingRepositoryImpl_Factory implements Factory<FeatureOnboardingRepositoryImpl> {
  private final Provider<UserPreferencesDataSource> preferencesStorageProvider;

  public FeatureOnboardingRepositoryImpl_Factory(
      Provider<UserPreferencesDataSource> preferencesStorageProvider) {
    this.preferencesStorageProvider = preferencesStorageProvider;
  }

  @Override
  public FeatureOnboardingRepositoryImpl get() {
    // The preferences source is requested per call; any singleton behaviour comes from its own
    // binding.
    return newInstance(preferencesStorageProvider.get());
  }

  public static FeatureOnboardingRepositoryImpl_Factory create(
      Provider<UserPreferencesDataSource> preferencesStorageProvider) {
    return new FeatureOnboardingRepositoryImpl_Factory(preferencesStorageProvider);
  }

  /**
   * The parameter is named preferencesStorage but is the UserPreferencesDataSource passed straight
   * to the constructor.
   */
  public static FeatureOnboardingRepositoryImpl newInstance(
      UserPreferencesDataSource preferencesStorage) {
    return new FeatureOnboardingRepositoryImpl(preferencesStorage);
  }
}
