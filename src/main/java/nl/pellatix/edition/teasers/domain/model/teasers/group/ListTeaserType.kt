package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * Undefined has a null listTypeName, so no string maps to it.
 */
sealed class ListTeaserType(val listTypeName: String? = null) {
    data object Undefined : ListTeaserType()
    data object Urgent : ListTeaserType("URGENT")
}
