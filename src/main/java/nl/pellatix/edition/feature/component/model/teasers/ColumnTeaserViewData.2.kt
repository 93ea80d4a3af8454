package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImageElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement

/**
 * Returns the first image element in content order, so later image elements are ignored; null when
 * content is null or holds no image element.
 */
val ColumnTeaserViewData.imageElement: TeaserImageElement?
    get() = content?.firstOrNull { it is TeaserImageElement } as? TeaserImageElement

/**
 * Same first-match rule as the image accessor: only the earliest intro element counts, and a null
 * content list yields null.
 */
val ColumnTeaserViewData.introElement: TeaserIntroElement?
    get() = content?.firstOrNull { it is TeaserIntroElement } as? TeaserIntroElement

val ColumnTeaserViewData.labelElement: TeaserLabelElement?
    get() = content?.firstOrNull { it is TeaserLabelElement } as? TeaserLabelElement

val ColumnTeaserViewData.titleElement: TeaserTitleElement?
    get() = content?.firstOrNull { it is TeaserTitleElement } as? TeaserTitleElement
