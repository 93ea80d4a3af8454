package com.pspdfkit.internal.ui.dialog.stamps.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.annotations.stamps.StampPickerItem

@Composable
internal fun StampGridHeader(modifier: Modifier, item: StampPickerItem) {
    // Dimensions are rebuilt from the current context and density on every recomposition of this
    // header.
    val dimens = StampPickerDimens(LocalContext.current, LocalDensity.current)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = dimens.horizontalPadding,
                top = dimens.horizontalPadding,
                end = dimens.verticalPadding,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title group to the start and the stamp preview with chevron to
        // the end of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Icon(
                    painter = painterResource(id = R.drawable.pspdf__ic_stamp),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(dimens.horizontalPadding))
                Text(text = stringResource(id = R.string.pspdf__create_stamp))
            }
            // Vertical padding here sets the row height around the preview, which drives the
            // height of the whole top row.
            Row(
                modifier = Modifier.padding(
                    top = dimens.verticalPadding,
                    bottom = dimens.verticalPadding
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The preview is drawn with an unmodified Modifier, so its size comes from
                // StampGridItem itself.
                StampGridItem(Modifier, item)
                Icon(
                    painter = painterResource(id = R.drawable.pspdf__ic_chevron_right),
                    contentDescription = ""
                )
            }
        }
        // Header padding above and below separates the description from the top row; there is no
        // bottom padding on the column.
        Text(
            text = stringResource(id = R.string.pspdf__stamp_custom_description),
            modifier = Modifier.padding(
                top = dimens.headerPadding,
                bottom = dimens.headerPadding
            )
        )
    }
}
