/*
 * A header row item that holds only a responsive spacing, for gaps.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing

data class HeaderSpacerViewData(
    val spacing: ResponsiveSpacing,
) : HeaderItemContentViewData()
