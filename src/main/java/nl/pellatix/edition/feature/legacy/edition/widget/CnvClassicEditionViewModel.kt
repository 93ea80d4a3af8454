package nl.pellatix.edition.feature.legacy.edition.widget

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domaindata.legacy.edition.domain.usecase.FetchCnvCoverUseCase
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.ui.utils.PdfFileConverter
import nl.pellatix.ui.utils.toViewData

@HiltViewModel
internal class CnvClassicEditionViewModel @Inject constructor(
    private val fetchCnvCoverUseCase: FetchCnvCoverUseCase,
    private val pdfFileConverter: PdfFileConverter
) : ViewModel() {

    private val _cnvCoverImageState = mutableStateOf<CnvCoverImageState>(CnvCoverImageState.Empty)
    val cnvCoverImageState: State<CnvCoverImageState> = _cnvCoverImageState

    fun loadCnvCoverImage(url: String) {
        // Resets to Empty first so the previous cover or error is not shown while the new URL
        // loads.
        _cnvCoverImageState.value = CnvCoverImageState.Empty
        launch {
            // Every fetch error becomes Error. A fetched file that cannot be rendered also becomes
            // Error, mapped to a general error.
            _cnvCoverImageState.value = when (val result = fetchCnvCoverUseCase(url)) {
                is ResultOf.Success -> result.value.convertToBitmap()
                is ResultOf.Error -> CnvCoverImageState.Error(result.error.toViewData())
            }
        }
    }

    /**
     * A null bitmap from the converter counts as a failure, not as Empty.
     */
    private fun File.convertToBitmap() = pdfFileConverter.getBitmapFromPdf(this)?.asImageBitmap()
        ?.let { CnvCoverImageState.Success(it) }
        ?: CnvCoverImageState.Error(GeneralDomainError.Other.toViewData())
}
