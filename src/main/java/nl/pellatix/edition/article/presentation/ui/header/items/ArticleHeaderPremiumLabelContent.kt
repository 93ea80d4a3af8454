package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.ui.components.label.premium.PremiumLabel
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Stacks the premium label at the top-start of a column followed by a fixed gap; the caller's
 * modifier applies to the column, not the label.
 */
@Composable
fun ArticleHeaderPremiumLabelContent(
    modifier: Modifier = Modifier,
    viewData: PremiumLabelViewData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PremiumLabel(viewData = viewData)
        // The trailing spacer adds Spacing.x100 below the label, so the gap travels with this item
        // and callers stacking header items need no extra padding.
        Spacer(modifier = Modifier.height(Spacing.x100))
    }
}
