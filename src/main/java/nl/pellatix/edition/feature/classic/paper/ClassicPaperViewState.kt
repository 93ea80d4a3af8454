package nl.pellatix.edition.feature.classic.paper

import android.net.Uri

/**
 * Starts as Loading; Success carries the local URI of the PDF file to render.
 */
sealed class ClassicPaperViewState {
    data object Loading : ClassicPaperViewState()
    data class Success(val cnvLocalUri: Uri) : ClassicPaperViewState()
    data class Error(val message: String) : ClassicPaperViewState()
}
