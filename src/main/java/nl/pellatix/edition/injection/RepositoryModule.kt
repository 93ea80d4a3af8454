package nl.pellatix.edition.injection

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

import nl.pellatix.common.annotation.BaseApplicationId
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.common.storage.SharedPreferencesModule.DefaultSharedPreferences
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.data.repository.LargeFileDownloadConsentRepositoryImpl
import nl.pellatix.domain.eom.archive.repository.EomArchiveRepository
import nl.pellatix.domain.eom.archive.repository.EomRepository
import nl.pellatix.domain.myenvironment.MyEnvironmentRepository
import nl.pellatix.domain.user.downloads.DownloadsPreferencesRepository
import nl.pellatix.edition.component.web.domain.CredentialedContentRepository
import nl.pellatix.edition.consent.data.repository.ConsentConfigurationRepositoryImpl
import nl.pellatix.edition.consent.domain.repository.ConsentConfigurationRepository
import nl.pellatix.edition.data.eom.EditionFileSystem
import nl.pellatix.edition.data.eom.archive.EomArchiveRepositoryImpl
import nl.pellatix.edition.data.eom.archive.EomRepositoryImpl
import nl.pellatix.edition.data.eom.archive.MobileEditionToArchiveMapper
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushBannerRepository
import nl.pellatix.edition.domaindata.legacy.edition.data.EditionPushSectionsDataSource
import nl.pellatix.edition.domaindata.legacy.edition.domain.repository.EditionPushBannerRepositoryImpl
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.edition.repositories.BottomTabBarConfigRepository
import nl.pellatix.edition.repositories.BottomTabBarConfigRepositoryImpl
import nl.pellatix.edition.repositories.ConnectivityManagerWrapper
import nl.pellatix.edition.repositories.CredentialedContentRepositoryImpl
import nl.pellatix.edition.repositories.DownloadArticleRepository
import nl.pellatix.edition.repositories.DownloadArticleRepositoryImpl
import nl.pellatix.edition.repositories.DownloadRepository
import nl.pellatix.edition.repositories.DownloadRepositoryImpl
import nl.pellatix.edition.repositories.MyEnvironmentRepositoryImpl
import nl.pellatix.edition.repositories.NetworkStateRepositoryImpl
import nl.pellatix.edition.repositories.cnv.CnvPageRepository
import nl.pellatix.edition.repositories.cnv.CnvPageRepositoryImpl
import nl.pellatix.edition.repositories.cnv.CnvPagesRepository
import nl.pellatix.edition.repositories.cnv.CnvPagesRepositoryImpl
import nl.pellatix.edition.repositories.cnv.CnvRepository
import nl.pellatix.edition.repositories.cnv.CnvRepositoryImpl
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepository
import nl.pellatix.edition.repositories.darkmodesettings.DarkmodePreferenceRepositoryImpl
import nl.pellatix.edition.repositories.push.OnboardingRepository
import nl.pellatix.edition.repositories.push.OnboardingRepositoryImpl
import nl.pellatix.edition.search.data.datasource.remote.SearchApi
import nl.pellatix.edition.search.data.repository.SearchRepositoryImpl
import nl.pellatix.edition.search.domain.repository.SearchRepository
import nl.pellatix.edition.temptation.data.repository.PayWallRepositoryImpl
import nl.pellatix.edition.temptation.domain.repository.PayWallRepository
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor
import nl.pellatix.local.di.CacheDirectory
import nl.pellatix.network.api.article.DownloadArticleApi
import nl.pellatix.network.api.cnv.FetchCnvApi
import nl.pellatix.network.api.download.DownloadFileApi
import nl.pellatix.network.api.edition.FetchEomArchiveApi
import nl.pellatix.network.url.CredentialsRedirectUrl
import nl.pellatix.network.url.MyAccountBaseUrl

import okhttp3.HttpUrl

@InstallIn(SingletonComponent::class)
@Module
object RepositoryModule {
  @Reusable
  @Provides
  fun providesPayWallRepository(temptationInteractor: TemptationInteractor): PayWallRepository =
    PayWallRepositoryImpl(temptationInteractor)

  @Reusable
  @Provides
  fun provideOnboardingRepository(
    @DefaultSharedPreferences
    sharedPreferences: SharedPreferences,
  ): OnboardingRepository = OnboardingRepositoryImpl(sharedPreferences)

  @Reusable
  @Provides
  fun provideCnvPagesRepository(
    fetchCnvRetrofit: FetchCnvApi
  ): CnvPagesRepository = CnvPagesRepositoryImpl(
    api = fetchCnvRetrofit
  )

  /**
   * The cache directory is passed as a path string, and the IO dispatcher is fixed here rather
   * than injected.
   */
  @Reusable
  @Provides
  fun provideCnvPageRepository(
    @CacheDirectory
    cacheDirectory: File
  ): CnvPageRepository = CnvPageRepositoryImpl(
    cacheDir = cacheDirectory.toString(),
    coco = Dispatchers.IO
  )

