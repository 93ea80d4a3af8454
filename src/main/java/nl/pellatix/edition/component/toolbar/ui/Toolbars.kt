package nl.pellatix.edition.component.toolbar.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.toDp
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Actions
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Content
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.Decoration.Underline
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarBackgroundColor
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarNavigation
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.BrandDecorations
import nl.pellatix.ui.icon.back_arrow_left_gravity_R
import nl.pellatix.ui.icon.close_R
import nl.pellatix.ui.icon.search

@Composable
fun Toolbar(
    viewData: ToolbarViewData,
    modifier: Modifier = Modifier,
    onNavigationClick: (ToolbarNavigation) -> Unit = {},
    onActionClick: (ToolbarAction) -> Unit = {},
) {
    // A Custom background is used for both the column and the app bar container. Any other kind
    // falls back to the theme toolbar color.
    val backgroundColor = when (val background = viewData.backgroundColor) {
        is ToolbarBackgroundColor.Custom -> background.color()
        else -> AppTheme.colors.toolbarBackgroundColor
    }
    Column(
        modifier = Modifier
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier applies only to the fixed 56dp bar area, not to the background
        // column or the underline.
        Box(
            modifier = Modifier
                .height(56.dp)
                .then(modifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // One tint is shared by the navigation icon, title and action slots so they always
            // match.
            val toolbarColor = AppTheme.colors.toolbarImageTintColor

            CenterAlignedTopAppBar(
                title = { ToolbarTitle(content = viewData.content) },
                navigationIcon = { ToolbarNavigationIcon(navigation = viewData.toolbarNavigation, onNavigationClick = onNavigationClick) },
                actions = { ToolbarActions(actions = viewData.actions, onActionClick = onActionClick) },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = backgroundColor,
                    navigationIconContentColor = toolbarColor,
                    titleContentColor = toolbarColor,
                    actionIconContentColor = toolbarColor,
                ),
            )
        }

        // Only an Underline decoration draws a line; any other decoration, or none, draws nothing
        // below the bar. Inside this block the safe casts always succeed, so the theme fallbacks
        // apply only when Underline leaves padding, height or color null.
        viewData.decoration.takeIf { it is Underline }?.let { decoration ->
            val padding = (decoration as? Underline)?.padding ?: AppTheme.decorations.toolbarShadowPadding
            val height = (decoration as? Underline)?.height ?: AppTheme.decorations.toolbarShadow
            val color = (decoration as? Underline)?.color?.let { it() } ?: AppTheme.colors.toolbarTextColor

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding)
                    .height(height)
                    .background(color),
            )
        }
    }
}

@Composable
private fun ToolbarNavigationIcon(
    navigation: ToolbarNavigation,
    onNavigationClick: (ToolbarNavigation) -> Unit,
) {
    // Both values are assigned in every branch that reaches the Box; None returns first, so
    // neither is read unset.
    val painterResId: Int
    val navigationText: String
    when (navigation) {
        ToolbarNavigation.Back -> {
            painterResId = Icons.back_arrow_left_gravity_R
            navigationText = stringResource(id = R.string.TopNavigation_navigation_backButton)
        }

        ToolbarNavigation.Close -> {
            painterResId = Icons.close_R
            navigationText = stringResource(id = R.string.accessibilityIdentifier_closeButton)
        }

        ToolbarNavigation.Search -> {
            painterResId = Icons.search
            navigationText = stringResource(id = R.string.TopNavigation_navigation_searchButton)
        }

        // Returns early so no clickable area is laid out when there is no navigation.
        ToolbarNavigation.None -> return
    }

    // The clickable Box is larger than the icon, so the tap target exceeds the drawn glyph; the
    // bounce shrinks it to 0.9 scale on press.
    Box(
        modifier = Modifier
            .size(Size.x600)
            .clickableWithBounce(
                scaleFactor = 0.9f,
                onClick = { onNavigationClick(navigation) },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painterResource(id = painterResId),
            contentDescription = navigationText,
            modifier = Modifier.size(Size.x300),
            tint = AppTheme.colors.toolbarImageTintColor,
        )
    }
}

@Composable
internal fun ToolbarTitle(text: AnnotatedString) {
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = false) {
                // Polite live region makes accessibility services announce title changes without
                // interrupting current speech.
                liveRegion = LiveRegionMode.Polite
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the measured title width so the separator below can match it. It is kept with
        // remember so the value survives recomposition; a new state each time would reset it to
        // zero and hide the separator.
        val textWidthImpl = remember { mutableIntStateOf(0) }
        val textStyle = AppTheme.typography.toolbarTypography.toolbarTextStyle
        Text(
            text = BrandDecorations.toolbarTextModifier(text),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .onSizeChanged { textWidthImpl.intValue = it.width.toDp() },
            style = textStyle,
            textAlign = TextAlign.Center,
            lineHeight = textStyle.lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The separator appears only after the first measure reports a width above zero and when
        // the theme thickness is above zero. On the first frame the width is still zero, so the
        // line shows one frame after the title.
        if (textWidthImpl.intValue > 0 && AppTheme.decorations.underTitleSeparatorThickness > 0.dp) {
            Box(
                modifier = Modifier
                    .width(textWidthImpl.intValue.dp)
                    .height(AppTheme.decorations.underTitleSeparatorThickness)
                    .fillMaxWidth()
                    .background(AppTheme.colors.toolbarTextColor),
            )
        }
    }
}

@Composable
private fun ToolbarTitle(content: Content) {
    // Content acts as the crossfade key. A new Content that is unequal to the old one fades over
    // 200ms, and an equal one does not animate.
    Crossfade(
        targetState = content,
        animationSpec = tween(200),
        label = "cross fade article toolbar content",
    ) { target ->
        when (target) {
            is Content.Title -> {
                ToolbarTitle(text = target.text)
            }

            is Content.Image -> {
                ToolbarImage(drawable = target.drawable)
            }

            is Content.None -> Unit
        }
    }
}

@Composable
private fun ToolbarActions(
    actions: Actions,
    onActionClick: (ToolbarAction) -> Unit,
) {
    when (actions) {
        is Actions.Icons -> actions.actions.forEach { icon ->
            ToolbarActionIcon(action = icon, onActionClick = { onActionClick(icon) })
        }

        is Actions.Custom -> actions.composable()
        // None and any other Actions kind draw no actions.
        Actions.None -> Unit
        else -> Unit
    }
}

@Composable
internal fun ToolbarImage(@DrawableRes drawable: Int) {
    Image(
        painter = painterResource(id = drawable),
        contentDescription = null,
        modifier = BrandDecorations.toolbarImageContentModifier(Modifier.padding(horizontal = Spacing.x200)),
        colorFilter = if (isDarkModeEnabled()) {
            ColorFilter.tint(color = MaterialTheme.colorScheme.onBackground)
        } else {
            null
        },
    )
}
