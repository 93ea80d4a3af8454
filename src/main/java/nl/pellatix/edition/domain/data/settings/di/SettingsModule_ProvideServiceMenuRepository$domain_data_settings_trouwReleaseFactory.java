package nl.pellatix.edition.domain.data.settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource;
import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository;

/**
 * Builds SettingsMenuRepository from a ServiceMenuDataSource via the module's provides method.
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
public final class SettingsModule_ProvideServiceMenuRepository$domain_data_settings_trouwReleaseFactory implements Factory<SettingsMenuRepository> {
  private final SettingsModule module;

  private final Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider;

  public SettingsModule_ProvideServiceMenuRepository$domain_data_settings_trouwReleaseFactory(
      SettingsModule module,
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    this.module = module;
    this.serviceMenuDataSourceProvider = serviceMenuDataSourceProvider;
  }

  @Override
  public SettingsMenuRepository get() {
    // The data source is requested on every get(), so a new repository wraps whatever instance
    // that provider hands out.
    return provideServiceMenuRepository$domain_data_settings_trouwRelease(module, serviceMenuDataSourceProvider.get());
  }

  public static SettingsModule_ProvideServiceMenuRepository$domain_data_settings_trouwReleaseFactory create(
      SettingsModule module,
      Provider<ServiceMenuDataSource> serviceMenuDataSourceProvider) {
    return new SettingsModule_ProvideServiceMenuRepository$domain_data_settings_trouwReleaseFactory(module, serviceMenuDataSourceProvider);
  }

  public static SettingsMenuRepository provideServiceMenuRepository$domain_data_settings_trouwRelease(
      SettingsModule instance, ServiceMenuDataSource serviceMenuDataSource) {
    // Throws NullPointerException if the module method returns null, because a non-nullable
    // binding may not yield null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMenuRepository$domain_data_settings_trouwRelease(serviceMenuDataSource));
  }
}
