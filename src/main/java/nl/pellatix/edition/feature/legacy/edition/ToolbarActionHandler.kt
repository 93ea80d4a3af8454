package nl.pellatix.edition.feature.legacy.edition

import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.NavigationEvent

/**
 * The action argument is ignored; every toolbar action opens Settings.
 */
internal fun toolbarActionHandler(
    onNavigationEvent: (NavigationEvent) -> Unit,
): (ToolbarViewData.ToolbarAction) -> Unit = { onNavigationEvent(NavigationEvent.Settings) }
