package nl.pellatix.edition.injection

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.app.NotificationManagerCompat
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import nl.pellatix.common.dateformatter.ArticleDateFormatter
import nl.pellatix.common.dateformatter.ArticleDateFormatterSimpleDate
import nl.pellatix.edition.data.eom.AssetLocator
import nl.pellatix.edition.data.eom.AssetLocatorImpl
import nl.pellatix.edition.push.data.moshi.PageRenderingParser
import nl.pellatix.edition.repositories.ConnectivityManagerWrapper
import nl.pellatix.edition.repositories.DownloadArticleRepository
import nl.pellatix.edition.repositories.DownloadRepository
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogic
import nl.pellatix.edition.viewmodel.onboarding.OnboardingFlowConfigLogicImpl

/**
 * Formatter, coroutine context, asset locator and notification manager are unscoped, so each
 * injection site gets a fresh instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object UtilityModule {

    @Provides
    fun provideArticleDateFormatter(): ArticleDateFormatter = ArticleDateFormatterSimpleDate()

    /**
     * Code that injects a bare CoroutineContext runs on the main thread. Blocking work there must
     * switch dispatchers itself.
     */
    @Provides
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.Main


    /**
     * A single Moshi instance is shared so its adapter cache is built only once.
     */
    @Provides
    @Singleton
    fun provideMoshiParser(): Moshi = PageRenderingParser.moshiParserInstance()

    /**
     * The onboarding flow is a singleton, so its first step is created once from the application
     * context and its progress lives for the whole process.
     */
    @Singleton
    @Provides
    fun provideOnboardingFlowConfigLogic(
        @ApplicationContext context: Context
    ): OnboardingFlowConfigLogic = OnboardingFlowConfigLogicImpl(
        OnboardingFlowConfigLogic.createFirstStep(context)
    )

    /**
     * The cast assumes the connectivity system service is always present. A null service would
     * throw here.
     */
    @Reusable
    @Provides
    fun provideConnectivityManagerWrapper(@ApplicationContext context: Context): ConnectivityManagerWrapper =
        ConnectivityManagerWrapper.ConnectivityManagerWrapperImpl(
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        )

    @Provides
    fun provideAssetLocator(
        downloadRepository: DownloadRepository,
        downloadArticleRepository: DownloadArticleRepository
    ): AssetLocator = AssetLocatorImpl(downloadRepository, downloadArticleRepository)

    @Provides
    fun provideNotificationManager(@ApplicationContext context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)
}
