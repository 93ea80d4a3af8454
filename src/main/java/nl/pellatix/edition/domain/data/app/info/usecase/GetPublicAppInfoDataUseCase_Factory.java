package nl.pellatix.edition.domain.data.app.info.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import nl.pellatix.common.DpgBrand;
import nl.pellatix.edition.cloud.messaging.domain.repository.FirebaseInstanceIdRepository;
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository;
import nl.pellatix.edition.identity.domain.repository.AuthRepository;
import nl.pellatix.network.AdvertisementIdProvider;

/**
 * Dagger factory for GetPublicAppInfoDataUseCase. Three of its inputs are plain Strings, so the
 * graph must tell them apart by binding rather than by type.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPublicAppInfoDataUseCase_Factory implements Factory<GetPublicAppInfoDataUseCase> {
  private final Provider<DpgBrand> dpgBrandProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PushTokenRepository> pushTokenRepositoryProvider;

  private final Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider;

  private final Provider<AdvertisementIdProvider> advertisementIdProvider;

  /**
   * appVersionProvider, deviceNameProvider and androidVersionProvider share the type
   * Provider<String>; swapping two of them still compiles but passes the wrong value.
   */
  private final Provider<String> appVersionProvider;

  private final Provider<String> deviceNameProvider;

  private final Provider<String> androidVersionProvider;

  public GetPublicAppInfoDataUseCase_Factory(Provider<DpgBrand> dpgBrandProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider,
      Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider,
      Provider<AdvertisementIdProvider> advertisementIdProvider,
      Provider<String> appVersionProvider, Provider<String> deviceNameProvider,
      Provider<String> androidVersionProvider) {
    this.dpgBrandProvider = dpgBrandProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
    this.firebaseInstanceIdRepositoryProvider = firebaseInstanceIdRepositoryProvider;
    this.advertisementIdProvider = advertisementIdProvider;
    this.appVersionProvider = appVersionProvider;
    this.deviceNameProvider = deviceNameProvider;
    this.androidVersionProvider = androidVersionProvider;
  }

  @Override
  public GetPublicAppInfoDataUseCase get() {
    // All eight providers are resolved in declaration order on every call, and their order here
    // must match the parameter order of newInstance exactly.
    return newInstance(dpgBrandProvider.get(), authRepositoryProvider.get(), pushTokenRepositoryProvider.get(), firebaseInstanceIdRepositoryProvider.get(), advertisementIdProvider.get(), appVersionProvider.get(), deviceNameProvider.get(), androidVersionProvider.get());
  }

  /**
   * Argument order must match the constructor; the three String providers come last as app
   * version, device name, Android version.
   */
  public static GetPublicAppInfoDataUseCase_Factory create(Provider<DpgBrand> dpgBrandProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushTokenRepository> pushTokenRepositoryProvider,
      Provider<FirebaseInstanceIdRepository> firebaseInstanceIdRepositoryProvider,
      Provider<AdvertisementIdProvider> advertisementIdProvider,
      Provider<String> appVersionProvider, Provider<String> deviceNameProvider,
      Provider<String> androidVersionProvider) {
    return new GetPublicAppInfoDataUseCase_Factory(dpgBrandProvider, authRepositoryProvider, pushTokenRepositoryProvider, firebaseInstanceIdRepositoryProvider, advertisementIdProvider, appVersionProvider, deviceNameProvider, androidVersionProvider);
  }

  /**
   * The positional String parameters are passed straight through in the same order to the use case
   * constructor.
   */
  public static GetPublicAppInfoDataUseCase newInstance(DpgBrand dpgBrand,
      AuthRepository authRepository, PushTokenRepository pushTokenRepository,
      FirebaseInstanceIdRepository firebaseInstanceIdRepository,
      AdvertisementIdProvider advertisementIdProvider, String appVersion, String deviceName,
      String androidVersion) {
    return new GetPublicAppInfoDataUseCase(dpgBrand, authRepository, pushTokenRepository, firebaseInstanceIdRepository, advertisementIdProvider, appVersion, deviceName, androidVersion);
  }
}
