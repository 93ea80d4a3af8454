package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.pellatix.edition.feature.component.pdfviewer.domain.PdfActivityConfigurationProvider

@HiltViewModel
public class PdfViewModel @Inject constructor(
    private val pdfActivityConfigurationProvider: PdfActivityConfigurationProvider,
) : ViewModel() {

    /**
     * Starts as Loading until the document reports success or failure.
     */
    private val _viewState = MutableStateFlow<PdfViewState>(PdfViewState.Loading)
    internal val viewState: StateFlow<PdfViewState> = _viewState

    private val _verticalScrollEnabled = MutableStateFlow(false)
    internal val verticalScrollEnabled: StateFlow<Boolean> = _verticalScrollEnabled

    public fun getPdfActivityConfiguration(context: Context): PdfActivityConfiguration {
        return pdfActivityConfigurationProvider.buildPdfConfiguration(context)
    }

    public fun onDocumentLoaded() {
        _viewState.value = PdfViewState.Content.Page
    }

    public fun onOverviewPageClick() {
        _viewState.value = PdfViewState.Content.Page
    }

    /**
     * Branches are checked in order, so exactly 0.9f counts as zoomed out and never reaches the
     * normal-range branch; exactly 1.1f stays in the normal range.
     */
    public fun onZoomChanged(scaleFactor: Float) {
        when {
            scaleFactor <= 0.9f -> {
                // Zooming out past the threshold switches to the overview and also disables
                // vertical scrolling, so the pages do not scroll under the grid.
                _viewState.value = PdfViewState.Content.Overview
                _verticalScrollEnabled.value = false
            } // zoom out threshold
            (0.9f <= scaleFactor) && (scaleFactor <= 1.1f) -> {
                // The view state is left unchanged here, so returning to normal zoom does not
                // leave the overview; only a page click or a fresh load does.
                _verticalScrollEnabled.value = true
            } // still in the normal zoom range (90% - 110%)
            scaleFactor > 1.1f -> { // zoom in threshold
                _verticalScrollEnabled.value = false
            }
        }
    }

    public fun onDocumentLoadFailed(message: String?) {
        // A null message falls back to a fixed text, so Error always carries a non-null string.
        _viewState.value = PdfViewState.Error(message ?: "Unknown error")
    }

    public companion object
}
