package nl.pellatix.edition.domain.data.settings.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.edition.domain.data.settings.domain.SettingsMenuRepository;

/**
 * Creates GetSettingsMenuUseCase by constructor injection; nothing is cached here, so each get()
 * gives a new use case.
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
public final class GetSettingsMenuUseCase_Factory implements Factory<GetSettingsMenuUseCase> {
  private final Provider<SettingsMenuRepository> settingsMenuRepositoryProvider;

  public GetSettingsMenuUseCase_Factory(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    this.settingsMenuRepositoryProvider = settingsMenuRepositoryProvider;
  }

  @Override
  public GetSettingsMenuUseCase get() {
    return newInstance(settingsMenuRepositoryProvider.get());
  }

  public static GetSettingsMenuUseCase_Factory create(
      Provider<SettingsMenuRepository> settingsMenuRepositoryProvider) {
    return new GetSettingsMenuUseCase_Factory(settingsMenuRepositoryProvider);
  }

  // Lets a component build the use case from an already resolved repository without going through
  // a provider.
  public static GetSettingsMenuUseCase newInstance(
      SettingsMenuRepository settingsMenuRepository) {
    return new GetSettingsMenuUseCase(settingsMenuRepository);
  }
}
