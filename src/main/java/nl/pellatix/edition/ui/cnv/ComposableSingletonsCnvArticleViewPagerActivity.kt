package nl.pellatix.edition.ui.cnv

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.pellatix.edition.R
import nl.pellatix.ui.compose.AppTheme

/**
 * Icon of the text size button.
 */
internal val textSizeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_text_size_scale),
            contentDescription = stringResource(R.string.Eom_CNV_articleDetail_textSizeButton_description),
            tint = AppTheme.colors.textPrimary,
        )
}
