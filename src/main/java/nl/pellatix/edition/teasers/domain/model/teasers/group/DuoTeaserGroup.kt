package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

/**
 * Either side may be null, so a group can hold one teaser or none.
 */
data class DuoTeaserGroup(
    val leftTeaser: Teaser?,
    val rightTeaser: Teaser?
) : TeaserGroup()
