package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * Only an exact, case-sensitive match on "URGENT" gives Urgent; null, empty or other strings give
 * Undefined.
 */
internal fun String?.toListTeaserType(): ListTeaserType {
    return if (this == ListTeaserType.Urgent.listTypeName) ListTeaserType.Urgent else ListTeaserType.Undefined
}
