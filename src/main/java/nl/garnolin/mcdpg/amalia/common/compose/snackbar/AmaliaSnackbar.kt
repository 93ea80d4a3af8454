package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 *
 * This Composable customizes [Snackbar]. Its appearance is taken from
 * [LocalAmaliaSnackbarColors], and its width is limited on tablet-sized devices.
 *
 * @param snackBarData The SnackbarData instance containing the data of the [Snackbar].
 *
 * @see Snackbar
 */

@Composable
fun AmaliaSnackbar(snackBarData: SnackbarData) {
    val colors = LocalAmaliaSnackbarColors.current

    // HardwareInfo is fetched from the root Koin scope on every recomposition, so Koin must
    // already be started before any snackbar is shown; requireKoin fails otherwise.
    val isTabletSize =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances")
            .scopeRegistry.rootScope
            .get<HardwareInfo>()
            .isTabletSize

    // Only tablets get a 355 dp cap; on phones Dp.Unspecified leaves widthIn without a maximum, so
    // the snackbar fills the width its host gives it.
    val snackbarMaxWidth = if (isTabletSize) 355.dp else Dp.Unspecified

    Snackbar(
        modifier = Modifier
            .widthIn(max = snackbarMaxWidth)
            .heightIn(min = 64.dp),
        action = {
            val actionClick = remember(snackBarData) {
                // Remembering the bound reference per snackBarData keeps the same onClick lambda
                // across recompositions and swaps it only when a new snackbar replaces the old
                // one.
                snackBarData::performAction
            }
            Button(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .padding(start = 10.dp),
                onClick = actionClick,
                shape = RoundedCornerShape(5.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.buttonBackground,
                    contentColor = colors.buttonText,
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp)
            ) {
                // A null actionLabel still renders a button, just with empty text, because the
                // action slot is always filled.
                Text(
                    text = (snackBarData.visuals.actionLabel ?: "").uppercase(),
                    style = MaterialTheme.typography.labelMedium,
                    color = colors.buttonText
                )
            }
        },
        containerColor = colors.background,
        content = {
            Text(
                modifier = Modifier.padding(vertical = 10.dp),
                text = snackBarData.visuals.message,
                style = MaterialTheme.typography.labelMedium,
                color = colors.text
            )
        }
    )
}
