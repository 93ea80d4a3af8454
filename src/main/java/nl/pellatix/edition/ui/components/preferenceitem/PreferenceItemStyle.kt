package nl.pellatix.edition.ui.components.preferenceitem

import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.compose.defaultTextStyleWith

/**
 * Getters are composable so each style value resolves against the current theme and resources;
 * implementers may override any single value.
 */
interface PreferenceItemStyle {
    val titleTextStyle: TextStyle
        @Composable get() {
            return defaultTextStyleWith(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }

    val descriptionTextStyle: TextStyle
        @Composable get() {
            return defaultTextStyleWith(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }

    /**
     * Disabled buttons use the neutral colour whatever the selected state.
     */
    val radioButtonColor: RadioButtonColors
        @Composable get() {
            return RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.radio_selected_color),
                unselectedColor = colorResource(id = R.color.radio_color),
                disabledColor = colorResource(id = R.color.neutral_300)
            )
        }
}
