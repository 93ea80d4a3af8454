package nl.pellatix.edition.ui.components.button.dropdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.PaddingValues
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.resources

@Composable
fun DropDownMenuButton(
    modifier: Modifier = Modifier,
    viewData: DropDownMenuButtonViewData,
    onClick: () -> Unit
) {

    val colors = ButtonDefaults.buttonColors(
        containerColor = AppTheme.colors.backgroundPrimary,
        contentColor = AppTheme.colors.onSurface
    )

    val shape = RoundedCornerShape(Spacing.x600)

    val contentPadding: PaddingValues = PaddingValues(
        horizontal = Spacing.x200
    )

    val border = BorderStroke(
        width = Spacing.x0125,
        color = AppTheme.colors.buttonBorder,
    )

    // Text is resolved against the current resources on each composition, so a configuration
    // change such as locale picks up the new strings.
    val primaryText = viewData.primaryText(resources())
    val primaryTextStyle = viewData.primaryTextStyle
    val secondaryText = viewData.secondaryText
    val secondaryTextStyle = viewData.secondaryTextStyle

    OutlinedButton(
        onClick = onClick,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        modifier = modifier
            .height(Spacing.x400)
    ) {

        Row(
            modifier = Modifier
                .wrapContentWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, false) lets this inner row shrink to the space left after the arrow, so
            // long text ellipsizes instead of pushing the arrow out; fill = false stops it from
            // stretching when the text is short.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .weight(1f, false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = primaryText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = primaryTextStyle.get(AppTheme.size),
                )

                // The secondary text and its spacer are shown only when both the text and its
                // style are present; if either is null, the button shows the primary text alone.
                if (secondaryTextStyle != null && secondaryText != null) {
                    Spacer(modifier = Modifier
                        .width(Spacing.x025))
                    // Both texts are limited to one line with an ellipsis, so together they never
                    // grow past the fixed button height.
                    Text(
                        text = secondaryText(resources()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = secondaryTextStyle.get(AppTheme.size),
                    )
                }
            }
            // The arrow has no content description because it is decorative; the button's text
            // carries the meaning for accessibility.
            Image(
                painter = painterResource(id = R.drawable.arrow_down),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = Spacing.x050
                ),
                colorFilter = ColorFilter.tint(AppTheme.colors.foregroundPrimary)
            )
        }
    }
}
