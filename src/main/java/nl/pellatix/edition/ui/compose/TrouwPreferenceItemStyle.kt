package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.ui.components.preferenceitem.PreferenceItemStyle

/**
 * Trouw text styles for preference items; title is 16sp SemiBold, description 14sp.
 */
object TrouwPreferenceItemStyle: PreferenceItemStyle {

    override val titleTextStyle: TextStyle
        @Composable
        get() {
            return defaultTextStyleWith(
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

    override val descriptionTextStyle: TextStyle
        @Composable
        get() {
            // Only the size is overridden here, so the weight comes from defaultTextStyleWith.
            return defaultTextStyleWith(
                fontSize = 14.sp
            )
        }
}
