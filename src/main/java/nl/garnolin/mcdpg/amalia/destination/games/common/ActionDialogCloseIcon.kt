package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.R

/**
 * An object with an invoke operator, so callers write ActionDialogCloseIcon() as if it were a
 * composable function.
 */
internal object ActionDialogCloseIcon {

    @Composable
    operator fun invoke() {
        // The content description comes from the composition-local string provider, so the
        // screen-reader label follows the app's string source rather than Android resources.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
            contentDescription = LocalStringProvider.current.getString(StringKey.Common.ContentDescription.Close),
            tint = AmaliaColors.grayExtraDark,
        )
    }
}
