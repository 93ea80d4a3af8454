package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

data class ListTeaserGroup(
    val title: String?,
    val listKey: String?,
    val listTeaserStyle: ListTeaserStyle,
    private val listTeaserTypeString: String?,
    val teasers: List<ListTeaserItem>?,
    val trackingData: TrackingData
) : TeaserGroup() {
    /**
     * Derived on every read from the raw string, so an unrecognised or null type string yields
     * Undefined rather than failing.
     */
    val listTeaserType get() = listTeaserTypeString.toListTeaserType()
}
