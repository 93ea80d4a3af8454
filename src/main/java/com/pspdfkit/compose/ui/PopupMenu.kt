package com.pspdfkit.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

@Composable
fun PopupMenu(
    popupMenuState: PopupMenuState,
    appearance: PopupMenuAppearance = PopupMenuAppearance.default(),
    onDismiss: () -> Unit = {}
) {
    val showPopup = popupMenuState.showPopup
    val anchorOffset = popupMenuState.offset
    val itemsMenu = popupMenuState.items

    val elevation = appearance.elevation
    val popupColors = appearance.colors
    val animationDuration: Int = appearance.animationDuration

    // While the drop-down is open the main popup is hidden, so only one of the two menus is
    // expanded at a time.
    val showDropDown = remember { mutableStateOf(false) }
    val overFlowItemCount = remember { mutableIntStateOf(0) }
    var dropDownAnchor by remember { mutableStateOf(IntOffset.Zero) }
    val items = remember { mutableStateOf(itemsMenu) }
    val offset = remember { mutableStateOf(anchorOffset) }

    // Anchor and items are copied only while shown, so a fade-out keeps the last position and
    // entries instead of jumping when the state is cleared.
    if (showPopup) {
        offset.value = anchorOffset
        items.value = itemsMenu
    }

    // Padding gives the shadow room to draw inside the popup bounds; the bottom gets four times
    // the elevation, the sides twice, the top once.
    val shadow = Modifier
        .padding(
            start = 2 * elevation,
            top = elevation,
            end = 2 * elevation,
            bottom = 4 * elevation
        )
        .shadow(
            elevation = elevation,
            shape = appearance.shape
        )

    val backgroundColor: Color = popupColors.backgroundColor
    val foregroundColor: Color = popupColors.foregroundColor

    // Clipping is off so the main popup may extend past the window edge rather than being pushed
    // back inside it.
    AnimatedPopup(
        expanded = showPopup && !showDropDown.value,
        properties = PopupProperties(clippingEnabled = false),
        popupPositionProvider = MenuPositionProvider(
            offset = offset.value,
            setDropDownAnchor = { anchor ->
                dropDownAnchor = anchor
            }
        ),
        onDismiss = remember(onDismiss) { { onDismiss() } },
        enter = fadeIn(tween(animationDuration)),
        exit = fadeOut(tween(animationDuration)),
    ) {
        Box(
            modifier = shadow
                .background(backgroundColor, appearance.shape)
                .padding(
                    start = appearance.containerHorizontalPadding,
                    end = appearance.containerHorizontalPadding
                )
        ) {
        }
    }

    // Positioned at the point last reported by MenuPositionProvider, so the drop-down follows the
    // main popup's placement.
    AnimatedPopup(
        expanded = showDropDown.value,
        popupPositionProvider = DropDownPositionProvider(dropDownAnchor),
        onDismiss = remember(onDismiss) {
            {
                // Dismissing by an outside tap reports to the caller and also closes the
                // drop-down, so the main popup can reappear on the next show.
                onDismiss()
                showDropDown.value = false
            }
        },
        enter = expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(animationDuration)
        )
            .plus(fadeIn(tween(animationDuration))),
        exit = shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(animationDuration)
        )
            .plus(fadeOut(tween(animationDuration)))
    ) {
        Box(
            modifier = shadow
                .background(backgroundColor, appearance.shape)
                .padding(
                    start = appearance.containerHorizontalPadding,
                    end = appearance.containerHorizontalPadding
                )
        ) {
            // The drop-down lists the last overFlowItemCount entries of the menu; with a count of
            // zero it shows only the close button.
            val overFlowItems = items.value.takeLast(overFlowItemCount.intValue)
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    overFlowItems.forEach { item ->
                        TextButton(
                            onClick = {
                                item.action()
                                onDismiss()
                                showDropDown.value = false
                            },
                            modifier = Modifier
                                .widthIn(min = 1.dp)
                                .align(Alignment.Start),
                        ) {
                            item.content(foregroundColor)
                        }
                    }
                    val closeDropDown = remember { { showDropDown.value = false } }
                    TextButton(
                        onClick = closeDropDown,
                        modifier = Modifier
                            .widthIn(min = 1.dp)
                            .align(Alignment.Start),
                    ) {
                        dismissContent(foregroundColor)
                    }
                }
            )
        }
    }
}

/**
 * Popup whose content is shown and hidden with [AnimatedVisibility]. The popup stays
 * composed until the exit animation has finished.
 */
@Composable
internal fun AnimatedPopup(
    modifier: Modifier = Modifier,
    properties: PopupProperties = PopupProperties(),
    expanded: Boolean,
    popupPositionProvider: PopupPositionProvider,
    onDismiss: (() -> Unit)? = null,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable AnimatedVisibilityScope.() -> Unit
) {
    // Kept across recompositions so the transition survives; starting at false makes the first
    // show run the enter animation instead of appearing at once.
    val expandedState = remember { MutableTransitionState(false) }
    expandedState.targetState = expanded
    // Stays composed while visible, while becoming visible, or while an exit animation is still
    // running; only when fully hidden and idle is the Popup removed.
    if (expandedState.currentState || expandedState.targetState || !expandedState.isIdle) {
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismiss,
            properties = properties
        ) {
            AnimatedVisibility(
                visibleState = expandedState,
                modifier = modifier,
                enter = enter,
                exit = exit,
                content = content
            )
        }
    }
}
