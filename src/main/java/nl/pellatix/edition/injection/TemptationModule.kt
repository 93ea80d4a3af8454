package nl.pellatix.edition.injection

import android.app.Application
import android.content.Context

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import nl.pellatix.edition.R
import nl.pellatix.edition.temptation.data.repository.TemptationInteractorImpl
import nl.pellatix.edition.temptation.domain.repository.TemptationInteractor

/**
 * Builds the interactor from the Temptation SDK instance and string resources, so keys and zones
 * can be changed in resources without touching code.
 */
@InstallIn(SingletonComponent::class)
@Module
object TemptationModule {

  /**
   * Not scoped, so the interactor and the eight resource lookups below are created again for each
   * injection. The SDK itself is obtained through getInstance.
   */
  @Provides
  fun provideTemptationInteractor(@ApplicationContext context: Context): TemptationInteractor {
    // Cast to Application because the init bundle requires one. Using applicationContext avoids
    // holding on to a shorter-lived context.
    val temptation = Temptation.getInstance(
      TemptationInitBundle(
        context.applicationContext as Application,
        context.getString(R.string.temptation_url_prod)
      )
    )

    // The API keys and zones are passed to the interactor by position, in the same order as the
    // constructor's parameters, so keep the two lists matched.
    val apiKeyEomPhone = context.getString(R.string.temptation_apikey_eom_phone)
    val apiKeyFeedArticle = context.getString(R.string.temptation_apikey_feed_article)
    val apiKeyGame = context.getString(R.string.temptation_apikey_game)
    val apiKeyPodcast = context.getString(R.string.temptation_apikey_podcast)

    val zoneEomPhone = context.getString(R.string.temptation_zone_eom_phone)
    val zoneFeedArticle = context.getString(R.string.temptation_zone_feed_article)
    val zoneGame = context.getString(R.string.temptation_zone_game)
    val zonePodcast = context.getString(R.string.temptation_zone_podcast)

    return TemptationInteractorImpl(
      temptation,
      apiKeyEomPhone,
      apiKeyFeedArticle,
      apiKeyGame,
      apiKeyPodcast,
      zoneEomPhone,
      zoneFeedArticle,
      zoneGame,
      zonePodcast
    )
  }
}
