package nl.pellatix.edition.overview.presentation.blocks.label

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentItemViewData
import nl.pellatix.edition.ui.components.label.premium.PremiumLabel
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
internal fun OverviewContentItemLabelContent(
    item: OverviewContentItemViewData
) {
    Row(
        modifier = Modifier.padding(bottom = Spacing.x075),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x050),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PremiumLabel(
            viewData = item.premiumLabel
        )

        // The labels sit in their own Row so they can be baseline-aligned with each other, while
        // the group as a whole stays vertically centred next to the premium label.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.x050),
            verticalAlignment = Alignment.CenterVertically
        ) {
            item.label?.let { labelViewData ->
                Text(
                    modifier = Modifier.alignBy(FirstBaseline),
                    text = labelViewData.text(resources()),
                    color = labelViewData.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                    style = labelViewData.style.get()
                )
            }

            // A null label or sub-label is simply left out, and the spacing stays correct for
            // whichever is present.
            item.subLabel?.let { labelViewData ->
                Text(
                    modifier = Modifier.alignBy(FirstBaseline),
                    text = labelViewData.text(resources()),
                    color = labelViewData.color?.invoke() ?: AppTheme.colors.foregroundPrimary,
                    style = labelViewData.style.get()
                )
            }
        }
    }
}
