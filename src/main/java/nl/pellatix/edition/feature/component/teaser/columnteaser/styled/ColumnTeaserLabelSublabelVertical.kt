package nl.pellatix.edition.feature.component.teaser.columnteaser.styled

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserLabelString
import nl.pellatix.edition.feature.component.teaser.toColumnTeaserSublabelString
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.compose.AppTheme as ComposeAppTheme

/**
 * Column teaser label with accent and sublabel
 */
@Composable
fun ColumnTeaserLabelSublabelVertical(
    element: TeaserLabelElement? = null,
    contentColor: Color? = null,
) {
    // Measured pixel width of the label text; the divider above reads it, so it starts at 0 and
    // widens once the label has been laid out.
    var labelWidth by remember { mutableStateOf(0) }
    element?.let {
        val label = element.label
        if (label != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val notchDividerWidth = AppTheme.dimensions.columnTeaserNotchDivider.get(AppTheme.size)
                // A zero width from the theme means this size has no notch divider.
                if (notchDividerWidth > 0.dp) {
                    HorizontalDivider(
                        modifier = Modifier.width(with(LocalDensity.current) { labelWidth.toDp() }),
                        thickness = notchDividerWidth,
                        color = AppTheme.colors.textPrimary
                    )
                }

                val variant = ComposeAppTheme.typography.columnTeaser
                Text(
                    modifier = Modifier
                        .onSizeChanged { labelWidth = it.width }
                        .padding(top = 10.dp),
                    text = label.toColumnTeaserLabelString(),
                    color = contentColor ?: variant.label.color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = variant.label,
                )
            }
        } else {
            // Keeps the sublabel at the same vertical offset as the label's top padding when there
            // is no label.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Unlike the horizontal variant, this shows a blank or empty sublabel and lets the
        // caller's colour override the sublabel too.
        element.subLabel?.let { subLabel ->
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subLabel.toColumnTeaserSublabelString(),
                color = contentColor ?: ComposeAppTheme.typography.columnTeaser.sublabel.color,
                maxLines = 1,
                style = ComposeAppTheme.typography.columnTeaser.sublabel,
            )
        }
    }
}
