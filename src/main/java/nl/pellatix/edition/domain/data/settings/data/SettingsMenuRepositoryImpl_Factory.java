package nl.pellatix.edition.domain.data.settings.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsMenuRepositoryImpl_Factory implements Factory<SettingsMenuRepositoryImpl> {
  private final Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider;

  public SettingsMenuRepositoryImpl_Factory(
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    this.serviceMenuDataSourceProvider = serviceMenuDataSourceProvider;
  }

  @Override
  public SettingsMenuRepositoryImpl get() {
    // The data source is resolved per call, so its scope is set by its own binding.
    return newInstance(serviceMenuDataSourceProvider.get());
  }

  public static SettingsMenuRepositoryImpl_Factory create(
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    return new SettingsMenuRepositoryImpl_Factory(serviceMenuDataSourceProvider);
  }

  /**
   * Construction helper for an existing ServiceMenuDataSource.
   */
  public static SettingsMenuRepositoryImpl newInstance(
      ServiceMenuDataSource serviceMenuDataSource) {
    return new SettingsMenuRepositoryImpl(serviceMenuDataSource);
  }
}
