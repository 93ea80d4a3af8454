package nl.pellatix.edition.injection

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Qualifier
import javax.inject.Singleton

import nl.pellatix.edition.identity.domain.usecase.GetAccessTokenUseCase
import nl.pellatix.edition.util.newChuckerInstance
import nl.pellatix.edition.util.httpnetwork.AppVersionInterceptor
import nl.pellatix.edition.util.httpnetwork.BasicAuthHelper
import nl.pellatix.edition.util.httpnetwork.DupHeaderCheckingInterceptor
import nl.pellatix.edition.util.httpnetwork.OidcAuthenticationInterceptor
import nl.pellatix.network.AuthType
import nl.pellatix.network.httpnetwork.newBaseOkHttpBuilder
import nl.pellatix.network.retrofit.BearerOnlyType
import nl.pellatix.network.retrofit.BearerWithFallbackType
import nl.pellatix.network.retrofit.NoAuthType
import nl.pellatix.network.retrofit.interceptor.AdvertisementIdAdderInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Provides three OkHttpClient singletons that share one interceptor chain and differ only in the
 * AuthType passed to the authentication interceptor. Inject the one whose qualifier matches the
 * endpoint's authentication needs.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

  /**
   * Qualifier for the HTTP logging interceptor, so it can be bound as a plain Interceptor without
   * clashing with other Interceptor bindings.
   */
  @Qualifier
  @Retention(AnnotationRetention.BINARY)
  annotation class LoggingInterceptor

  @Provides
  @Singleton
  @NoAuthType
  fun provideOkHttpClientNone(
    getAccessTokenUseCase: GetAccessTokenUseCase,
    @LoggingInterceptor httpLoggingInterceptor: Interceptor,
    advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    basicAuthHelper: BasicAuthHelper,
    chucker: ChuckerInterceptor
  ): OkHttpClient {
    // Requests from this client go through the authentication interceptor with AuthType.None.
    return createInstanceWithAuthType(
      getAccessTokenUseCase,
      httpLoggingInterceptor,
      advertisementIdAdderInterceptor,
      appVersionInterceptor,
      basicAuthHelper,
      AuthType.None,
      chucker
    )
  }

  @Provides
  @Singleton
  @BearerOnlyType
  fun provideOkHttpClientWithBearerOnly(
    getAccessTokenUseCase: GetAccessTokenUseCase,
    @LoggingInterceptor httpLoggingInterceptor: Interceptor,
    appVersionInterceptor: AppVersionInterceptor,
    advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
    basicAuthHelper: BasicAuthHelper,
    chucker: ChuckerInterceptor
  ): OkHttpClient {
    return createInstanceWithAuthType(
      getAccessTokenUseCase,
      httpLoggingInterceptor,
      advertisementIdAdderInterceptor,
      appVersionInterceptor,
      basicAuthHelper,
      AuthType.BearerOnly,
      chucker
    )
  }

  @Provides
  @Singleton
  @BearerWithFallbackType
  fun provideOkHttpClientWithBearerAndBasicFallback(
    getAccessTokenUseCase: GetAccessTokenUseCase,
    @LoggingInterceptor httpLoggingInterceptor: Interceptor,
    appVersionInterceptor: AppVersionInterceptor,
    advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
    basicAuthHelper: BasicAuthHelper,
    chucker: ChuckerInterceptor
  ): OkHttpClient {
    return createInstanceWithAuthType(
      getAccessTokenUseCase,
      httpLoggingInterceptor,
      advertisementIdAdderInterceptor,
      appVersionInterceptor,
      basicAuthHelper,
      AuthType.BearerWithBasicFallback,
      chucker
    )
  }

  /**
   * Builds a client on top of the shared base builder. Every client gets the same interceptors in
   * the same order, so a change here affects all three qualified clients.
   */
  private fun createInstanceWithAuthType(
    getAccessTokenUseCase: GetAccessTokenUseCase,
    @LoggingInterceptor httpLoggingInterceptor: Interceptor,
    advertisementIdAdderInterceptor: AdvertisementIdAdderInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    basicAuthHelper: BasicAuthHelper,
    authType: AuthType,
    chucker: ChuckerInterceptor
  ): OkHttpClient = newBaseOkHttpBuilder()
    .run {
      // OkHttp runs application interceptors in the order added, so this one sees each request
      // first and the ones added below see the request after it has modified it.
      addInterceptor(OidcAuthenticationInterceptor(authType, basicAuthHelper, getAccessTokenUseCase))
      addInterceptor(advertisementIdAdderInterceptor)
      addInterceptor(appVersionInterceptor)
      // Added after the interceptors that set headers, so it sees the request headers those
      // interceptors have already set.
      addInterceptor(DupHeaderCheckingInterceptor())
      // Logging and Chucker come last so they record the request as it is finally sent, with every
      // header added above.
      addInterceptor(httpLoggingInterceptor)
      addInterceptor(chucker)
    }.build()

  /**
   * Not scoped, so each client gets its own logging interceptor instance. It is constructed with
   * default settings and no level is set here.
   */
  @Provides
  @LoggingInterceptor
  fun provideOkHttpLoggingInterceptor(): Interceptor =
    HttpLoggingInterceptor()

  /**
   * A singleton, so all three clients feed the same Chucker instance.
   */
  @Provides
  @Singleton
  fun provideChucker(@ApplicationContext context: Context): ChuckerInterceptor =
    newChuckerInstance(context)

  @Provides
  @Singleton
  fun provideBasicAuthHelper(@ApplicationContext context: Context) =
    BasicAuthHelper(context)
}
