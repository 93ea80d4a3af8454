package nl.pellatix.edition.ui.components.load

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.resources

@Composable
public fun LoadMoreButton(
    modifier: Modifier = Modifier,
    viewData: LoadMoreButtonViewData,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(32.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only Idle and Loading draw anything; every other state leaves an empty padded column, so
        // the button keeps its 32dp padding while showing no content.
        when (viewData.state) {
            LoadMoreState.Idle -> LoadMoreIdleContent(viewData, onClick)
            LoadMoreState.Loading ->
                CircularProgressIndicator(
                    modifier =
                        Modifier
                            .padding(16.dp)
                            .size(22.dp),
                    color = AppTheme.colors.loadingPrimary,
                    strokeWidth = 2.dp,
                )

            else -> Unit
        }
    }
}

@Composable
public fun LoadMoreIdleContent(viewData: LoadMoreButtonViewData, onClick: () -> Unit) {
    Row(
        modifier =
            Modifier
                .withBorderStyle(viewData.borderStyle)
                .clickableWithBounce(indication = LocalIndication.current, onClick = onClick)
                .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = viewData.buttonLabel(resources()),
            color = textColor(viewData.borderStyle),
            style = viewData.buttonStyle,
        )

        if (viewData.showChevron) {
            Image(
                painter = painterResource(id = R.drawable.chevron_right),
                contentDescription = viewData.buttonLabel(resources()),
                modifier =
                    Modifier
                        .padding(start = 8.dp, top = 2.dp)
                        .size(width = 6.dp, height = 10.dp),
                colorFilter = ColorFilter.tint(onPrimaryColor()),
            )
        }
    }
}

/**
 * Each RawColor pairs a light and a dark palette entry, so the button follows the system theme
 * without extra checks.
 */
private val borderColor = RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700)

private val primaryColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100)

private val onPrimaryColor = RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)

private val secondaryColor = RawColor(AppLightColors.neutral_600, AppDarkColors.neutral_600)

private val onSecondaryColor = RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100)

private fun Modifier.withBorderStyle(borderStyle: LoadMoreButtonViewData.BorderStyle): Modifier {
    // composed is needed because the colours come from RawColor invocations that read composition
    // state; a plain Modifier chain could not call them.
    return composed {
        when (borderStyle) {
            LoadMoreButtonViewData.BorderStyle.Border ->
                background(primaryColor())
                    .border(
                        width = 1.dp,
                        color = borderColor(),
                    )

            // The border is drawn before the clip, so the clip to the 50 percent rounded shape
            // trims the ripple and bounce indication, while the background stays rectangular under
            // the rounded outline.
            LoadMoreButtonViewData.BorderStyle.Rounded ->
                background(primaryColor())
                    .border(
                        width = 1.dp,
                        color = borderColor(),
                        shape = RoundedCornerShape(50),
                    )
                    .clip(RoundedCornerShape(50))

            // None has no outline and swaps to the secondary fill, so textColor must return the
            // matching on-secondary colour for contrast.
            LoadMoreButtonViewData.BorderStyle.None -> background(secondaryColor())
        }
    }
}

@Composable
private fun textColor(style: LoadMoreButtonViewData.BorderStyle): Color {
    // Keep these branches in step with withBorderStyle: Border and Rounded share the primary fill
    // and None uses the secondary fill.
    return when (style) {
        LoadMoreButtonViewData.BorderStyle.Border -> onPrimaryColor()
        LoadMoreButtonViewData.BorderStyle.Rounded -> onPrimaryColor()
        LoadMoreButtonViewData.BorderStyle.None -> onSecondaryColor()
    }
}
