package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * The navigation argument is ignored; every toolbar navigation tap opens Search.
 */
internal fun toolbarNavigationHandler(
    onNavigationEvent: (NavigationEvent) -> Unit,
): (ToolbarViewData.ToolbarNavigation) -> Unit = { onNavigationEvent(NavigationEvent.Search) }
