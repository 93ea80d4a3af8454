package nl.pellatix.edition.ui.cnv

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import nl.pellatix.domain.cnv.pdf.data.enity.CnvArticleDataWithPage
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.ErrorDialogFragment
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.viewmodel.cnv.CnvArticleViewPagerViewModel
import nl.pellatix.edition.viewmodel.cnv.CnvViewState
import nl.pellatix.ui.icon.dpg

@AndroidEntryPoint(androidx.fragment.app.FragmentActivity::class)
class CnvArticleViewPagerActivity : Hilt_CnvArticleViewPagerActivity(), ErrorHandlerDialogCallbacks {

    /**
     * Read on first use. An intent without an article id throws here instead of opening on an
     * arbitrary page.
     */
    private val articleId: Long by lazy(LazyThreadSafetyMode.NONE) {
        val id = intent.getLongExtra(ARTICLE_ID, -1)

        if (id == -1L) {
            error("Valid Article ID should be provided")
        }
        return@lazy id
    }

    /**
     * Defaults to -1 when the extra is absent and is passed on to every page fragment unchanged.
     */
    private val publicationDate: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(ARTICLE_PUBLICATION_DATE, -1)
    }

    private val viewModel: CnvArticleViewPagerViewModel by viewModels()

    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cnv_article_detail_view_pager)

        initToolbar()

        lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                if (state is CnvViewState.Success) {
                    initViewPager(state.data)
                    showLoading(false)
                } else if (state is CnvViewState.Failure) {
                    showDefaultError()
                } else if (state is CnvViewState.Loading) {
                    showLoading(true)
                }
            }
        }

        lifecycleScope.launch {
            // Runs in a separate coroutine because the view state collection above never
            // completes, so code placed after it in the same coroutine would not run.
            viewModel.finishWithResult.collect { pageNumber -> finishWithResult(pageNumber) }
        }
    }

    private fun showLoading(value: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).isVisible = value
    }

    private fun showDefaultError() {
        // The spinner is hidden first so it does not stay visible behind the error dialog.
        showLoading(false)

        ErrorDialogFragment.create(
            title = getString(R.string.Default_error_title),
            message = getString(R.string.Default_error_description),
            buttonText = getString(R.string.ArticleDetailSDK_Loader_error_close)
        ).show(supportFragmentManager, "")
    }

    private inner class ScreenSlidePagerAdapter(
        private val pages: List<CnvArticleDataWithPage>,
        fa: FragmentActivity
    ) : FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = pages.size

        override fun createFragment(position: Int): Fragment {
            return CnvArticleDetailsFragment().apply {
                // The page number given to each fragment is its index in the list, not the article
                // id.
                arguments = CnvArticleDetailsFragment.createInstanceArgs(
                    publicationDate = publicationDate,
                    position = position
                )
            }
        }
    }

    private fun initViewPager(pages: List<CnvArticleDataWithPage>) {
        val pagerAdapter = ScreenSlidePagerAdapter(pages, this)

        viewPager = findViewById<ViewPager2>(R.id.pager).apply {
            adapter = pagerAdapter
        }

        // The pager opens on the page whose article id matches the one passed in. If no page
        // matches, it opens on the first page.
        val startingPage = pages.withIndex().find { it.value.articleDataArticle.id == articleId }?.index ?: 0
        // The page change callback is registered only after this jump, so the opening page is
        // tracked once as an open event and not also as a swipe.
        viewPager.setCurrentItem(startingPage, false)

        // With an empty page list there is nothing to show at index 0, so no open event is sent.
        pages.getOrNull(startingPage)?.let {
            viewModel.trackCnvArticleOpenEvent(viewPager.currentItem, it.articleDataArticle, it.articleDataPage.section)
        }

        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Fires for every page selected after registration, including programmatic
                // changes, and reports each one as a swipe.
                override fun onPageSelected(position: Int) {
                    pages[position].let {
                        viewModel.trackCnvArticleSwipeEvent(position, it.articleDataArticle, it.articleDataPage.section)
                    }
                }
            }
        )
    }

    private fun finishWithResult(pageNumber: Int) {
        // The caller reads the last visible page index under "page_nr".
        val intent = Intent().apply { putExtra("page_nr", pageNumber) }

        setResult(RESULT_OK, intent)
        finish()
    }

    private fun initToolbar() {
        findViewById<ComposeView>(R.id.cnvArticleDetailsToolbar).setContent {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Image(Icons.dpg.logo.logoLargeDrawable),
                    actions = ToolbarViewData.Actions.Custom {
                        Box(
                            modifier = Modifier
                                .padding(top = 3.dp) // the icon has padding built-in, this aligns it
                                .fillMaxHeight()
                                .aspectRatio(1f, true),
                            contentAlignment = Alignment.TopStart

                        ) {
                            IconButton(
                                onClick = {
                                    if (!::viewPager.isInitialized) return@IconButton
                                    val viewPagerFragment = supportFragmentManager.findFragmentByTag(
                                        "f${viewPager.currentItem}"
                                    )
                                    (viewPagerFragment as? CnvArticleDetailsFragment)?.toggleTextSizeUI()
                                },
                                content = { TextSize() }
                            )
                        }
                    }
                ),
                onNavigationClick = { onBackPressed() }
            )
        }
    }

    @SuppressLint
    override fun onBackPressed() {
        // Back does not finish directly. The view model decides, and finishing happens when
        // finishWithResult emits the page number. Before the pages are shown there is no pager
        // yet, and the view model reports page 0.
        viewModel.onBackClick(if (::viewPager.isInitialized) viewPager.currentItem else 0)
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {
        finish()
    }

    /**
     * The positive button only dismisses the dialog and leaves the activity open. The negative
     * button closes the screen.
     */
    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        return
    }

    companion object {
        private const val ARTICLE_ID = "ARTICLE_ID"
        private const val ARTICLE_PUBLICATION_DATE = "ARTICLE_PUBLICATION_DATE"
        private const val ARTICLE_BUNDLE_PATH = "ARTICLE_BUNDLE_PATH"

        fun createIntent(
            context: Context,
            publicationDate: Long,
            articleId: Long,
            articleDataBundlePath: String?
        ): Intent {
            return Intent(context, CnvArticleViewPagerActivity::class.java).apply {
                putExtra(ARTICLE_PUBLICATION_DATE, publicationDate)
                putExtra(ARTICLE_ID, articleId)
                putExtra(ARTICLE_BUNDLE_PATH, articleDataBundlePath)
            }
        }
    }
}
