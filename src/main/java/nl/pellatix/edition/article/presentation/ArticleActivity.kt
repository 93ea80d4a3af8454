package nl.pellatix.edition.article.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.article.presentation.interaction.ArticleNavigateEvent
import nl.pellatix.edition.article.presentation.ui.ArticleScreen
import nl.pellatix.edition.feature.component.tracking.utils.ScreenViewTrackingHandler
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.temptation.presentation.PayWallRouter
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import javax.inject.Inject

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ArticleActivity : Hilt_ArticleActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var payWallRouter: PayWallRouter

    private val viewModel: ArticleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before setContent so consent is refreshed for auth changes from the first
        // frame on.
        viewModel.refreshConsentOnAuthChanges(this)

        setContent {
            ScreenViewTrackingHandler(trackScreenView = viewModel::trackScreenView, trackScreenLeave = viewModel::trackScreenLeave)

            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass
            ) {

                ArticleScreen(
                    onNavigationEvent = ::onNavigationEvent,
                    onPayWallEvent = ::onPayWallDestinationEvent
                )
            }
        }
    }

    private fun onNavigationEvent(event: ArticleNavigateEvent) {
        when (event) {
            ArticleNavigateEvent.Close -> finish()
            is ArticleNavigateEvent.OpenArticle -> router.navigateTo(
                activity = this,
                destination = Router.Destination.Article(articleId = event.id, momentId = event.momentId)
            )

            is ArticleNavigateEvent.Share -> router.navigateTo(this, Router.Destination.Share(event.shareEvent))
            is ArticleNavigateEvent.OpenLink -> router.navigateTo(
                activity = this,
                destination = Router.Destination.Deeplink(event.link, false)
            )

            // No finish here, so the article stays on the back stack under the update destination.
            ArticleNavigateEvent.UpdateApp -> router.navigateTo(this, Router.Destination.UpdateApp)

            // Login from the paywall passes whether the user is already logged in, outside the
            // onboarding flow.
            ArticleNavigateEvent.Login -> router.navigateTo(
                this,
                Router.Destination.Login(
                    onboardingFlow = false,
                    isLoggedIn = viewModel.isLoggedIn(),
                    loginMedium = LoginMedium.TEMPTATION
                )
            )
        }
    }

    private fun onPayWallDestinationEvent(event: PayWallRouter.Destination) {
        // The paywall router's navigateTo is launched in lifecycleScope, so a pending navigation
        // is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            payWallRouter.navigateTo(this@ArticleActivity, event)
        }
    }

    companion object {
        /**
         * Extra keys are string literals here; whoever reads these extras must use the same keys.
         * classicPaperId and momentId may be null and are then stored as null extras.
         */
        fun createIntent(context: Context, articleId: String, classicPaperId: String?, source: ArticleSource, momentId: String?): Intent =
            Intent(context, ArticleActivity::class.java).apply {
                putExtra("ARTICLE_ID_EXTRA", articleId)
                // The source is stored as a Parcelable or Serializable extra, so it must be read
                // back with the matching getter.
                putExtra("ARTICLE_SOURCE_EXTRA", source)
                putExtra("CLASSIC_PAPER_ID_EXTRA", classicPaperId)
                putExtra("MOMENT_ID_EXTRA", momentId)
            }
    }
}
