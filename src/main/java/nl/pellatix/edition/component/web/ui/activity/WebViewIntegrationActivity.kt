package nl.pellatix.edition.component.web.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.component.toolbar.extension.BookmarkFeedbackSnackBarHost
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel
import nl.pellatix.edition.component.web.ui.bookmark.BookmarkStateUiModel
import nl.pellatix.edition.component.web.ui.fragment.WebViewIntegrationFragment
import nl.pellatix.edition.feature.component.web.R
import nl.pellatix.edition.ui.components.android.FragmentContainer
import nl.pellatix.ui.icon.dpg

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class WebViewIntegrationActivity : Hilt_WebViewIntegrationActivity() {

    companion object {
        private const val EXTRA_URL = "url"

        // Boolean to determine whether to use the webpage title or the toolbar title
        private const val EXTRA_TEXT_TITLE_ENABLED = "text_title_enabled"

        // The toolbar title to use - it takes precedence over the webpage title
        private const val EXTRA_TOOLBAR_TITLE = "toolbar_title"

        /**
         * Only this entry point adds the slide-in animation. Intents built with createIntent alone
         * open with the default transition but still get the slide-out from finish().
         */
        internal fun start(activity: Activity, url: String, toolbarTitle: String?, webPageTitle: Boolean) {
            activity.startActivity(createIntent(activity, url, toolbarTitle, webPageTitle))
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold_position)
        }

        /**
         * toolbarTitle takes precedence. webPageTitle only matters when toolbarTitle is null, and
         * then it chooses between the page title and the brand logo.
         */
        fun createIntent(context: Context, url: String, toolbarTitle: String?, webPageTitle: Boolean): Intent {
            return Intent(context, WebViewIntegrationActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TEXT_TITLE_ENABLED, webPageTitle)
                putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle)
            }
        }
    }

    @Inject
    lateinit var brand: DpgBrand

    private val url: String by lazy {
        // Read lazily, on first use in onCreate, after the intent is available. A missing URL
        // throws here and the activity fails to start, so every caller must go through
        // createIntent.
        intent.extras?.getString(EXTRA_URL) ?: error("URL is required")
    }

    private val webTitleEnabled: Boolean by lazy {
        // getBoolean already returns false for a missing key, so the elvis operator only covers an
        // intent without extras.
        intent.extras?.getBoolean(EXTRA_TEXT_TITLE_ENABLED) ?: false
    }

    private val toolbarTitle: String? by lazy {
        intent.extras?.getString(EXTRA_TOOLBAR_TITLE)
    }

    @VisibleForTesting
    internal val viewModel: WebViewIntegrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per onCreate and captured by setContent, so recomposition adds this same
        // instance instead of creating new fragments.
        val fragment = WebViewIntegrationFragment.newInstance(url)
        setContent {
            // Disabled is the starting value, so no bookmark or share actions appear until the
            // view model emits a state.
            val bookmarkStatus by viewModel.bookmarkButtonState.observeAsState(BookmarkStateUiModel.Disabled)
            val snackbarHostState = remember { SnackbarHostState() }
            val bookmarkFeedback by viewModel.bookmarkFeedback.collectAsStateWithLifecycle()

            // Passed to the view model on action clicks. Read here, inside composition, because
            // LocalContext is only available there.
            val context = LocalContext.current

            Scaffold(
                topBar = {
                    Toolbar(
                        bookmarkStatus = bookmarkStatus,
                        onActionClick = { viewModel.onToolbarActionClick(context, it) }
                    )
                },
                snackbarHost = {
                    BookmarkFeedbackSnackBarHost(
                        bookmarkFeedbackViewState = bookmarkFeedback,
                        snackbarHostState = snackbarHostState,
                        onDismissed = viewModel::onBookmarkFeedbackShown,
                    )
                },
                content = { paddingValues ->
                    FragmentContainer(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(paddingValues),
                        fragmentManager = supportFragmentManager
                    ) { add(it, fragment) }
                }
            )
        }
    }

    /**
     * Precedence, highest first: explicit toolbar title, then page title if enabled and known,
     * then brand logo.
     */
    @Composable
    fun Toolbar(
        bookmarkStatus: BookmarkStateUiModel,
        onActionClick: (ToolbarViewData.ToolbarAction) -> Unit = {},
    ) {
        // observe to page title updates
        val pageTitle by viewModel.pageTitle.observeAsState()

        // Show the toolbar title if it's set
        toolbarTitle?.let { title ->
            ToolbarContent(
                model = bookmarkStatus,
                onActionClick = onActionClick,
                activity = this, // This is needed to invoke finish() when the close button is clicked
                content = ToolbarViewData.Content.Title(title)
            )

            // return to prevent unnecessary further execution
            return
        }

        // If titleEnabled is true, use the pageTitle as the toolbar title
        val title = if (webTitleEnabled) {
            // Null until the page reports a title, so the logo shows first and is swapped for the
            // title once pageTitle emits.
            pageTitle
        } else {
            null
        }

        // Show the toolbar title if it's set or the brand logo
        if (title != null) {
            ToolbarContent(
                model = bookmarkStatus,
                onActionClick = onActionClick,
                activity = this, // This is needed to invoke finish() when the close button is clicked
                content = ToolbarViewData.Content.Title(text = title)
            )
        } else {
            // Reached when no toolbar title was passed and either web titles are disabled or the
            // page title has not arrived yet.
            ToolbarContent(
                model = bookmarkStatus,
                onActionClick = onActionClick,
                activity = this, // This is needed to invoke finish() when the close button is clicked
                content = ToolbarViewData.Content.Image(Icons.dpg.logo.logoLargeDrawable)
            )
        }
    }

    @Composable
    private fun ToolbarContent(
        model: BookmarkStateUiModel,
        onActionClick: (ToolbarViewData.ToolbarAction) -> Unit,
        activity: WebViewIntegrationActivity,
        content: ToolbarViewData.Content
    ) {
        // The action icons follow the bookmark state: the bookmark action turns into unbookmark
        // once saved, and Share is shown only alongside them. Disabled, the initial state observed
        // in onCreate, shows no actions.
        val toolbarActions = when (model) {
            is BookmarkStateUiModel.NotBookmarked -> ToolbarViewData.Actions.Icons(
                listOf(
                    ToolbarViewData.ToolbarAction.Bookmark,
                    ToolbarViewData.ToolbarAction.Share
                )
            )

            is BookmarkStateUiModel.Bookmarked -> ToolbarViewData.Actions.Icons(
                listOf(
                    ToolbarViewData.ToolbarAction.Unbookmark,
                    ToolbarViewData.ToolbarAction.Share
                )
            )

            BookmarkStateUiModel.Disabled -> ToolbarViewData.Actions.None
        }

        Toolbar(
            viewData = ToolbarViewData(
                toolbarNavigation = ToolbarViewData.ToolbarNavigation.Close,
                content = content,
                actions = toolbarActions
            ),
            onNavigationClick = { activity.finish() },
            onActionClick = onActionClick
        )
    }

    /**
     * Overrides the finish method to handle the return animation.
     *
     * Calls super.finish() then override the pending transition to a slide out to the right animation.
     */
    override fun finish() {
        super.finish()
        // Must follow super.finish(): the exit animation applies to the transition that finish()
        // starts, with 0 meaning no enter animation for the activity underneath.
        overridePendingTransition(0, R.anim.slide_out_right)
    }
}
