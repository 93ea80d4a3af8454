package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

/**
 * A section is either an overview page opened through its tap action or a feed identified by id;
 * both can nest further sections, so the menu forms a tree.
 */
sealed class SectionViewData {

    abstract val title: String
    abstract val menuTitle: StyleableViewDataString
    abstract val subsections: List<SectionViewData>
    /**
     * Holds an Int, presumably a drawable resource id for the open-state icon.
     */
    abstract val openIcon: Int

    data class Overview(
        val tapAction: OverviewPageTapAction,
        override val title: String,
        override val menuTitle: StyleableViewDataString,
        override val subsections: List<SectionViewData>,
        override val openIcon: Int
    ) : SectionViewData()

    data class Feed(
        val id: String,
        override val title: String,
        override val menuTitle: StyleableViewDataString,
        override val subsections: List<SectionViewData>,
        override val openIcon: Int
    ) : SectionViewData()
}
