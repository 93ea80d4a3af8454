package nl.pellatix.edition.injection;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase;
import nl.pellatix.edition.util.httpnetwork.AppVersionInterceptor;
import nl.pellatix.edition.util.httpnetwork.BasicAuthHelper;
import nl.pellatix.network.retrofit.interceptor.AdvertisementIdAdderInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class NetworkModule_ProvideOkHttpClientWithBearerAndBasicFallbackFactory implements Factory<OkHttpClient> {
  /**
   * Several OkHttpClient bindings share this type, so qualifiers on the module method must keep
   * them apart.
   */
  public static OkHttpClient provideOkHttpClientWithBearerAndBasicFallback(
      GetAccessTokenUseCase getAccessTokenUseCase, Interceptor loggingInterceptor,
      AppVersionInterceptor appVersionInterceptor,
      AdvertisementIdAdderInterceptor advertisementIdAdderInterceptor,
      BasicAuthHelper basicAuthHelper, ChuckerInterceptor interceptor) {
    // The argument order matches the module signature, with appVersionInterceptor before
    // advertisementIdAdderInterceptor, unlike the None variant.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientWithBearerAndBasicFallback(getAccessTokenUseCase, loggingInterceptor, appVersionInterceptor, advertisementIdAdderInterceptor, basicAuthHelper, interceptor));
  }
}
