package nl.pellatix.edition.ui.cnv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataArticle
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataPage
import nl.pellatix.domain.cnv.pdf.data.enity.CnvNavigationItem
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.databinding.ActivityCnvBinding
import nl.pellatix.edition.viewmodel.cnv.CnvViewData
import nl.pellatix.edition.viewmodel.cnv.CnvViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class CnvActivity :
    Hilt_CnvActivity(),
    CnvPageListener,
    CnvNavigationItemClickListener,
    CnvPageErrorRetryCallback,
    CnvRootFragment.CnvCurrentPageResumedListener {

    private val viewModel: CnvViewModel by viewModels()

    lateinit var binding: ActivityCnvBinding

    /**
     * Starts empty and is filled by showPages() once content arrives, so the pager can be attached
     * in onCreate.
     */
    private val pagerAdapter by lazy { ScreenSlidePagerAdapter(this, emptyList()) }

    /**
     * NONE is used because these values are only read from the main thread, so no locking is
     * needed.
     */
    private val cnvUrl by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("BUNDLE_CNV_URL") }

    private val cnvDate by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("BUNDLE_CNV_DATE") }

    private var articleDataBundle: ArticleDataBundle? = null

    private val editionName by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("BUNDLE_EDITION_NAME") }

    private val editionDate by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("BUNDLE_EDITION_DATE") }

    companion object {
        /**
         * These keys must match the ones read by the lazy properties above. Edition name and date
         * may be null, and the title then leaves those parts empty.
         */
        fun createIntent(
            context: Context,
            editionName: String?,
            editionDate: String?,
            cnvUrl: String,
            cnvDate: String
        ): Intent {
            return Intent(context, CnvActivity::class.java).also {
                it.putExtras(
                    bundleOf(
                        "BUNDLE_EDITION_NAME" to editionName,
                        "BUNDLE_EDITION_DATE" to editionDate,
                        "BUNDLE_CNV_URL" to cnvUrl,
                        "BUNDLE_CNV_DATE" to cnvDate
                    )
                )
            }
        }
    }

    private var currentPageWeakReference: WeakReference<CnvRootFragment>? = null

    override fun setCurrentPage(page: CnvRootFragment) {
        // Held weakly because ViewPager2 destroys fragments that fall outside the offscreen
        // window. A strong reference would keep a dead page alive and send zoomOut() to it.
        currentPageWeakReference = WeakReference(page)
    }

    private fun getCurrentPage(): CnvRootFragment? {
        return currentPageWeakReference?.get()
    }

    override fun onBackPressed() {
        val cnvRootFragment = getCurrentPage()
        when {
            cnvRootFragment == null -> super.onBackPressed()
            // zoomOut() reports whether it consumed the press. Back only leaves the screen when
            // the current page was not zoomed in, or when no page has been recorded yet.
            cnvRootFragment.zoomOut() -> return
            else -> super.onBackPressed()
        }
    }

    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent: Intent? = result.data
            if (intent != null) {
                // A result without "page_nr", or with a non-Int value, returns the pager to the
                // first position.
                val pageNr = intent.extras?.get("page_nr") as? Int
                binding.viewPager2CnvActivityPages.setCurrentItem(pageNr ?: 0, false)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCnvBinding.inflate(layoutInflater)
        binding.toolbar.setContent {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Title(text = buildAnnotatedString {
                        // A null edition name or date is replaced by an empty string, so the title
                        // still gets its separating space.
                        append(
                            editionName?.let {
                                AnnotatedString(
                                    it,
                                    CnvScreen.style.editionNameTextStyle
                                )
                            } ?: ""
                        )
                        append(" ")
                        append(
                            editionDate?.let {
                                AnnotatedString(
                                    it,
                                    CnvScreen.style.editionDateTextStyle
                                )
                            } ?: ""
                        )
                    })
                ),
                onNavigationClick = { finish() }
            )
        }
        setContentView(binding.root)
        binding.viewPager2CnvActivityPages.adapter = pagerAdapter
        // Observing with the activity as owner only delivers states while it is started, and the
        // latest state is redelivered after recreation.
        viewModel.cnvLiveData.observe(this) {
            when (it) {
                is CnvViewData.DisplayCnv -> {
                    // Kept so the navigation sheet and tracking can read pages after this callback
                    // has returned.
                    articleDataBundle = it.articleDataBundle
                    showPages(it.articleDataBundle, it.selectedPage)
                    binding.frameLayoutCnvActivityErrorFragmentContainer.visibility = View.GONE
                    hideLoading()
                }
                is CnvViewData.Error -> {
                    when (it.error) {
                        is GeneralDomainError.NoConnection -> onNoConnection()
                        else -> onApiError()
                    }
                    // The pager is made visible again; the error container drawn over it carries
                    // the message.
                    hideLoading()
                }
                CnvViewData.Loading -> showLoading()
                else -> {}
            }
        }

        viewModel.fetchCnvContent(cnvUrl)
        viewModel.setArticleClickListener(object : CnvViewModel.ArticleClickListener {
            override fun onArticleClicked(articleData: ArticleDataArticle) {
                // cnvDate is expected as eight digits: year, month, day. A missing date gives 0
                // millis. Text that does not parse makes parse() throw.
                val format = SimpleDateFormat("yyyyMMdd", Locale.GERMAN)
                val cnvDateMillis = cnvDate?.let { format.parse(it)?.time } ?: 0L
                val intent = CnvArticleViewPagerActivity.createIntent(
                    applicationContext,
                    cnvDateMillis,
                    articleData.id,
                    "$cacheDir/articleDataBundle.json"
                )
                resultLauncher.launch(intent)
            }

        })
    }

    private fun showLoading() {
        binding.viewPager2CnvActivityPages.visibility = View.GONE
        binding.progressBarCnvActivity.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.viewPager2CnvActivityPages.visibility = View.VISIBLE
        binding.progressBarCnvActivity.visibility = View.GONE
    }

    /**
     * Error fragments recreated by the fragment manager, for example after rotation, get their
     * retry callback here as well as at first attach.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is CnvPageErrorFragment -> fragment.callbacks = this
        }
    }

    private fun showPages(
        articleDataBundle: ArticleDataBundle,
        selectedPage: Int
    ) {
        pagerAdapter.setPages(articleDataBundle.pages)
        binding.viewPager2CnvActivityPages.apply {
            // Keeps up to four pages on each side of the current one alive. Swiping nearby then
            // does not reload their documents.
            offscreenPageLimit = 4
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    trackCnvPageOpen(position, articleDataBundle)
                    viewModel.setSelectedPage(position)
                    // The counter shows the page's own nr, not the pager position, so it matches
                    // the printed numbering.
                    binding.setSelectedPage(
                        articleDataBundle.pages[position].nr
                    )
                }
            })
        }
        // Tapping the page counter opens the page overview.
        binding.textViewCnvActivityPageCounter.setOnClickListener {
            onNavigationOpened()
        }

        binding.viewPager2CnvActivityPages.run {
            // Posting defers the jump until the pager has laid out the pages just handed to the
            // adapter. Setting it straight away can be lost while the adapter still reports its
            // old item count.
            post { setCurrentItem(selectedPage) }
        }
        binding.setTotalPages(articleDataBundle.pages.size)
        animatePageCounterUp()
    }

    private fun onNavigationOpened() {
        viewModel.trackCnvPageOverviewEvent(articleDataBundle?.pubName.orEmpty())
        val newFragment = CnvNavigationFragment()
        articleDataBundle?.pages?.let { pages ->
            newFragment.arguments = CnvNavigationFragment.createArgs(
                pages.map { item ->
                    CnvNavigationItem(
                        item.fileName,
                        item.nr
                    )
                },
                binding.viewPager2CnvActivityPages.currentItem
            )
        }
        // With no bundle loaded yet, the overview opens without arguments.
        newFragment.show(supportFragmentManager, null)
    }

    private fun animatePageCounterUp() {
        binding.textViewCnvActivityPageCounter.animate()
            .setDuration(100)
            .translationY(0f)
            .start()
    }

    private fun animatePageCounterDown() {
        binding.textViewCnvActivityPageCounter.animate()
            .setDuration(100)
            .translationY(200f)
            .start()
    }

    private fun onNoConnection() {
        binding.frameLayoutCnvActivityErrorFragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameLayout_cnvActivity_errorFragmentContainer,
                CnvPageErrorFragment.instance(
                    R.drawable.error_no_connection_icon,
                    getString(R.string.Default_noConnection_title),
                    getString(R.string.Default_noConnection_Description)
                )
            ).commit()
    }

    private fun onApiError() {
        binding.frameLayoutCnvActivityErrorFragmentContainer.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameLayout_cnvActivity_errorFragmentContainer,
                CnvPageErrorFragment.instance(
                    R.drawable.error_generic_icon,
                    getString(R.string.Default_error_title),
                    getString(R.string.Default_error_description)
                )
            ).commit()
    }

    override fun onDocumentZoomedIn() {
        // Swiping is disabled while zoomed so that pan gestures reach the page instead of flipping
        // it.
        binding.viewPager2CnvActivityPages.setUserInputEnabled(false)
        // Moving the counter down by 200 px takes it out of the way of the zoomed page.
        // animatePageCounterUp returns it to 0.
        animatePageCounterDown()
        removeDimensionRatio()
    }

    override fun onDocumentZoomedOut() {
        binding.viewPager2CnvActivityPages.setUserInputEnabled(true)
        animatePageCounterUp()
    }

    override fun onDocumentLoadFailed(exception: Throwable) {
        // Not needed
    }

    override fun onDocumentZoomed(scaleFactor: Float) {
        // Not needed
    }

    private fun removeDimensionRatio() {
        val params =
            binding.viewPager2CnvActivityPages.layoutParams as ConstraintLayout.LayoutParams
        // Replaces the aspect ratio constraint on the pager. Zooming out does not put the previous
        // ratio back.
        params.dimensionRatio = "0"
        binding.viewPager2CnvActivityPages.layoutParams = params
    }

    inner class ScreenSlidePagerAdapter(cnvActivity: CnvActivity, private var pages: List<ArticleDataPage>?) :
        FragmentStateAdapter(cnvActivity) {
        fun setPages(pages: List<ArticleDataPage>?) {
            this.pages = pages
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = pages?.size ?: 0

        /**
         * This must agree with getItemId. FragmentStateAdapter uses both to decide which saved
         * fragments still belong to a page, so page ids have to be unique within a bundle.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pages?.any { it.id == itemId } ?: false
        }

        /**
         * Ids come from the page itself rather than its position, so a replaced page list rebinds
         * fragments by identity.
         */
        override fun getItemId(position: Int): Long = pages?.get(position)?.id ?: RecyclerView.NO_ID

        override fun createFragment(position: Int): CnvRootFragment =
            pages?.get(position)?.fileName?.let {
                CnvRootFragment.instance(
                    position,
                    it
                )
            }
                ?: throw RuntimeException("Page object has no link to a page file.")
    }

    override fun onPageClick(index: Int, pagePositionX: Float, pagePositionY: Float) {
        viewModel.clickOnArticle(index, pagePositionX, pagePositionY)
    }

    override fun onItemClicked(pageNumber: Int) {
        // Navigation items carry the printed page number, which starts at 1, while pager positions
        // start at 0. Page 3 opens position 2.
        binding.viewPager2CnvActivityPages.setCurrentItem(pageNumber - 1, true)
    }

    override fun onRetryClicked() {
        // The pager stays hidden until the new result arrives and hideLoading() makes it visible
        // again.
        binding.viewPager2CnvActivityPages.visibility = View.GONE
        cnvUrl?.let {
            viewModel.fetchCnvContent(it)
        }
    }

    private fun trackCnvPageOpen(pagePosition: Int, articleDataBundle: ArticleDataBundle) {
        // Page-open tracking only happens when the intent carried a date.
        cnvDate?.let {
            viewModel.trackCnvPageOpen(pagePosition = pagePosition, articleDataBundle = articleDataBundle)
        }
    }
}
