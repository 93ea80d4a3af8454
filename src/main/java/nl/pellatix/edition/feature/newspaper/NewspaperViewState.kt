package nl.pellatix.edition.feature.newspaper

import android.net.Uri

/**
 * Loading is the start state; Success and Error are terminal.
 */
internal sealed class NewspaperViewState {
    data object Loading : NewspaperViewState()
    data class Success(val cnvLocalUri: Uri) : NewspaperViewState()
    data class Error(val message: String) : NewspaperViewState()
}