  /**
   * A singleton, so every consumer shares one instance.
   */
  @Singleton
  @Provides
  fun provideEomFeedPushToggleRepository(
    editionPushSectionsDataSource: EditionPushSectionsDataSource,
    pushRepository: PushRepository,
    configManager: ConfigManager
  ): EditionPushBannerRepository = EditionPushBannerRepositoryImpl(
    editionPushSectionsDataSource, pushRepository, configManager
  )

  @Reusable
  @Provides
  fun provideNetworkStateRepository(
    connectivityManagerWrapper: ConnectivityManagerWrapper
  ): NetworkStateProvider = NetworkStateRepositoryImpl(connectivityManagerWrapper)

  /**
   * The IO dispatcher is passed in from here, so this repository's dispatcher is chosen at this
   * binding rather than inside the implementation.
   */
  @Reusable
  @Provides
  fun provideEomArchiveRepository(
    fetchEomArchiveDataSource: FetchEomArchiveApi
  ): EomArchiveRepository = EomArchiveRepositoryImpl(
    fetchEomArchiveDataSource,
    Dispatchers.IO
  )

  /**
   * Dispatchers.IO is the first constructor argument here, unlike the archive repository, where it
   * comes second.
   */
  @Reusable
  @Provides
  fun provideDownloadArticleRepository(
    downloadArticleApi: DownloadArticleApi
  ): DownloadArticleRepository = DownloadArticleRepositoryImpl(
    Dispatchers.IO,
    downloadArticleApi
  )

  @Reusable
  @Provides
  fun provideDownloadRepository(
    downloadFileApi: DownloadFileApi
  ): DownloadRepository = DownloadRepositoryImpl(
    Dispatchers.IO,
    downloadFileApi
  )

  @Reusable
  @Provides
  fun provideEomRepository(
    editionFileSystem: EditionFileSystem,
    mobileEditionToArchiveMapper: MobileEditionToArchiveMapper,
  ): EomRepository = EomRepositoryImpl(
    editionFileSystem,
    mobileEditionToArchiveMapper
  )

  @Reusable
  @Provides
  fun provideCnvRepository(
    @DefaultSharedPreferences
    defaultSharedPreferences: SharedPreferences
  ): CnvRepository = CnvRepositoryImpl(defaultSharedPreferences)

  /**
   * Arguments are passed by name, so the order of parameters in this provider does not have to
   * match the constructor's.
   */
  @Reusable
  @Provides
  fun provideCredentialedContentRepository(
      @CredentialsRedirectUrl
      credentialsRedirectUrl: HttpUrl,
      @BaseApplicationId
      applicationId: String,
      consentConfigurationRepository: ConsentConfigurationRepository,
      authRepository: AuthRepository,
  ): CredentialedContentRepository = CredentialedContentRepositoryImpl(
    credentialsRedirectUrl = credentialsRedirectUrl,
    consentConfigurationRepository = consentConfigurationRepository,
    packageName = applicationId,
    authRepository = authRepository
  )

    @Reusable
    @Provides
    fun provideDarkmodePreferenceRepository(
    @DefaultSharedPreferences
    defaultSharedPreferences: SharedPreferences
  ): DarkmodePreferenceRepository = DarkmodePreferenceRepositoryImpl(defaultSharedPreferences)

    /**
     * A singleton, so all callers share one instance built over the SearchApi binding.
     */
    @Provides
    @Singleton
    fun provideSearchRepository(bffSearchRetrofit: SearchApi): SearchRepository =
        SearchRepositoryImpl(bffSearchRetrofit)

    /**
     * A singleton built with the MyAccount base URL. Changing that URL binding changes the address
     * this repository uses.
     */
    @Provides
    @Singleton
    fun provideMyEnvironmentRepository(
        @MyAccountBaseUrl myAccountBaseUrl: HttpUrl,
        consentConfigurationRepository: ConsentConfigurationRepository,
        authRepository: AuthRepository,
    ): MyEnvironmentRepository = MyEnvironmentRepositoryImpl(
      baseUrl = myAccountBaseUrl,
      consentConfigurationRepository = consentConfigurationRepository,
      authRepository = authRepository
    )

    @Provides
    @Singleton
    fun provideBottomTabBarConfigRepository(
      impl: BottomTabBarConfigRepositoryImpl
    ): BottomTabBarConfigRepository = impl

    @Provides
    fun provideConsentConfigurationRepository(
      impl: ConsentConfigurationRepositoryImpl
    ): ConsentConfigurationRepository = impl

    @Provides
    fun provideDownloadsPreferencesRepository(
      impl: LargeFileDownloadConsentRepositoryImpl
    ): DownloadsPreferencesRepository = impl
}
