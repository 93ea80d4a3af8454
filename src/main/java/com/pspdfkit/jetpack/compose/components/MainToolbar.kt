package com.pspdfkit.jetpack.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.melsaro.presentation.theme.WithUiTheme
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiColorScheme
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.compose.theme.uiColors
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.internal.ui.menu.AnnotationRotationController
import com.pspdfkit.internal.ui.menu.ToolbarMenu
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import kotlinx.coroutines.launch

@ExperimentalPSPDFKitApi
@Composable
fun MainToolbar(
    modifier: Modifier = Modifier,
    documentState: DocumentState,
    scheme: UiColorScheme = uiColors,
    customTitle: (@Composable (String) -> Unit)? = null,
    navigationIcon: @Composable (color: Color) -> Unit = {},
    actions: @Composable RowScope.(color: Color) -> Unit = {},
    onHeightChanged: ((Int) -> Unit)? = null
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    var expanded by remember { mutableStateOf(false) }
    val menuConfiguration by documentState.menuConfigurationState.collectAsState()
    val title = documentState.title
    // Keyed on title so a new document title resets the shown name; the configured activity title
    // takes priority, then the document title, then an empty string.
    var titleName by remember(title) { mutableStateOf(documentState.configuration.activityTitle ?: documentState.title ?: "") }
    var titleInActionBar by remember { mutableStateOf(context.resources.getBoolean(R.bool.pspdf__display_document_title_in_actionbar))  }
    var toolbarHeight by remember {
        mutableIntStateOf(0)
    }

    // Refresh the menu configuration once the fragment is ready.
    LaunchedEffect(Unit) {
        // The cast throws ClassCastException if the state's fragment is not a ComposePdfFragment;
        // this composable only works with that fragment type.
        val composeFragment = documentState.fragment as ComposePdfFragment
        composeFragment.runWhenReady {
            coroutineScope.launch {
                documentState.updateConfiguration()
            }
        }
    }

    // Keyed on menuConfiguration, so every new configuration emitted by updateConfiguration()
    // re-splits the ids into action and overflow lists.
    var actionIcons by remember(menuConfiguration) { mutableStateOf(getActionMenu(menuConfiguration)) }
    var overFlowIcons by remember(menuConfiguration) { mutableStateOf(getHiddenMenu(menuConfiguration)) }

    WithUiTheme(scheme) {
        Column(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                                if (onHeightChanged != null && toolbarHeight != coordinates.size.height) {
                                    toolbarHeight = coordinates.size.height
                                        onHeightChanged.invoke(toolbarHeight)
                                }
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The dropdown is anchored in a full-width box aligned to the top end, so the overflow
            // menu opens under the right edge where the overflow button sits.
            Box(
                modifier = modifier
                    .fillMaxWidth(), contentAlignment = Alignment.TopEnd
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart
                ) {
                    DropDownBox(
                        expanded = expanded,
                        menuItems = overFlowIcons,
                        onDismiss = { expanded = false },
                        configuration = menuConfiguration,
                    ) {
                        // The menu is closed before toggling so it does not stay open over the
                        // view being shown.
                        expanded = false
                        documentState.toggleView(it)
                    }
                }
            }

            // zIndex 1 draws the app bar, and its elevation shadow, above the title bar that
            // follows it in the column.
            TopAppBar(
                title = {
                    if (customTitle != null) {
                        customTitle(titleName)
                    } else if (titleInActionBar) {
                        Text(text = titleName, color = UiTheme.colors.mainToolbar.textColor)
                    }
                },
                modifier = Modifier.zIndex(1f),
                navigationIcon = { navigationIcon(Color(menuConfiguration.toolbarIconColor())) },
                actions = {
                    for (id in actionIcons) {
                        // Disabled items still render, dimmed through tintAlpha, but clicks on
                        // them are ignored.
                        IconButton(
                            onClick = {
                                if (menuConfiguration.isItemEnabled(id)) {
                                    documentState.toggleView(id)
                                }
                            }
                        ) {
                            Icon(
                                painter = painterResource(menuConfiguration.iconRes(id)),
                                contentDescription = menuConfiguration.title(id),
                                tint = Color(menuConfiguration.tintColor(id)).copy(
                                    alpha = menuConfiguration.tintAlpha(
                                        id
                                    )
                                )
                            )
                        }
                    }
                    actions(Color(menuConfiguration.toolbarIconColor()))
                    if (overFlowIcons.isNotEmpty()) {
                        IconButton(
                            onClick = {
                                expanded = !expanded
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = null
                            )
                        }
                    }
                },
                backgroundColor = UiTheme.colors.mainToolbar.backgroundColor,
                elevation = 4.dp,
            )
            // The title appears either in the app bar or in this separate bar below it, never in
            // both, because TitleBar checks titleInActionBar.
            TitleBar(
                titleInActionBar = titleInActionBar,
                title = titleName,
                configuration = documentState.configuration
            )
        }
    }
}


@Composable
private fun DropDownBox(
    expanded: Boolean,
    menuItems: List<Int>,
    onDismiss: () -> Unit,
    configuration: AnnotationRotationController,
    onClick: (Int) -> Unit
) {
        DropdownMenu(
        expanded = expanded,
            modifier = Modifier.background(UiTheme.colors.mainToolbar.popup.backgroundColor),
            onDismissRequest = onDismiss
        ) {
            menuItems.forEach {
                // As in the action bar, a click on a disabled item is swallowed, and the menu
                // stays open.
                DropdownMenuItem(onClick = {
                    if (configuration.isItemEnabled(it)) {
                        onClick(it)
                    }
                }) {
                    Image(
                        painter = painterResource(
                            id = configuration.iconRes(it)
                        ),
                        contentDescription = configuration.title(it),
                        alpha = configuration.tintAlpha(it),
                        colorFilter = ColorFilter.tint(Color(configuration.tintColor(it)))
                    )
                    Spacer(Modifier.width(8.dp))
                    // A missing title renders as an empty label rather than skipping the row, so
                    // the icon still lines up with the other rows.
                    Text(
                        text = configuration.title(it) ?: "",
                        color = UiTheme.colors.mainToolbar.textColor
                    )
                }
            }
        }
}


@Composable
private fun TitleBar(
    titleInActionBar: Boolean,
    title: String?,
    configuration: PdfActivityConfiguration
) {
    // The overlay appears only when the title is not already shown in the app bar and the
    // configuration enables the document title overlay.
    if (title != null && !titleInActionBar && configuration.isShowDocumentTitleOverlayEnabled) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = UiTheme.colors.mainToolbar.backgroundColor)
                .padding(horizontal = 16.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = UiTheme.colors.mainToolbar.titleTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2
            )
        }
    }
}


// Placement 2 keeps an item in the action bar; any other placement goes to the overflow menu.
private fun getActionMenu(menuItemSource: ToolbarMenu.MenuItemSource): List<Int> =
    menuItemSource.defaultMenuItemIds.filter {
        menuItemSource.placement(it) == 2
    }


/**
 * Complement of getActionMenu: every default id lands in exactly one of the two lists, and the
 * original order is kept in both.
 */
private fun getHiddenMenu(menuItemSource: ToolbarMenu.MenuItemSource): List<Int> =
    menuItemSource.defaultMenuItemIds.filter {
        menuItemSource.placement(it) != 2
    }
