package nl.pellatix.edition.ui.largefiles

import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.R
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Defaults describe the cellular download switch, enabled and not highlighted; the private style
 * fields take no part outside the class except through equality.
 */
data class LargeFilesSwitchButtonViewData(
    val title: ViewDataString = ResourceString(R.string.CNVSettings_Download_cellularTitle),
    val summary: ViewDataString = ResourceString(R.string.CNVSettings_Download_sectionFooter),
    val isEnabled: Boolean = true,
    private val isHighlighted: Boolean = false,
    private val titleStyle: TextStyle = TextStyle(),
    private val subtitleStyle: TextStyle = TextStyle(),
)
