package nl.pellatix.edition.feature.classic.paper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewEvent
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.ArticleSource
import nl.pellatix.edition.navigation.model.NavigationEvent
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Hosts a single classic paper in a PDF viewer; tapping a page region opens the matching article.
 */
@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class ClassicPaperActivity : Hilt_ClassicPaperActivity() {

    val viewModel: ClassicPaperViewModel by viewModels()

    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val context = LocalContext.current
            AppTheme(
                brand = brand,
                widthSizeClass = rememberWindowSizeClass().widthSizeClass
            ) {
                // Re-provides the context captured above AppTheme so screen content sees the same
                // context even if the theme overrides LocalContext.
                CompositionLocalProvider(LocalContext provides context) {
                    val viewStateState = viewModel.viewState.collectAsStateWithLifecycle()
                    val toolbarOverviewState = viewModel.toolbarOverviewButtonState.collectAsStateWithLifecycle()
                    ClassicPaperScreen(
                        viewState = viewStateState.value,
                        toolbarViewData = ToolbarViewData(
                            toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                            content = ToolbarViewData.Content.None,
                            actions = ToolbarViewData.Actions.Icons(
                                listOf(
                                    toolbarOverviewState.value
                                )
                            )
                        ),
                        overviewVisible = remember(toolbarOverviewState) {
                            { toolbarOverviewState.value == ToolbarViewData.ToolbarAction.Overview.Selected }
                        },
                        onToolbarAction = { viewModel.toggleToolbarOverviewButtonState() },
                        onNavigationEvent = ::onNavigationEvent,
                        onPdfViewEvent = ::onNewspaperEvent
                    )
                }
            }
        }
    }

    private fun onNewspaperEvent(event: PdfViewEvent) {
        when (event) {
            PdfViewEvent.Load -> Tolbaaken.log { "Document loaded" }
            is PdfViewEvent.Failed -> Tolbaaken.log { "Document load failed : ${event.message}" }
            is PdfViewEvent.PageClick -> {
                Tolbaaken.log { "Page clicked - Page: ${event.page}, X: ${event.positionX}, Y: ${event.positionY}" }
                val articleId = viewModel.getArticleId(
                    page = event.page,
                    positionX = event.positionX,
                    positionY = event.positionY
                )
                // A click outside any article region yields null, so the click is only logged and
                // nothing opens.
                if (articleId != null) {
                    Tolbaaken.log { "Article clicked - ArticleId: $articleId" }
                    onNavigationEvent(NavigationEvent.Article(id = articleId, source = ArticleSource.CLASSIC_PAPER))
                }
            }

            is PdfViewEvent.Zoom -> Tolbaaken.log { "Document zoomed - Page: ${event.page} Scale factor: ${event.scaleFactor}" }
            is PdfViewEvent.OverviewVisible -> viewModel.setToolbarOverviewButtonEnabled(event.isVisible)
        }
    }

    private fun onNavigationEvent(event: NavigationEvent) {
        when (event) {
            // Back closes this screen instead of routing, returning to whatever started it.
            NavigationEvent.Back -> finish()
            NavigationEvent.Settings -> router.navigateTo(this@ClassicPaperActivity, Router.Destination.Settings)
            is NavigationEvent.Article -> router.navigateTo(
                this@ClassicPaperActivity,
                Router.Destination.Article(event.id, viewModel.classicPaperId, event.source)
            )
            // This screen emits no other navigation event.
            else -> Unit
        }
    }

    companion object {
        /**
         * The ViewModel reads the paper id from this extra, so the key must match what it looks
         * up; createIntent is the only place that writes it.
         */
        private const val EXTRA_CLASSIC_PAPER_ID = "EXTRA_CLASSIC_PAPER_ID"

        fun createIntent(context: Context, classicPaperId: String): Intent {
            return Intent(context, ClassicPaperActivity::class.java).putExtras(
                bundleOf(
                    EXTRA_CLASSIC_PAPER_ID to classicPaperId
                )
            )
        }
    }
}
