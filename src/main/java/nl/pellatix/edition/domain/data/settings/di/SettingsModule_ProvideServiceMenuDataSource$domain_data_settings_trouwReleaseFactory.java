package nl.pellatix.edition.domain.data.settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.resource.AndroidResourceProvider;
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase;
import nl.pellatix.edition.domain.data.settings.data.ServiceMenuDataSource;

/**
 * Builds ServiceMenuDataSource through the module's provides method; each get() pulls fresh values
 * from all three providers, so scoping depends on how those providers are bound.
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
public final class SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_trouwReleaseFactory implements Factory<ServiceMenuDataSource> {
  private final SettingsModule module;

  private final Provider<String> appDisplayVersionProvider;

  private final Provider<AndroidResourceProvider> resourceProvider;

  private final Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider;

  public SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_trouwReleaseFactory(
      SettingsModule module, Provider<String> appDisplayVersionProvider,
      Provider<AndroidResourceProvider> resourceProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    this.module = module;
    this.appDisplayVersionProvider = appDisplayVersionProvider;
    this.resourceProvider = resourceProvider;
    this.getAppSetIdUseCaseProvider = getAppSetIdUseCaseProvider;
  }

  @Override
  public ServiceMenuDataSource get() {
    // Arguments are resolved in declaration order (version, resources, app set id use case); a
    // throwing provider stops the call before the module method runs.
    return provideServiceMenuDataSource$domain_data_settings_trouwRelease(module, appDisplayVersionProvider.get(), resourceProvider.get(), getAppSetIdUseCaseProvider.get());
  }

  public static SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_trouwReleaseFactory create(
      SettingsModule module, Provider<String> appDisplayVersionProvider,
      Provider<AndroidResourceProvider> resourceProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    return new SettingsModule_ProvideServiceMenuDataSource$domain_data_settings_trouwReleaseFactory(module, appDisplayVersionProvider, resourceProvider, getAppSetIdUseCaseProvider);
  }

  // Static entry point so a component can call the module method directly without holding this
  // factory.
  public static ServiceMenuDataSource provideServiceMenuDataSource$domain_data_settings_trouwRelease(
      SettingsModule instance, String appDisplayVersion, AndroidResourceProvider resource,
      GetAppSetIdUseCase getAppSetIdUseCase) {
    // A provides method must not return null; checkNotNullFromProvides throws NullPointerException
    // instead of letting null reach injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceMenuDataSource$domain_data_settings_trouwRelease(appDisplayVersion, resource, getAppSetIdUseCase));
  }
}
