package nl.pellatix.edition.overview.presentation.title

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun OverviewBlockTitleContent(
    viewData: OverviewBlockTitleViewData,
    modifier: Modifier = Modifier,
) {
    val foregroundColor = AppTheme.colors.foregroundPrimary

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.x075),
        horizontalAlignment = Alignment.Start,
    ) {
        // The divider is either above or below the title, never both, so each of the two when
        // blocks draws at most one of them.
        when (val divider = viewData.divider) {
            is OverviewBlockTitleViewData.Divider.Above -> {
                HorizontalDivider(
                    modifier = Modifier
                        .conditional(divider.width is OverviewBlockTitleViewData.Divider.Above.Width.FullWidth) {
                            fillMaxWidth()
                        }
                        .conditional(divider.width is OverviewBlockTitleViewData.Divider.Above.Width.Fixed) {
                            // The cast cannot fail because this block runs only when the width is
                            // Fixed.
                            width((divider.width as OverviewBlockTitleViewData.Divider.Above.Width.Fixed).width)
                        },
                    thickness = divider.thickness,
                    color = foregroundColor,
                )
            }

            // With no divider or a Below divider, nothing is drawn before the title.
            OverviewBlockTitleViewData.Divider.None, is OverviewBlockTitleViewData.Divider.Below -> Unit
        }

        // With a null title only the divider is drawn, and the spacedBy gap then has nothing to
        // separate.
        viewData.title?.let { title ->
            Text(
                text = title.text(),
                style = title.style.get(),
                color = foregroundColor,
            )
        }

        when (val divider = viewData.divider) {
            is OverviewBlockTitleViewData.Divider.Below -> {
                // A divider below the title always spans the full width, whatever its thickness.
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = divider.thickness,
                    color = foregroundColor,
                )
            }

            OverviewBlockTitleViewData.Divider.None, is OverviewBlockTitleViewData.Divider.Above -> Unit
        }
    }
}
