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

public abstract class NetworkModule_ProvideOkHttpClientNoneFactory implements Factory<OkHttpClient> {
  /**
   * Takes the same six dependencies as the bearer variants, in a different argument order.
   */
  public static OkHttpClient provideOkHttpClientNone(
      GetAccessTokenUseCase getAccessTokenUseCase, Interceptor loggingInterceptor,
      AdvertisementIdAdderInterceptor advertisementIdAdderInterceptor,
      AppVersionInterceptor appVersionInterceptor, BasicAuthHelper basicAuthHelper,
      ChuckerInterceptor interceptor) {
    // advertisementIdAdderInterceptor comes before appVersionInterceptor here, unlike the other
    // two client factories, so keep this order when editing.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientNone(getAccessTokenUseCase, loggingInterceptor, advertisementIdAdderInterceptor, appVersionInterceptor, basicAuthHelper, interceptor));
  }
}
