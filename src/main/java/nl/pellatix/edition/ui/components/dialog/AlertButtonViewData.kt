package nl.pellatix.edition.ui.components.dialog

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * One button of a [MultipleButtonsAlertDialog]; null colours fall back to the theme.
 */
data class AlertButtonViewData(
    val text: ViewDataString,
    val onClick: () -> Unit,
    val buttonColor: RawColor? = null,
    val textColor: Color? = null,
)
