package nl.pellatix.edition.feature.legacy.edition.widget

import androidx.compose.ui.graphics.ImageBitmap
import nl.pellatix.edition.ui.components.error.ErrorViewData

/**
 * Empty is both the initial state and the state while a cover is loading.
 */
internal sealed class CnvCoverImageState {
    data object Empty : CnvCoverImageState()
    data class Success(val image: ImageBitmap) : CnvCoverImageState()
    data class Error(val error: ErrorViewData) : CnvCoverImageState()
}
