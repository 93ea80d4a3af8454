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

public abstract class NetworkModule_ProvideOkHttpClientWithBearerOnlyFactory implements Factory<OkHttpClient> {
  /**
   * Takes the basic auth helper as well, though the name says bearer only.
   */
  public static OkHttpClient provideOkHttpClientWithBearerOnly(
      GetAccessTokenUseCase getAccessTokenUseCase, Interceptor loggingInterceptor,
      AppVersionInterceptor appVersionInterceptor,
      AdvertisementIdAdderInterceptor advertisementIdAdderInterceptor,
      BasicAuthHelper basicAuthHelper, ChuckerInterceptor interceptor) {
    // The order of arguments has to match the module method exactly, since several of them share
    // interceptor types.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientWithBearerOnly(getAccessTokenUseCase, loggingInterceptor, appVersionInterceptor, advertisementIdAdderInterceptor, basicAuthHelper, interceptor));
  }
}
