package nl.pellatix.edition.feature.edition.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun EditionLocalHeader(
    modifier: Modifier = Modifier,
    viewData: EditionHeaderViewData.Local,
    onRefreshClick: () -> Unit,
) {
    // Padding comes before the click modifier, so the padded area is part of the tap target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.x125)
            .padding(horizontal = Spacing.x200)
            .clickableWithBounce { onRefreshClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The weight makes the text column take all width left after the button, so long titles
        // wrap instead of pushing the button off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = viewData.title.text(),
                modifier = Modifier.padding(bottom = Spacing.x100),
                color = viewData.title.color?.invoke() ?: AppTheme.colors.textPrimary,
                style = viewData.title.style.get(AppTheme.size),
            )
            Text(
                text = viewData.subtitle.text(),
                color = viewData.subtitle.color?.invoke() ?: AppTheme.colors.textPrimary,
                style = viewData.subtitle.style.get(AppTheme.size),
            )
        }
        // The button repeats the row's action, so the refresh callback can fire from either the
        // whole row or the button itself.
        Button(
            onClick = { onRefreshClick() },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .defaultMinSize(minHeight = Size.x0125),
            contentPadding = PaddingValues(horizontal = Size.x150, vertical = Size.x075),
        ) {
            Text(
                text = viewData.buttonText.text(),
                color = viewData.buttonText.color?.invoke() ?: AppTheme.colors.textPrimary,
                style = viewData.buttonText.style.get(AppTheme.size),
            )
        }
    }
}
