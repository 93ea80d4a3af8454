package nl.pellatix.edition.ui.largefiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.menu.getSettingItemSubtitleStyle
import nl.pellatix.edition.ui.menu.getSettingItemTitleStyle

/**
 * Settings sheet with a single toggle row, a divider and an explanatory summary, all held to the
 * restricted content width.
 */
@Composable
fun LargeFileDownloadingPreferencesScreen(
    viewState: LargeFilesSwitchButtonViewData,
    onChange: ((Boolean) -> Unit)? = {}
) {
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.restrictedContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = viewState.title(),
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Left,
                style = getSettingItemTitleStyle(AppTheme.brand)
            )
            // Weighted spacer takes the leftover row width, pushing the Switch to the trailing
            // edge whatever the title length.
            Spacer(Modifier.weight(1f))
            Switch(
                checked = viewState.isEnabled,
                onCheckedChange = onChange
            )
        }
        HorizontalDivider(
            modifier = Modifier.restrictedContentWidth(),
            thickness = Size.x0125
        )
        Text(
            modifier = Modifier
                .restrictedContentWidth()
                .padding(top = Spacing.x200),
            text = viewState.summary(),
            color = AppTheme.colors.textPrimary,
            style = getSettingItemSubtitleStyle(AppTheme.brand)
        )
    }
}
