package nl.pellatix.edition.component.toolbar.mapper

import javax.inject.Inject
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData

/**
 * Maps the overview selection flag to the matching Overview action so the icon reflects its state.
 */
class ToolbarOverviewActionMapper @Inject constructor() {
    operator fun invoke(isSelected: Boolean) =
        if (isSelected) {
            ToolbarViewData.ToolbarAction.Overview.Selected
        } else {
            ToolbarViewData.ToolbarAction.Overview.Unselected
        }
}
