package nl.pellatix.edition.ui.cnv

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.pspdfkit.ui.PdfFragment
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.edition.R
import nl.pellatix.edition.databinding.FragmentCnvRootBinding
import nl.pellatix.edition.feature.component.pdfviewer.di.LegacyPdfViewer
import nl.pellatix.edition.feature.component.pdfviewer.presentation.PdfViewer
import nl.pellatix.edition.viewmodel.CustomErrorHandlers
import nl.pellatix.edition.viewmodel.ErrorDisplayInformation
import nl.pellatix.edition.viewmodel.cnv.CnvViewData
import nl.pellatix.edition.viewmodel.cnv.CnvViewModel

/**
 * Each page of the pager is one instance, fixed to a page position and URL passed through its
 * arguments.
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CnvRootFragment : Hilt_CnvRootFragment(), CnvPageErrorRetryCallback {

    interface CnvCurrentPageResumedListener {
        fun setCurrentPage(cnvRootFragment: CnvRootFragment)
    }

    @Inject
    @LegacyPdfViewer
    lateinit var pdfViewer: PdfViewer

    lateinit var binding: FragmentCnvRootBinding
    private val viewModel by activityViewModels<CnvViewModel>()
    private var cnvPageListener: CnvPageListener? = null
    /**
     * Stays -1 and "" until onAttach reads the arguments.
     */
    private var currentPagePosition: Int = -1
    private var currentPageUrl: String = ""
    private lateinit var pdfDocumentListener: PdfDocumentListener

    companion object {
        private const val PDF_FRAGMENT_TAG = "pdf-fragment"

        /**
         * The position and URL are stored as arguments rather than fields so they are restored
         * when the system recreates the fragment.
         */
        fun instance(position: Int, url: String): CnvRootFragment {
            return CnvRootFragment().apply {
                arguments = Bundle().apply {
                    putInt("KEY_CNV_PAGE_POSITION", position)
                    putString("KEY_CNV_PAGE_URL", url)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onAttach having already filled the position and URL from the arguments;
        // onAttach runs before onCreate.
        viewModel.openCnvUrl(currentPagePosition, currentPageUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentCnvRootBinding.inflate(inflater, container, false)

        viewModel.cnvPageData
            .onErrorCustom(
                this,
                customErrorHandlers = CustomErrorHandlers(
                    noConnection = ::onNoConnection,
                    apiError = ::onApiError,
                ),
            )

        viewModel.cnvLiveData.observe(viewLifecycleOwner) {
            binding.cnvPageFragmentContainer.isGone = it is CnvViewData.Loading
        }

        // The result maps page positions to locations; a position with no entry loads nothing.
        viewModel.cnvPageData.onResult(viewLifecycleOwner) {
            val cnvPageLocation = it[currentPagePosition] ?: return@onResult
            // Skipping when the tagged PDF fragment exists keeps a repeated result, or a recreated
            // view, from replacing a page that is already showing.
            if (!didLoadPdfFragment()) {
                try {
                    val cnvPageLocationUri = Uri.parse(cnvPageLocation)
                    childFragmentManager.beginTransaction()
                        .replace(
                            R.id.cnv_page_fragment_container,
                            pdfViewer.getPdfFragment(cnvPageLocationUri),
                            PDF_FRAGMENT_TAG,
                        )
                        .commit()
                } catch (ex: NullPointerException) {
                    Tolbaaken.log("Cnv error parsing page location : ${ex.message}", TolbaakenLogLevel.Error)
                }
            }
        }
        return binding.root
    }

    /**
     * Only fragments added under PDF_FRAGMENT_TAG count; error fragments are added without a tag.
     */
    private fun didLoadPdfFragment() = childFragmentManager.findFragmentByTag(PDF_FRAGMENT_TAG) != null

    private fun setCurrentArguments() {
        currentPagePosition = requireArguments().getInt("KEY_CNV_PAGE_POSITION")
        currentPageUrl = requireArguments().getString("KEY_CNV_PAGE_URL").orEmpty()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before the listener is built, because the listener keeps the page position it
        // is given.
        setCurrentArguments()
        cnvPageListener = context as? CnvPageListener
        pdfDocumentListener = PdfDocumentListener(cnvPageListener, currentPagePosition)
    }

    override fun onResume() {
        super.onResume()
        (activity as? CnvCurrentPageResumedListener)?.setCurrentPage(this)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        (childFragment as? CnvPageErrorFragment)?.callbacks = this
        (childFragment as? PdfFragment)?.let {
            it.addDocumentListener(pdfDocumentListener)
        }
    }

    /**
     * Returns true when a zoomed-in page was zoomed back out, and false when nothing was zoomed.
     */
    fun zoomOut(): Boolean {
        childFragmentManager.fragments.forEach { fragment ->
            val pdfViewerController = pdfViewer.getPdfViewerController(fragment)
            // 1.01 rather than 1.0 leaves room for float error near the unzoomed scale.
            if (pdfViewerController != null && pdfViewerController.getZoomScale(0) > 1.01f) {
                pdfViewerController.zoomTo(
                    rect = pdfDocumentListener.documentPageBox,
                    page = 0,
                    duration = 300L,
                )
                return true
            }
        }
        return false
    }

    override fun onRetryClicked() {
        viewModel.openCnvUrl(currentPagePosition, currentPageUrl)
    }

    private fun onNoConnection(errorDisplayInformation: ErrorDisplayInformation) {
        // An error does not replace a page that is already showing.
        if (didLoadPdfFragment()) return
        childFragmentManager.beginTransaction()
            .replace(
                R.id.cnv_page_fragment_container,
                CnvPageErrorFragment.instance(
                    icon = R.drawable.error_no_connection_icon,
                    title = getString(R.string.Default_noConnection_title),
                    message = getString(R.string.Default_noConnection_Description),
                ),
            )
            .commit()
    }

    private fun onApiError(errorDisplayInformation: ErrorDisplayInformation) {
        if (didLoadPdfFragment()) return
        childFragmentManager.beginTransaction()
            .replace(
                R.id.cnv_page_fragment_container,
                CnvPageErrorFragment.instance(
                    icon = R.drawable.error_generic_icon,
                    title = getString(R.string.Default_error_title),
                    message = getString(R.string.Default_error_description),
                ),
            )
            .commit()
    }
}
