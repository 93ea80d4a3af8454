package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * Nothing here ties lastTeaserNumber to the size of listTeasers.
 */
data class ListTeaser(
    val listTeasers: List<ListTeaserItem>,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val style: ListTeaserStyle
)
