package nl.pellatix.edition.domain.data.settings.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.resource.AndroidResourceProvider;
import nl.pellatix.edition.domain.data.app.info.usecase.GetAppSetIdUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceMenuDataSourceImpl_Factory implements Factory<ServiceMenuDataSourceImpl> {
  private final Provider<AndroidResourceProvider> resourcesProvider;

  /**
   * Boxed as Provider<Integer>; unboxed to int in get(), so a null from this provider throws
   * NullPointerException.
   */
  private final Provider<Integer> resourceIdProvider;

  /**
   * Display version string handed to the data source unchanged.
   */
  private final Provider<String> appDisplayVersionProvider;

  private final Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider;

  public ServiceMenuDataSourceImpl_Factory(Provider<AndroidResourceProvider> resourcesProvider,
      Provider<Integer> resourceIdProvider, Provider<String> appDisplayVersionProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.resourceIdProvider = resourceIdProvider;
    this.appDisplayVersionProvider = appDisplayVersionProvider;
    this.getAppSetIdUseCaseProvider = getAppSetIdUseCaseProvider;
  }

  @Override
  public ServiceMenuDataSourceImpl get() {
    // Argument order must match newInstance: resources, resource id, display version, then the app
    // set id use case.
    return newInstance(resourcesProvider.get(), resourceIdProvider.get(), appDisplayVersionProvider.get(), getAppSetIdUseCaseProvider.get());
  }

  public static ServiceMenuDataSourceImpl_Factory create(
      Provider<AndroidResourceProvider> resourcesProvider, Provider<Integer> resourceIdProvider,
      Provider<String> appDisplayVersionProvider,
      Provider<GetAppSetIdUseCase> getAppSetIdUseCaseProvider) {
    return new ServiceMenuDataSourceImpl_Factory(resourcesProvider, resourceIdProvider, appDisplayVersionProvider, getAppSetIdUseCaseProvider);
  }

  /**
   * resourceId is a primitive int here, unlike the boxed provider type above.
   */
  public static ServiceMenuDataSourceImpl newInstance(AndroidResourceProvider resources,
      int resourceId, String appDisplayVersion, GetAppSetIdUseCase getAppSetIdUseCase) {
    return new ServiceMenuDataSourceImpl(resources, resourceId, appDisplayVersion, getAppSetIdUseCase);
  }
}
