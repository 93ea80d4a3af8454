package nl.pellatix.edition.ui.cnv

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.databinding.ComponentCnvArticleDetailBodytextBinding
import nl.pellatix.edition.databinding.ComponentCnvArticleDetailSubtitleBinding
import nl.pellatix.edition.databinding.FragmentCnvArticleDetailsBinding
import nl.pellatix.edition.viewmodel.cnv.CnvArticleDetailsViewModel

/**
 * The [CnvArticleDetailsFragment] view. This fragment displays the read view of the selected daily newspaper of CNV.
 *
 * For newspaper data it relies on the [CnvArticleDetailsViewModel]
 */
@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class CnvArticleDetailsFragment : Hilt_CnvArticleDetailsFragment() {

    private val viewModel: CnvArticleDetailsViewModel by viewModels()
    private lateinit var binding: FragmentCnvArticleDetailsBinding
    private var textSizeChangedReceiver: BroadcastReceiver? = null

    companion object {
        /**
         * The fragment reads these keys back under the same names, so they must stay in sync.
         */
        fun createInstanceArgs(publicationDate: Long, position: Int): Bundle = bundleOf(
            "ARTICLE_PUBLICATION_DATE_KEY" to publicationDate,
            "ARTICLE_PAGE_POS_KEY" to position,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.textSizeScaleLiveData.observe(this) {
            if (it is CnvArticleDetailsViewModel.ViewState.TextSizeScale) {
                // The fragment observer only dispatches once started, which comes after
                // onCreateView, so binding is already set here.
                binding.textSizeScaleControlCnvArticleDetailsTextSizeSlider.setProgress(it.textSizeScaleFactorIndex)
                binding.setTextSizeScaleFactor(
                    it.textSizeScaleFactor / resources.displayMetrics.scaledDensity
                )
            }
        }

        // Registered for the whole fragment lifetime and unregistered in onDestroy, so other
        // articles' changes still reach the view model while this view is destroyed.
        setTextSizeScaleFactorChangedReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCnvArticleDetailsBinding.inflate(inflater, container, false)

        viewModel.articleDataArticle?.let { article ->
            binding.setArticleDataArticle(article)
            // Element types other than SUBTITLE and BODYTEXT are not rendered.
            article.body.element.forEach { element ->
                when (element.type) {
                    "SUBTITLE" -> {
                        ComponentCnvArticleDetailSubtitleBinding.inflate(
                            layoutInflater,
                            binding.linearLayoutCnvArticleDetailsFragmentBody,
                            false
                        ).also {
                            it.setArticleDataElement(element)
                            binding.linearLayoutCnvArticleDetailsFragmentBody.addView(
                                it.root
                            )
                            // Tied to viewLifecycleOwner so these per-element observers are
                            // removed with the view and not stacked up when the view is recreated.
                            viewModel.textSizeScaleLiveData.observe(
                                viewLifecycleOwner
                            ) { state ->
                                if (state is CnvArticleDetailsViewModel.ViewState.TextSizeScale) {
                                    it.setTextSizeScaleFactor(
                                        state.textSizeScaleFactor / resources.displayMetrics.scaledDensity
                                    )
                                }
                            }
                        }
                    }
                    "BODYTEXT" -> {
                        ComponentCnvArticleDetailBodytextBinding.inflate(
                            layoutInflater,
                            binding.linearLayoutCnvArticleDetailsFragmentBody,
                            false
                        ).also {
                            it.setArticleDataElement(element)
                            binding.linearLayoutCnvArticleDetailsFragmentBody.addView(
                                it.root
                            )

                            viewModel.textSizeScaleLiveData.observe(
                                viewLifecycleOwner
                            ) { state ->
                                if (state is CnvArticleDetailsViewModel.ViewState.TextSizeScale) {
                                    it.setTextSizeScaleFactor(
                                        state.textSizeScaleFactor / resources.displayMetrics.scaledDensity
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // A slider with n positions has n - 1 steps between them; for example, 5 factors give 4
        // steps.
        binding.textSizeScaleControlCnvArticleDetailsTextSizeSlider.setSteps(viewModel.textSizeScaleFactors.size - 1)
        // Tracked once per finished drag rather than on every step change.
        binding.textSizeScaleControlCnvArticleDetailsTextSizeSlider.setOnStopTrackingTouch {
            viewModel.trackNewFontScaleChangedEvent(it)
        }
        binding.textSizeScaleControlCnvArticleDetailsTextSizeSlider.setOnTextSizeChanged {
            // The view model is updated before broadcasting, so the echoed broadcast matches the
            // current index and is ignored.
            viewModel.changeTextSizeScaleFactor(it)
            broadcastTextSizeChanged(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the body observers are attached, so every element receives the stored scale.
        viewModel.applyTextSizeScaleFactorFromPreferences()
    }

    override fun onDestroy() {
        super.onDestroy()
        textSizeChangedReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
    }

    fun toggleTextSizeUI() {
        binding.textSizeScaleControlCnvArticleDetailsTextSizeSlider.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the receiver that handles the text size scale factor changed event when the
     * user changes the text size of the other newspaper article.
     */
    private fun setTextSizeScaleFactorChangedReceiver() {
        textSizeChangedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.let {
                    // A broadcast without the extra is treated as index 1.
                    val scaleSizeFactor = it.getIntExtra("SCALE_SIZE_FACTOR", 1)
                    val currentIndex = viewModel.textSizeScaleFactorIndex
                    // LocalBroadcastManager also delivers this fragment's own broadcast. It has
                    // already applied that index before sending, so equal indices are skipped and
                    // the change is not applied twice.
                    if (currentIndex == null || scaleSizeFactor != currentIndex) {
                        viewModel.changeTextSizeScaleFactor(scaleSizeFactor)
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            textSizeChangedReceiver!!,
            IntentFilter("ARTICLE_TEXT_SIZE_CHANGE")
        )
    }

    /**
     * Send a broadcast that the text size has changed.
     *
     * @param scaleFactorIndex the new text size scale index
     */
    private fun broadcastTextSizeChanged(scaleFactorIndex: Int) {
        LocalBroadcastManager.getInstance(requireActivity())
            .sendBroadcast(
                Intent("ARTICLE_TEXT_SIZE_CHANGE").putExtra(
                    "SCALE_SIZE_FACTOR",
                    scaleFactorIndex
                )
            )
    }
}
