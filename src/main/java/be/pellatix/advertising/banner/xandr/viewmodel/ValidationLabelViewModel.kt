package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FieldValidator
import be.pellatix.advertising.banner.xandr.util.FontHelper
import be.pellatix.advertising.banner.xandr.util.format

internal class ValidationLabelViewModel(
    private val nativeAdModel: NativeAdModel.ValidationLabel,
    private val fieldValidator: FieldValidator,
    private val alignment: TextAlign = TextAlign.Unspecified,
    private val fontHelper: FontHelper = FontHelper
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // The errors map is captured once per composition, so replacing the map object on
        // fieldValidator is not seen by this view.
        val errors = remember { fieldValidator.errors }
        val error = errors[nativeAdModel.errorId]
        // Nothing is drawn when no error is stored under this label's errorId.
        if (error != null) {
            val textModel = TextViewModel(nativeAdModel, nativeAdModel.format(error), alignment, fontHelper)
            textModel.ComposedView(modifier)
        }
    }

    /**
     * Value equality over all four constructor arguments lets a rebuilt view model with the same
     * inputs compare equal to the old one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationLabelViewModel) return false

        if (nativeAdModel != other.nativeAdModel) return false
        if (fieldValidator != other.fieldValidator) return false
        if (alignment != other.alignment) return false
        if (fontHelper != other.fontHelper) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nativeAdModel.hashCode()
        result = 31 * result + fieldValidator.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + fontHelper.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValidationLabelViewModel(nativeAdModel=$nativeAdModel, fieldValidator=$fieldValidator" +
            ", alignment=$alignment, fontHelper=$fontHelper)"
    }
}
