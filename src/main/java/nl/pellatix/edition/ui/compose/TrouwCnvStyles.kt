package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.cnv.CnvScreenStyles
import nl.pellatix.edition.ui.components.system.AppFontFamily

/**
 * Trouw styling for the CNV screen; both spans share size and font family and differ only in
 * weight.
 */
object TrouwCnvStyles: CnvScreenStyles {

    override val editionDateTextStyle: SpanStyle
        /**
         * Getters are composable and build a new SpanStyle on each read.
         */
        @Composable
        get() {
            return SpanStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.TR.graphik,
            )
        }

    /**
     * SemiBold against the date's Normal weight sets the edition name apart at the same 17sp size.
     */
    override val editionNameTextStyle: SpanStyle
        @Composable
        get() {
            return SpanStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.TR.graphik,
            )
        }
}
