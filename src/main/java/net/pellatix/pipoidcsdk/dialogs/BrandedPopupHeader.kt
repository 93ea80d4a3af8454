package net.pellatix.pipoidcsdk.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import net.pellatix.pipoidcsdk.R

/**
 * Header row for popups: an optional caller logo on the left, the fixed account logo on the right
 * and a close icon above it. Tapping the icon only calls onCancel; dismissing is up to the caller.
 */
@Composable
fun BrandedPopupHeader(
    @DrawableRes logo: Int?, onCancel: () -> Unit
) {


    val borderColor = PopupTheme.colors.divider

    val logoRes = if (MaterialTheme.colors.isLight) R.drawable.dpg_media_account_header_logo_light else R.drawable.dpg_media_account_header_logo_dark
    val closeRes = if (MaterialTheme.colors.isLight) R.drawable.button_close_light else R.drawable.button_close_dark

    // Used both as the bottom padding and as the line's offset, so the divider sits inside that
    // padding; change both together or the line drifts into the logos.
    val drawLinePadding = 10.dp

    Row(
        modifier = Modifier
            .padding(15.dp, 15.dp, 15.dp, drawLinePadding)
            .height(40.dp)
            .drawBehind {
                // Divider line below the header, placed within the bottom padding
                drawLine(
                    borderColor,
                    Offset(0f, size.height + drawLinePadding.toPx()),
                    Offset(size.width, size.height + drawLinePadding.toPx()),
                    1.dp.toPx()
                )
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // A null logo leaves only the spacer, so the account logo and close icon still end up on
        // the right.
        if (logo != null) {
            Image(
                painter = painterResource(id = logo),
                contentDescription = null,
                modifier = Modifier.height(35.dp)
            )
        }

        // Takes all the free width, pushing the following items to the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        Image(painter = painterResource(id = logoRes), contentDescription = null)

        // Aligned to the top while the row aligns to the bottom, so the close icon sits above the
        // logo baseline.
        Icon(
            painter = painterResource(id = closeRes),
            contentDescription = stringResource(id = R.string.close_dialog),
            modifier = Modifier
                .align(
                    Alignment.Top
                )
                .height(16.dp)
                .semantics { testTag = "closeCross" }
                .clickable { onCancel() },
            tint = MaterialTheme.colors.onSurface
        )
    }
}
