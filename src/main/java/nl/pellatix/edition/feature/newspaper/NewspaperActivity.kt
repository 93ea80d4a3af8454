package nl.pellatix.edition.feature.newspaper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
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
import nl.pellatix.edition.navigation.model.NavigationEvent

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class NewspaperActivity : Hilt_NewspaperActivity() {
    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var router: Router

    /**
     * Scoped to this activity through Hilt, so the view model and its state survive configuration
     * changes such as rotation instead of being rebuilt.
     */
    internal val viewModel: NewspaperViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val toolbarProfile =
                viewModel.toolbarProfile.collectAsStateWithLifecycle(initialValue = ToolbarViewData.ToolbarAction.Profile.ProfileGuest)
            val actions = ToolbarViewData.Actions.Icons(
                action = toolbarProfile.value
            )
            val navigation = ToolbarViewData.ToolbarNavigation.Back
            val toolbar: ToolbarViewData = ToolbarViewData(
                toolbarNavigation = navigation,
                actions = actions,
                content = viewModel.toolbarTitle
            )

            // Both state collections pause while the activity is below STARTED, so a backgrounded
            // screen does not keep collecting.
            NewspaperScreen(
                viewModel.viewState.collectAsStateWithLifecycle().value,
                toolbarViewData = toolbar,
                onNavigationEvent = ::onNavigationEvent,
                onPdfViewEvent = ::onNewspaperEvent
            )
        }
    }

    /**
     * Viewer events are only logged here and never change the view state.
     */
    private fun onNewspaperEvent(event: PdfViewEvent) {
        when (event) {
            is PdfViewEvent.Failed -> Tolbaaken.log(message = "Document load failed : ${event.message}", level = TolbaakenLogLevel.Info)
            PdfViewEvent.Load -> Tolbaaken.log(message = "Document loaded", level = TolbaakenLogLevel.Info)
            is PdfViewEvent.PageClick -> Tolbaaken.log(message = "Page clicked - Page: ${event.page}, X: ${event.positionX}, Y: ${event.positionY}", level = TolbaakenLogLevel.Info)
            is PdfViewEvent.Zoom -> Tolbaaken.log(message = "Document zoomed - Page: ${event.page} Scale factor: ${event.scaleFactor}", level = TolbaakenLogLevel.Info)
            else -> Unit
        }
    }

    private fun onNavigationEvent(event: NavigationEvent) {
        when (event) {
            // Back closes this activity rather than routing, returning to whatever screen started
            // it.
            NavigationEvent.Back -> finish()
            NavigationEvent.Settings -> {
                router.navigateTo(this, Router.Destination.Settings)
            }
            else -> Unit
        }
    }
    companion object {
        private const val NEWSPAPER_TITLE = "NEWSPAPER_TITLE"
        private const val NEWSPAPER_ID = "NEWSPAPER_ID"

        /**
         * The title may be null, and bundleOf stores the null as is. The id is required. The keys
         * stay private, so only this companion defines the extra names used for this screen.
         */
        fun createIntent(context: Context, newspaperId: String, title: String?): Intent {
            return Intent(context, NewspaperActivity::class.java).apply {
                putExtras(bundleOf(NEWSPAPER_TITLE to title, NEWSPAPER_ID to newspaperId))
            }
        }
    }
}
